/*
 * Deletes one picture from an ImageGridAdapter by removing the first path equal to this one from
 * the adapter's list and redrawing the grid, so a duplicated path loses one copy per tap.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

/**
 * 图片删除.
 */
final class ImageDeleteClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final String imagePath;

    ImageDeleteClickListener(ImageGridAdapter adapter, String path) {
        this.adapter = adapter;
        this.imagePath = path;
    }

    @Override
    public void onClick(View v) {
        adapter.imagePaths.remove(imagePath);
        adapter.notifyDataSetChanged();
    }
}
