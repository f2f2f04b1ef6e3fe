/*
 * Shows favorite dishes with an image, name, rating and praise count. setItems replaces the data,
 * and getView binds each DishesDetail into a row whose views are cached in a FavoriteHolder tag.
 * Each bind sizes the image to full width and to a third of the screen width less 30 pixels, loads
 * the picture or falls back to a default, and sets the rating from level and the praise icon and
 * count from praise and praiseCount. The praise icon gets a PraiseClickListener holding the dish
 * and holder, so the request it sends and the PraiseCallback handling the reply update that same
 * dish object and row.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.DishesDetail;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteAdapter extends BaseAdapter {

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
	public FavoriteAdapter() {
	}

	public FavoriteAdapter(Context context) {
		this.context = context;
		items = new ArrayList();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Null or empty input clears the held list; otherwise the given list is kept as is.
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
	 * Counts getView calls for the printed lines; nothing else in the shown code reads it.
	 */
	int count = 0;

	@Override
	public final View getView(int idx, View view, ViewGroup parent) {

		// The post-increment prints the value from before this call is counted, while the print
		// after inflation shows the already increased value.
		System.out.println("-----------iCount--->>" + (count++));

		FavoriteHolder holder;
		if (view == null) {
			holder = new FavoriteHolder(this);
			view = inflater.inflate(R.layout.item_favorite, null);
			System.out.println("-----------iCount--->>" + (count));
			holder.image = (ImageView) view.findViewById(R.id.iv_dishes_image);
			holder.name = (TextView) view.findViewById(R.id.tv_dishes_name);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar1);
			holder.praiseIcon = (ImageView) view.findViewById(R.id.iv_praise);
			holder.praiseCount = (TextView) view.findViewById(R.id.tv_praise_num);

			view.setTag(holder);
		} else {
			holder = (FavoriteHolder) view.getTag();
		}
		// For example, with screenWidth 720 the image height becomes (720 - 30) / 3 = 230 pixels.
		LayoutParams lp = holder.image.getLayoutParams();
		lp.width = LayoutParams.MATCH_PARENT;
		// 给图片设置了固定的像素值
		lp.height = (WUYEApplication.screenWidth - 30) / 3;
		holder.image.setLayoutParams(lp);
		holder.image.setScaleType(ScaleType.FIT_XY);

		DishesDetail dish = (DishesDetail) items.get(idx);
		String strUrl = dish.imagePath;		
		if (!TextUtils.isEmpty(strUrl)) {
			ImageLoaderHelper.getInstance().displayImage(strUrl, holder.image,displayOptions);
		} else {
			holder.image.setImageResource(R.drawable.pic_xiangchi_default);
		}
		holder.name.setText(dish.name);
		// rating bar
		if (dish.level > 0) {
			holder.ratingBar.setRating(dish.level);
		} else {
			holder.ratingBar.setRating(0.0f);
		}

		// praise
			if (dish.praise == 1) {
				holder.praiseIcon.setImageResource(R.drawable.praise_selected);
			} else {
				holder.praiseIcon.setImageResource(R.drawable.praise_normal);
			}
			// A count of zero or less leaves the text blank instead of showing 0.
			if (dish.praiseCount > 0) {
				holder.praiseCount.setText(dish.praiseCount + "");
			} else {
				holder.praiseCount.setText("");
			}
		/**
		 * set listener
		 */
		holder.praiseIcon.setOnClickListener(new PraiseClickListener(this,
				holder, dish));

		return view;
	}
}
