/*
 * Acts on the server's payment check. Start and reply toggle progress, and a failure toasts the
 * status message. A paySuccess of 1 toasts success, broadcasts ORDER_PAY_SUCCESS, opens
 * PaySuccessActivity with the check number and closes this screen.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.PaySuccessBean;

final class PayResultCallback implements RequestCallback {
    final ShoppingCarPayActivity owner;

    PayResultCallback(ShoppingCarPayActivity shoppingCarPayActivity) {
        this.owner = shoppingCarPayActivity;
    }

    @Override
    public final void onFailure(Status status) {
        this.owner.hideProgress();
        this.owner.showToast(status.message);
    }

    @Override
    public final void onStart() {
        this.owner.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse apiresponse) {
        owner.hideProgress();
        // Any value other than 1 is treated as a failed payment.
        if (((PaySuccessBean) apiresponse.data).paySuccess == 1) {
            owner.showToast("支付成功");
            owner.sendBroadcast(new Intent("com.talnoro.wuye.FragmentMyVegOrderList.action.ORDER_PAY_SUCCESS"));
            Intent intent = new Intent(owner, PaySuccessActivity.class);
            intent.putExtra("sCheckNo", owner.checkNo);
            owner.startActivity(intent);
            // finish follows startActivity, so the success screen replaces this one rather than
            // stacking over it.
            owner.finish();
            return;
        } else {
            owner.showToast("支付失败");
            return;
        }
    }
}
