/*
 * Supplies the picture grid of RepairCleanWaterActivity, showing up to four of the held paths as
 * square thumbnails, each with a delete button. The cell size is worked out once from the screen
 * width. getView decodes a downsampled bitmap for each path and attaches an
 * ImageDeleteClickListener that removes entries from imagePaths. Because the public constructor
 * keeps the caller's list object, those removals change the caller's list too.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格Adapter.
 */
final class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int imageSize;

    /**
     * Replaced by the list passed to the public constructor; a null list counts as empty in
     * getCount.
     */
    List imagePaths = new ArrayList();
    final RepairCleanWaterActivity activity;

    private ImageGridAdapter(RepairCleanWaterActivity act, Context ctx) {
        this.activity = act;
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        int screenWidth = WUYEApplication.screenWidth;
        // Four cells share the screen width minus 50 pixels, e.g. a 1080-pixel screen gives (1080
        // - 50) / 4 = 257 with integer division.
        imageSize = (screenWidth - 50) / 4;
    }

    public ImageGridAdapter(RepairCleanWaterActivity act, Context ctx, List list) {
        this(act, ctx);
        imagePaths = list;
    }

    private String getImagePath(int position) {
        return imagePaths == null ? null : (String) imagePaths.get(position);
    }

    @Override
    public int getCount() {
        // The count is capped at four, so a fifth path stays in the list but gets no cell.
        return imagePaths == null ? 0 : (imagePaths.size() <= 4 ? imagePaths
                .size() : 4);
    }

    @Override
    public Object getItem(int position) {
        return getImagePath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;

        final String path = getImagePath(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_view, null);
            viewHolder = new ImageViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_btn);

            // Only a newly inflated cell gets the square size and a holder; a recycled cell
            // already has both, so its holder is read from the tag.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (null == params) {
                params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            }
            params.width = imageSize;
            params.height = imageSize;
            convertView.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }

        viewHolder.imageView.setImageBitmap(ImageUtils.decodeSampledBitmap(path, imageSize, imageSize));

        // The delete listener is replaced on every bind, so a recycled cell removes the path it
        // shows now, not the one it first showed.
        viewHolder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, path));

        return convertView;
    }
}
