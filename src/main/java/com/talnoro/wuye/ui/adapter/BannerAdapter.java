/*
 * List adapter for banner images. setItems clears or replaces the backing list, and getView
 * inflates or reuses a row holding one ImageView. It loads each item's imgPath with
 * ImageSizeAdjuster, which resizes the view to the bitmap's aspect ratio, and falls back to a
 * bundled drawable when the path is empty. Each image gets a BannerClickListener that opens the
 * item's url, which is why items and context are package-visible.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.BusinessCategoryBean;

import java.util.ArrayList;
import java.util.List;

public final class BannerAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    Context context;

    /**
     * Raw list of BusinessCategoryBean: getView and the click listener cast each element, so an
     * element of another type fails at bind or click time.
     */
    List items = null;

    /**
     * Leaves items and inflater null, so getCount, setItems or getView would throw a
     * NullPointerException on an adapter built this way.
     */
    public BannerAdapter() {

    }

    public BannerAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);

    }

    public final void setItems(List items) {
        // A null or empty argument clears the current list in place instead of storing it. A
        // non-empty one is kept by reference, so the caller's later changes show after the next
        // notify.
        if (items == null || items.size() == 0) {
            this.items.clear();
            notifyDataSetChanged();
        } else {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    /**
     * 两个主要优化点
     * 1.使用holder来复用资源id，最大程度地减少findViewById来减小消耗
     * 2.使用imageLoader来处理异步加载图片操作
     */
    @Override
    public final View getView(final int position, View convertView,
                              final ViewGroup parent) {

        BannerViewHolder holder;

        if (convertView == null) {

            holder = new BannerViewHolder(this);

            convertView = inflater.inflate(R.layout.item_business_center, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_image);

            convertView.setTag(holder);
        } else {

            holder = (BannerViewHolder) convertView.getTag();
        }

        BusinessCategoryBean item = (BusinessCategoryBean) items.get(position);

        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (!TextUtils.isEmpty(item.imgPath)) {
            ImageLoaderHelper.getInstance().displayImage(item.imgPath, holder.imageView,
                    new ImageSizeAdjuster(this));
        } else {
            holder.imageView.setImageResource(R.drawable.wopu_03);
        }

        // A fresh listener is attached on every bind, so a recycled row opens the url for its
        // current position.
        holder.imageView.setOnClickListener(new BannerClickListener(this, position));

        return convertView;
    }

    private DisplayImageOptions displayOptions = ImageLoaderHelper.buildCircleOptions();

}
