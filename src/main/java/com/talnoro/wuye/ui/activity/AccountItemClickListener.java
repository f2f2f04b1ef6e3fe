/*
 * Handles a tap on a company row in LoginActivity. It highlights the row at once, then lets
 * SelectAccountRunnable finish the pick 100 ms later on this thread's Handler.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

/**
 * 账户列表项点击监听器
 */
final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    AccountItemClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The highlight comes first so the row shows feedback before the delayed runnable closes
        // the list.
        this.activity.companyAdapter.selectPosition(position);
        (new Handler()).postDelayed(new SelectAccountRunnable(this, parent, position), 100L);
    }
}
