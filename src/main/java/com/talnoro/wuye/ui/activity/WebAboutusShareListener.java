/*
 * On tap, builds a plain-text ACTION_SEND intent. Its subject is the company name, and its body is
 * the name followed by a space and the about address. The intent is shown through a chooser titled
 * with a fixed label.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Shares the about page's address as text through the system chooser.
 */
final class WebAboutusShareListener implements View.OnClickListener {

    final WebAboutusActivity activity;

    WebAboutusShareListener(WebAboutusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.companyName);
        intent.putExtra(Intent.EXTRA_TEXT, activity.companyName + " " + activity.aboutUrl);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

}
