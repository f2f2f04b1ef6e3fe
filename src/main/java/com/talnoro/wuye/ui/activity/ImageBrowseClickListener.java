/*
 * Click handler for an order image thumbnail. It opens ImgBrowseActivity with the whole picture
 * list and the index of the tapped image.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.List;

final class ImageBrowseClickListener implements View.OnClickListener {
    final CurrentOrderManagerActivity activity;
    private final List list;
    private final int position;

    ImageBrowseClickListener(CurrentOrderManagerActivity activity, List list, int position) {
        this.activity = activity;
        // The list is kept by reference, so the images opened are those in the list at click time.
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ImgBrowseActivity.class);
        // The cast succeeds only if the list passed in is Serializable.
        intent.putExtra("pics", (Serializable)this.list);
        intent.putExtra("position", this.position);
        activity.startActivity(intent);
    }
}
