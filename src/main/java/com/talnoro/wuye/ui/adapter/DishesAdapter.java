/*
 * Shows dishes as rows of an image and a name. setItems or clear replace the data, and getView
 * binds each DishesDetail into a row whose views are cached in a DishHolder tag. Every bind sizes
 * the image to full width and to a height of half the screen width less 30 pixels. It then loads
 * imagePath through the shared loader with rounded options, or falls back to a default picture,
 * and attaches a DishClickListener that opens the dish detail.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class DishesAdapter extends BaseAdapter {

	/**
	 * context object
	 */
	Context context;
	/**
	 * dishes data
	 */
	private List items = null;
	/**
	 * layout inflater
	 */
	private LayoutInflater inflater;
	/**
	 * image options
	 */
	private DisplayImageOptions displayOptions = ImageLoaderHelper.buildRoundedOptions();

	/**
	 * Instantiates a new list adapter.
	 */
	public DishesAdapter() {
	}

	public DishesAdapter(Context context) {
		this.context = context;
		items = new ArrayList();
		inflater = LayoutInflater.from(context);
	}

	public final void clear() {
		this.items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input clears the held list; otherwise the given list is kept itself, not
	 * copied.
	 */
	public final void setItems(List items) {

		if (items == null || items.size() == 0) {
			this.items.clear();
			notifyDataSetChanged();
			return;
		}
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int idx) {
		return items.get(idx);
	}

	@Override
	public final long getItemId(int idx) {
		return idx;
	}

	/**
	 * view adapter
	 */
	@Override
	public final View getView(int idx, View view, ViewGroup parent) {
		DishHolder holder;
		if (view == null) {
			holder = new DishHolder(this);
			view = inflater.inflate(R.layout.item_dishes, null);
			holder.image = (ImageView) view.findViewById(R.id.iv_dishes_image);
			holder.name = (TextView) view.findViewById(R.id.tv_dishes_name);
			view.setTag(holder);
		} else {
			holder = (DishHolder) view.getTag();
		}

		/**
		 * set parameter
		 */
		LayoutParams lp = holder.image.getLayoutParams();
		// The image height is derived from the screen width. For example, with screenWidth 720 the
		// height becomes (720 - 30) / 2 = 345 pixels, and FIT_XY then stretches the picture to
		// fill that box.
		lp.width = LayoutParams.MATCH_PARENT;
		// 给图片设置了固定的像素值
		lp.height = (WUYEApplication.screenWidth - 30) / 2;
		// The size is applied on every bind, including recycled rows, so each row gets the same
		// image box.
		holder.image.setLayoutParams(lp);
		holder.image.setScaleType(ScaleType.FIT_XY);
		
		DishesDetail dish = (DishesDetail) items.get(idx);
		String strUrl = dish.imagePath;
		 Logger.logInfo("------>>图片路径："+strUrl);
		// An empty or null path shows the bundled default, so a recycled row does not keep the
		// previous dish's picture.
		if (!TextUtils.isEmpty(strUrl))
		{
			ImageLoaderHelper.getInstance().displayImage(strUrl, holder.image, displayOptions);
		} else {
			holder.image.setImageResource(R.drawable.pic_xiangchi_default);
		}
		holder.name.setText(dish.name);
		
		/**
		 * set listener
		 */
		view.setOnClickListener(new DishClickListener(this, dish));
		return view;
	}
}
