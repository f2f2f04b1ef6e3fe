/*
 * Lists property contact phones. setItems or clear replace the data and notify the view, and
 * getView fills each row from a ContactPhone by formatting its name and number into a string
 * resource and rendering the result as HTML. The phone icon of each row gets a DialClickListener
 * carrying the row position, and the listener reads the number back from this adapter's list when
 * tapped.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ContactPhone;

import java.util.ArrayList;
import java.util.List;

public final class ContactPhoneAdapter extends BaseAdapter {

	/**
	 * contact phones data
	 */
	List items = null;
	/**
	 * Package-visible so DialClickListener can start the dialer with it; items is likewise read
	 * there by position.
	 */
	Context context;
	private LayoutInflater inflater;

	public ContactPhoneAdapter() {
	}

	public ContactPhoneAdapter(Context context) {
		this.context = context;
		items = new ArrayList();
		inflater = LayoutInflater.from(context);
	}

	public final void clear() {
		this.items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input clears the held list; otherwise the passed list is kept as is, not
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

	@Override
	public final View getView(int idx, View view, ViewGroup parent) {

		ContactPhoneHolder holder;
		if (view == null) {
			holder = new ContactPhoneHolder(this);
			view = inflater.inflate(R.layout.item_contact_phone, null);
			holder.icon = (ImageView) view.findViewById(R.id.iv_phone);
			holder.phone = (TextView) view.findViewById(R.id.tv_phoneNum);
			view.setTag(holder);
		} else {
			holder = (ContactPhoneHolder) view.getTag();
		}

		// The resource takes the name, then the phone, as format arguments; the result is parsed
		// as HTML, so the resource text can carry markup.
		String strPhone = context.getResources().getString(
				R.string.property_contact_phone,
				((ContactPhone) this.items.get(idx)).getName(),
				((ContactPhone) this.items.get(idx)).getPhone());
		holder.phone.setText(Html.fromHtml(strPhone));

		/**
		 * set listener
		 */
		holder.icon.setOnClickListener(new DialClickListener(this, idx));

		// A new listener is attached on every bind, so a recycled row dials the number of the
		// position it now shows.
		return view;
	}

	

}
