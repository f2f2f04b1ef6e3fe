/*
 * Checks the cart before payment. On a reply it scans the returned goods for items that cannot be
 * ordered; if there are any, it toasts their names and stops. Otherwise it broadcasts
 * COMMODITY_UPDATE with the goods count, opens the pay screen with the cart data and closes the
 * cart. Failures and null replies toast an error, and progress shows on start and hides on any
 * reply.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CartData;
import com.talnoro.wuye.model.Commodity;

import java.io.Serializable;
import java.util.Iterator;

final class ShoppingCarCheckoutCallback implements RequestCallback {
    final ShoppingCarActivity owner;

    ShoppingCarCheckoutCallback(ShoppingCarActivity shoppingCarActivity) {
        this.owner = shoppingCarActivity;
    }

    @Override
    public final void onFailure(Status status) {
        this.owner.hideProgress();
        this.owner.showToast("操作失败,请稍后再试" + status.message);
    }

    @Override
    public final void onStart() {
        this.owner.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse apiresponse) {
        this.owner.hideProgress();
        if (apiresponse != null) {
            // Collect the commodities that can no longer be ordered
            String invalidItems = "";
            for (Iterator iterator = ((CartData) apiresponse.data).goodsList.iterator(); iterator.hasNext(); ) {
                Commodity commodity = (Commodity) iterator.next();
                // A state of 0 or below marks an item that cannot be ordered. The value -6 is
                // reported with the remaining sell count; other values use the item's own message.
                if (commodity.state <= 0) {
                    if (commodity.state == -6) {
                        invalidItems = invalidItems + commodity.name + "只剩" + commodity.sell + "份、";
                    } else {
                        invalidItems = invalidItems + commodity.name + commodity.message + "、";
                    }
                }
            }

            if (!TextUtils.isEmpty(invalidItems)) {
                // Each entry ends with the separator, and the substring drops the last one. For
                // example, items A (-6, sell 2) and B yield "A只剩2份、B" plus B's message, with no
                // trailing "、".
                owner.showToast(invalidItems.substring(0, invalidItems.length() - 1));
                return;
            }
            Intent intent = new Intent("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE");
            intent.putExtra("iCount", ((CartData) apiresponse.data).iGoods);
            owner.sendBroadcast(intent);
            intent = new Intent(owner, ShoppingCarPayActivity.class);
            // The cart data travels as a Serializable extra, so the cast requires CartData to
            // implement Serializable.
            intent.putExtra("data", (Serializable) apiresponse.data);
            owner.startActivity(intent);
            owner.finish();
        } else {
            owner.showToast("操作失败,请稍候再试.");
        }
    }
}
