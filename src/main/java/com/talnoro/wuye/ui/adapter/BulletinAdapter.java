/*
 * Shows bulletin entries as list rows. setItems or addItems fill the list and notify the view, and
 * getView binds each BulletinImage into a row whose child views are cached in a BulletinViewHolder
 * stored as the row's tag. Each bind loads the picture from imgPath through the shared image
 * loader, or falls back to a bundled picture. It shows the unread marker only when the view count
 * is zero or less, formats the insert time and attaches a NoticeClickListener for that entry.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.BulletinImage;
import com.talnoro.wuye.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class BulletinAdapter extends BaseAdapter {

	/**
	 * Set to an empty list only by the Context constructor; getCount, getItem and getView all read
	 * it directly.
	 */
	private List items = null;
	Context context;
	private LayoutInflater inflater;

	public BulletinAdapter() {
	}

	public BulletinAdapter(Context context) {
		this.context = context;
		items = new ArrayList();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends to whichever list is currently held, which after setItems is the caller's own list
	 * object.
	 */
	public final void addItems(List items) {
		this.items.addAll(items);
		notifyDataSetChanged();

	}

	/**
	 * A null or empty argument clears the held list instead of storing the argument; otherwise the
	 * argument itself is kept, not copied.
	 */
	public final void setItems(List items) {
       if(items == null || items.size() == 0){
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
	 * Built once per adapter and reused for every image load in getView.
	 */
	DisplayImageOptions displayOptions = ImageLoaderHelper
			.buildDefaultOptions();

	@Override
	public final View getView(int idx, View view, ViewGroup parent) {
	    BulletinViewHolder holder;		
		// A recycled row already carries its holder as tag, so the findViewById lookups run only
		// for freshly inflated rows.
		if (view == null) {
			holder = new BulletinViewHolder(this);
			view = inflater.inflate(R.layout.item_bulletin, null);
			holder.imageView = (ImageView) view.findViewById(R.id.new_img);
			holder.unreadIcon = (ImageView) view.findViewById(R.id.iv_news);
			holder.unreadIcon.setVisibility(View.INVISIBLE);//默认是不显示的
			holder.titleView = (TextView) view.findViewById(R.id.news_title);
			holder.timeView = (TextView) view.findViewById(R.id.news_time);
			holder.contentView = (TextView) view.findViewById(R.id.news_content);
			view.setTag(holder);
		} else {
			holder = (BulletinViewHolder) view.getTag();
		}		
		
		BulletinImage bulletin = (BulletinImage) items.get(idx);
		String strUrl = bulletin.imgPath;
		if (!TextUtils.isEmpty(strUrl)) {
			ImageLoaderHelper.getInstance().displayImage(strUrl, holder.imageView,
					displayOptions);
		} else {
			// The else branch matters for recycled rows, which would otherwise keep the previous
			// entry's picture.
			holder.imageView.setImageResource(R.drawable.pic_bulletin_normal);
		}	
		// Visibility is set on every bind because a recycled row keeps the marker state of the
		// entry it showed before.
		if(bulletin.view>0){
			holder.unreadIcon.setVisibility(View.INVISIBLE);
		}else{
			holder.unreadIcon.setVisibility(View.VISIBLE);
		}
		
		holder.titleView.setText(bulletin.title);
		holder.timeView.setText(DateUtils.formatFriendlyTime(bulletin.insertTime));
		holder.contentView.setText(bulletin.content);
		
	    /**
	     * set listener
	     */	 
	    view.setOnClickListener(new NoticeClickListener(this, holder, bulletin));
		
		return view;
	}

}
