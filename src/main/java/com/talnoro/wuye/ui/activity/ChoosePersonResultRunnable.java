/*
 * Reads the selected names from the dialog activity's adapter and stores them in pendingName. It
 * then either asks the user to pick someone, or returns the names under the extra "name" with
 * RESULT_OK and closes the activity.
 */
package com.talnoro.wuye.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

final class ChoosePersonResultRunnable implements Runnable {

	final ChoosePersonClickListener host;

	ChoosePersonResultRunnable(ChoosePersonClickListener host) {
		this.host = host;
	}

	@Override
	public final void run() {
		// pendingName is overwritten on every run, including when the selection comes back empty.
		host.activity.pendingName = host.activity.adapter.getSelectedNames();

		// 未选择服务人员时提示
		if (TextUtils.isEmpty(host.activity.pendingName)) {
			host.activity.showToast("请选择派出的服务人员");
		} else {
			Intent intent = new Intent();
			intent.putExtra("name", host.activity.pendingName);

			// 设置返回结果，传递执行动作
			host.activity.setResult(Activity.RESULT_OK, intent);

			// 关闭当前页面
			host.activity.finish();
		}
	}
}
