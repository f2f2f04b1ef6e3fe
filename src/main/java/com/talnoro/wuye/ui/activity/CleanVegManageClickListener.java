/*
 * Routes clicks in CleanVegManageActivity by view id. Back finishes the activity, and the four
 * rows start CheckScodeActivity, TodayOrderActivity, CommentStatisticActivity or WantEatActivity.
 * Any other id falls through to default and does nothing.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;

final class CleanVegManageClickListener implements View.OnClickListener {

	final CleanVegManageActivity	activity;

	CleanVegManageClickListener(CleanVegManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// One listener serves every row, so a new row needs both a case here and this listener set
		// on its view.
		switch (v.getId()) {
		case R.id.iv_back:
			activity.finish();
			break;

		case R.id.ll_yanzheng:
			Intent intent_ = new Intent(activity, CheckScodeActivity.class);
			activity.startActivity(intent_);

			break;
		case R.id.ll_order:
			Intent intent1 = new Intent(activity, TodayOrderActivity.class);
			activity.startActivity(intent1);

			break;
		case R.id.ll_comment:

			Intent intent2 = new Intent(activity, CommentStatisticActivity.class);
			activity.startActivity(intent2);
			break;
		case R.id.ll_wanteat:

			Intent intent3 = new Intent(activity, WantEatActivity.class);
			activity.startActivity(intent3);

			break;
		default:
			break;
		}

	}

}
