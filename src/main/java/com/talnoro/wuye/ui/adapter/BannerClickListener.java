/*
 * Click handler for a banner image: on each click it looks up the item at its stored position in
 * the adapter's list and opens its url with an ACTION_VIEW intent from the adapter's context.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnoro.wuye.model.BusinessCategoryBean;

final class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    private final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        Uri uri = Uri.parse(((BusinessCategoryBean) adapter.items.get(position)).url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        adapter.context.startActivity(intent);
    }
}
