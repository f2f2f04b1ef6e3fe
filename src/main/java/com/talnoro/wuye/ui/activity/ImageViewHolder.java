/*
 * Caches the thumbnail and delete-button views of one grid cell so a recycled cell skips
 * findViewById.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.ImageView;

/**
 * 图片ViewHolder.
 */
final class ImageViewHolder {
    ImageView imageView;
    ImageView deleteButton;

    ImageViewHolder() {
    }
}
