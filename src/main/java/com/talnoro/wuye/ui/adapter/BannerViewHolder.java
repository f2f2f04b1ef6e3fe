/*
 * Per-row holder for BannerAdapter, kept in the row's tag so reuse skips findViewById.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;

final class BannerViewHolder {
    final BannerAdapter adapter;
    ImageView imageView;

    BannerViewHolder(BannerAdapter adapter) {
        this.adapter = adapter;
    }
}
