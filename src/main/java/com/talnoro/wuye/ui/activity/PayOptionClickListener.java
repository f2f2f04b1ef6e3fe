/*
 * Handles the pay screen's buttons. Confirm starts payment if allowed, and cancel finishes the
 * screen. The two pay rows set payType to 1 or 2 and move the selected check icon.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.talnoro.wuye.R;

final class PayOptionClickListener implements View.OnClickListener {
    final ShoppingCarPayActivity owner;

    PayOptionClickListener(ShoppingCarPayActivity shoppingCarPayActivity) {
        this.owner = shoppingCarPayActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // A countdown at or below zero blocks payment with a long toast, before the price
                // is even checked.
                if (owner.remainingTime <= 0L) {
                    Toast.makeText(owner, "支付已失效", Toast.LENGTH_LONG).show();
                    return;
                }
                // A total of 0 or less means the order's prices or counts have changed, so payment
                // is refused with a toast.
                if (owner.totalPrice > 0D) {
                    ShoppingCarPayActivity.startPay(owner);
                } else {
                    owner.showToast("当前订单中的商品价格或数量已发生变化");
                }
                return;
            case R.id.tv_cancel:
                owner.finish();
                return;
            case R.id.ll_alipay:
                // Each pay-row branch sets both icons, so exactly one shows as selected after a
                // tap.
                owner.payType = 1;
                owner.alipayIcon.setImageResource(R.drawable.icon_red_check_circle_selected);
                owner.wechatIcon.setImageResource(R.drawable.icon_check_circle_normal);
                return;
            case R.id.ll_weixinpay:
                owner.payType = 2;
                owner.alipayIcon.setImageResource(R.drawable.icon_check_circle_normal);
                owner.wechatIcon.setImageResource(R.drawable.icon_red_check_circle_selected);
                return;
            default:
                return;
        }
    }
}
