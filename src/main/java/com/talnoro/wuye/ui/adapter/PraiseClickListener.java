/*
 * Toggles praise for one dish when its icon is tapped. A logged-in user triggers a canteen praise
 * request through the hosting activity, and PraiseCallback applies the result to the same dish and
 * row. Without a user it opens LoginActivity instead.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.model.parser.PraiseResultParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

final class PraiseClickListener implements View.OnClickListener {

	final FavoriteAdapter adapter;
	private final FavoriteHolder holder;
	private final DishesDetail dish;

	PraiseClickListener(FavoriteAdapter adapter, FavoriteHolder holder,
			DishesDetail dish) {
		this.adapter = adapter;
		this.holder = holder;
		this.dish = dish;
	}

	public void onClick(View view) {

		long uid = UserSessionManager.getInstance().getUserId();
		// A user id of zero or below is treated as not logged in.
		if (uid > 0) {
			// The request is sent by casting the adapter's context, so that context must be a
			// HomeGroupFragmentActivity.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("iWantId", dish.wantId);
			// Requests the opposite of the current state: praise 1 sends 0 to cancel, and any
			// other value sends 1.
			int praise = 0;
			if (dish.praise == 1) {
				praise = 0;

			} else {
				praise = 1;
			}
			map.put("iPraise", praise);// 1：点赞 0：取消点赞
			map.put("iUserId", UserSessionManager.getInstance().getUserId());
			
			((HomeGroupFragmentActivity) adapter.context)
			.sendRequestAsUser(
					"p_api_canteenPraise",
					map,
					PraiseResultParser.create(),
					new PraiseCallback(adapter, dish,holder));
            
			

		} else {
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		}

	}

}
