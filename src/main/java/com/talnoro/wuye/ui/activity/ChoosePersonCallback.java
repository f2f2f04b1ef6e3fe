/*
 * Receives the result of the service-staff request for ChoosePersonDialogActivity. Progress is
 * shown at start and hidden on either outcome. A non-null payload replaces the activity's person
 * list and the adapter items. A null payload posts message 1 to the activity's handler, and a
 * failure shows a long toast.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.ContactPhoneList;

/**
 * 请求服务人员结果回调
 */
final class ChoosePersonCallback implements RequestCallback {

	final ChoosePersonDialogActivity activity;

	ChoosePersonCallback(ChoosePersonDialogActivity activity) {
		this.activity = activity;
	}

	//提交前显示进度
	@Override
	public final void onStart() {
		activity.showProgress();
	}

	//提交成功后处理
	@Override
	public final void onSuccess(ApiResponse apiResponse) {
		activity.hideProgress();
		if (apiResponse.data != null) {
			// data is cast to ContactPhoneList, so the request must be made with a parser that
			// produces that type.
			activity.personList = ((ContactPhoneList) apiResponse.data).employees;
			activity.adapter.setItems(activity.personList);
		} else {
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}

	//提交失败后处理
	@Override
	public final void onFailure(Status status) {
		activity.hideProgress();
		// The server's status message is appended to the fixed failure text.
		Toast.makeText(activity, "数据加载失败,请稍后再试! " + status.message, Toast.LENGTH_LONG).show();
	}

}
