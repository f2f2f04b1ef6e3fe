/*
 * Handles the server reply to a cart quantity change for one CleanVegetableAdapter row. When the
 * reply's Dishes body has a positive flag, it adds the change to the item's cart count and shows
 * or hides the row's count and minus icon. It then broadcasts the new total goods count. Any other
 * reply, or a failure, shows a toast instead.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.util.Logger;

final class CommodityUpdateCallback implements RequestCallback{

    private final DishesDetail cartInfo;

    /**
     * Signed change applied to cartCount, and only after the server confirms it.
     */
    private final int increment;

    private final ItemHolder holder;
    final CleanVegetableAdapter owner;

    CommodityUpdateCallback(CleanVegetableAdapter adapter, DishesDetail dishesDetail, int change, ItemHolder itemHolder)
    {
        owner = adapter;
        cartInfo = dishesDetail;
        increment = change;
        holder = itemHolder;
    }

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(ApiResponse response) {
		//修改成功后才更新界面
		if (response != null && response.data != null && ((Dishes) response.data).flag>0) {
		   // For example, a cartCount of 1 with an increment of -1 gives 0, which hides the count
		   // and the minus icon together.
		   int  currentCount = cartInfo.cartCount +increment;
           cartInfo.cartCount = currentCount;
           if (currentCount > 0)
           {
               holder.countText.setVisibility(View.VISIBLE);
               holder.reduceIcon.setVisibility(View.VISIBLE);
               holder.countText.setText(String.valueOf(currentCount));
           } else
           {
               holder.countText.setVisibility(View.GONE);
               holder.reduceIcon.setVisibility(View.GONE);
           }
           // Receivers registered for this action read the total from the extra iCount.
           Intent intent = new Intent("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE");
           intent.putExtra("iCount", ((Dishes) response.data).goodsCount);
           Logger.logInfo("---------->>iCount:" + ((Dishes) response.data).goodsCount);
           owner.context.sendBroadcast(intent);
		}else{
			// Reached when result is 0 or less; a null response or one without a body also lands here.
			Toast.makeText(owner.context, "操作失败,"+(response == null || response.data == null ? "" : ((Dishes) response.data).message)+",请稍后再试!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(Status status) {
		Toast.makeText(owner.context, "操作失败,请稍后重试！"+status.message, Toast.LENGTH_LONG).show();
	}
}
