/*
 * Handles the minus icon of a cart row. When the shown count is above 1, it sends a p_api_cartAdd
 * request with iCount -1 through the hosting ShoppingCarActivity. The field and the model change
 * only when CartAddCallback sees the server accept the step.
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

final class CountReduceListener implements android.view.View.OnClickListener {
	CountReduceListener(ShoppingCarAdapter shoppingCarAdapter, EditText countText, Commodity commodity)
	{
		this.adapter = shoppingCarAdapter;
		this.countText = countText;
		this.commodity = commodity;
	}

	public final void onClick(View v) {
		int i = Integer.parseInt(this.countText.getText().toString());
		// The floor is 1: a shown count of 1 gives the toast, while a count of 2 sends -1 and
		// becomes 1 on success.
		if (i <= 1) {
			Toast.makeText(this.adapter.context, "所选商品数量不能小于1", Toast.LENGTH_LONG).show();
		} else {
			Map param = new HashMap();
			param.put("iShelfId", this.commodity.goodsStatus);
			param.put("sName", this.commodity.name);
			param.put("iCount", Integer.valueOf(-1));
			// iUserId is null when the session's user id is zero or less.
			param.put("iUserId", UserSessionManager.getInstance().getUserId() > 0 ? Integer.valueOf(UserSessionManager.getInstance().getUserId()) : null);

			((ShoppingCarActivity)this.adapter.context).sendRequestAsUser("p_api_cartAdd", param, CartApi.getInstance(), new CartAddCallback(this.adapter, this.countText, i, -1, this.commodity));

			this.adapter.context.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_COUNT_PRICE"));
		}
	}

	final ShoppingCarAdapter adapter;
	private final EditText countText;
	private final Commodity commodity;

}
