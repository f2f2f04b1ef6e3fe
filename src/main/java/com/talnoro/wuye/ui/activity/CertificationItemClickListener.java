/*
 * Row click handler for the certification list. When the adapter holds at least one item, it opens
 * RenZhengActivity and passes the whole item list as the extra "data".
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class CertificationItemClickListener implements View.OnClickListener {
    final CertificationListAdapter adapter;

    CertificationItemClickListener(CertificationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // This guards against an empty list, so no screen opens with nothing to show.
        if (adapter.items != null && adapter.items.size() > 0) {
            Intent intent = new Intent(adapter.activity, RenZhengActivity.class);
            // The cast succeeds only if the list held by the adapter is Serializable.
            intent.putExtra("data", (Serializable) adapter.items);
            adapter.activity.startActivity(intent);
        }
    }
}
