/*
 * Handler for the floor picker dialog. It turns message code 1, posted by CompanyFloorDoorCallback
 * when no data comes back, into a long no-data toast and ignores other codes.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CompanyFloorDoorHandler extends Handler {
    final CompanyFloorDoorDialogActivity activity;

    CompanyFloorDoorHandler(CompanyFloorDoorDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                Toast.makeText(activity, "很抱歉，暂无相关数据", Toast.LENGTH_LONG).show();
            default:
        }
    }
}
