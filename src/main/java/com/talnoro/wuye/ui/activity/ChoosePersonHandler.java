/*
 * Handler bound to the creating thread's looper. A message whose what is 1 shows a long toast
 * saying no data is available, and other codes are ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ChoosePersonHandler extends Handler {
    final ChoosePersonDialogActivity activity;

    ChoosePersonHandler(ChoosePersonDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, "很抱歉，暂无相关数据", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
