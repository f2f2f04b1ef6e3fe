/*
 * List adapter for contact phone entries. Each row shows an icon loaded from imgPath with circular
 * display options, or a bundled fallback when the path is empty. It also shows a text built from a
 * string resource holding the name and phone and rendered as HTML. The call button's
 * BusinessPhoneDialListener opens the dialer for the row's phone. setItems either clears the list
 * in place or stores the new one, then notifies the view.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.text.Html;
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
import com.talnoro.wuye.model.BusinessPhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系电话
 */
public final class BusinessPhoneAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    Context context;

    /**
     * Raw list of BusinessPhoneBean: both getView and the dial listener cast elements by position.
     */
    List items = null;

    /**
     * Leaves items and inflater null, so using an adapter built this way throws a
     * NullPointerException.
     */
    public BusinessPhoneAdapter() {

    }

    public BusinessPhoneAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);

    }

    public final void setItems(List items) {
        // A null or empty argument empties the current list rather than replacing it. Otherwise
        // the caller's list is stored by reference.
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
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
                              final ViewGroup parent) {

        BusinessPhoneHolder holder;

        if (convertView == null) {

            holder = new BusinessPhoneHolder(this);

            convertView = inflater.inflate(R.layout.item_contact_phone, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            // Visibility is forced only when the row is first inflated. Binding never hides the
            // icon, so it stays visible on reuse.
            holder.imageView.setVisibility(View.VISIBLE);

            holder.callView = (ImageView) convertView.findViewById(R.id.iv_phone);
            holder.phoneNumView = (TextView) convertView.findViewById(R.id.tv_phoneNum);

            convertView.setTag(holder);
        } else {

            holder = (BusinessPhoneHolder) convertView.getTag();
        }

        BusinessPhoneBean item = (BusinessPhoneBean) items.get(position);

        if (!TextUtils.isEmpty(item.imgPath)) {
            ImageLoaderHelper.getInstance().displayImage(item.imgPath, holder.imageView,
                    displayOptions);
        } else {
            holder.imageView.setImageResource(R.drawable.icon_sendflower);
        }



        if(!TextUtils.isEmpty(item.phone)) {

            // The resource is a format string taking the name and then the phone. Html.fromHtml
            // lets that resource carry markup such as styled text.
            String  strPhone=context.getResources().getString(R.string.property_contact_phone,item.name,item.phone);


            holder.phoneNumView.setText(Html.fromHtml(strPhone));

        }else {
            // Without a phone only the name is shown. The call button keeps its listener in this
            // case too.
            holder.phoneNumView.setText(item.name);
        }

        holder.callView.setOnClickListener(new BusinessPhoneDialListener(this, position));

        return convertView;
    }

    /**
     * Field initializers run before the constructor body, so these options exist before the first
     * getView call.
     */
    private DisplayImageOptions displayOptions = ImageLoaderHelper.buildCircleOptions();

}
