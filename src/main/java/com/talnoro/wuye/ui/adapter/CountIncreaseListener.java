/*
 * Handles the plus icon of a cart row. It reads the shown count and refuses when the count already
 * reaches the commodity's sell value; otherwise it sends a p_api_cartAdd request for one more unit
 * through the hosting ShoppingCarActivity. The displayed count changes only later, in
 * CartAddCallback, once the server accepts the step.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.api.CartApi;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.ShoppingCarActivity;

import java.util.HashMap;
import java.util.Map;

final class CountIncreaseListener implements android.view.View.OnClickListener {
	CountIncreaseListener(ShoppingCarAdapter shoppingCarAdapter, EditText countText, Commodity commodity)
	{
		this.adapter = shoppingCarAdapter;
		this.countText = countText;
		this.commodity = commodity;
	}

	public final void onClick(View v) {
		// Integer.parseInt throws NumberFormatException if the field does not hold a whole number.
		int i = Integer.parseInt(this.countText.getText().toString());
		// cannot add more than the remaining stock
		if (i >= this.commodity.sell) {
			Toast.makeText(this.adapter.context, "该商品仅剩：" + this.commodity.sell + "份", Toast.LENGTH_LONG).show();
		} else {
			Map param = new HashMap();
			param.put("iShelfId", this.commodity.goodsStatus);
			param.put("sName", this.commodity.name);
			param.put("iCount", Integer.valueOf(1));
			// A session user id of zero or less is sent as a null iUserId.
			param.put("iUserId", UserSessionManager.getInstance().getUserId() > 0 ? Integer.valueOf(UserSessionManager.getInstance().getUserId()) : null);

			((ShoppingCarActivity)this.adapter.context).sendRequestAsUser("p_api_cartAdd", param, CartApi.getInstance(), new CartAddCallback(this.adapter, this.countText, i, 1, this.commodity));

			// Sent as soon as the request is handed off, before CartAddCallback has updated the
			// count.
			this.adapter.context.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_COUNT_PRICE"));
		}
	}

	final ShoppingCarAdapter adapter;
	private final EditText countText;
	private final Commodity commodity;

}
