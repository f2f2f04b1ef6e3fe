/*
 * Handles every click in RepairCleanWaterActivity, dispatching on the clicked view's id. Submit
 * validates name and phone, then passes the fields to the submit method chosen by the activity
 * type. The water buttons keep waterCount and the number field in step. The photo button toggles
 * the picture source panel. The three address pickers open selection dialogs, each scoped by an id
 * from the level above.
 */
package com.talnoro.wuye.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talnoro.wuye.R;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.PhoneValidator;

/**
 * 点击事件监听.
 */
final class RepairCleanWaterClickListener implements View.OnClickListener {
    final RepairCleanWaterActivity activity;

    RepairCleanWaterClickListener(RepairCleanWaterActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                activity.finish();
                break;

            // 确认提交
            case R.id.tv_submit:
                // The description is read but never validated, so an empty description is still
                // submitted.
                String contact = activity.etName.getText().toString();
                String tel = activity.etPhone.getText().toString();
                String content = activity.etDetails.getText().toString();

                // Checks run in order and stop at the first failure, so only one tip shows per
                // tap.
                if (TextUtils.isEmpty(contact)) {
                    RepairCleanWaterActivity.showTip(activity, "姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    RepairCleanWaterActivity.showTip(activity, "电话不能为空");
                    return;
                }
                // The format check runs only after the empty check, so PhoneValidator never
                // receives an empty string.
                if (!PhoneValidator.isValid(tel)) {
                    RepairCleanWaterActivity.showTip(activity, "电话号码有误!");
                    return;
                }
                // type picks the submit path: 1 repair, 2 water delivery, 25 cleaning. Any
                // other value submits nothing and shows no tip.
                switch (activity.type) {
                    case 1: {   // 报修
                        RepairCleanWaterActivity.submitRepair(activity, contact, tel, content);
                        break;
                    }
                    case 2: {   // 送水
                        // An empty count field sends one bucket; otherwise the typed number is
                        // sent as it is.
                        int waterNum = 1;
                        if (!TextUtils.isEmpty(activity.waterNumInput.getText().toString())) {
                            waterNum = Integer.parseInt(activity.waterNumInput.getText().toString());
                        }
                        RepairCleanWaterActivity.submitWaterRepair(activity, contact, tel, content, waterNum);
                        break;
                    }
                    case 25: {   // 保洁
                        RepairCleanWaterActivity.submitCleanAdd(activity, contact, tel, content);
                        break;
                    }
                }
                break;

            // 减水数量
            case R.id.iv_reduce:
                // The count is re-read from the field, so a value typed by hand is picked up. An
                // empty field counts as one, as on submit.
                activity.waterCount = TextUtils.isEmpty(activity.waterNumInput.getText().toString()) ? 1
                        : Integer.parseInt(activity.waterNumInput.getText().toString());
                // The count never goes below one: at one, or with an empty field, a toast shows
                // and the field keeps its text.
                if (activity.waterCount <= 1) {
                    activity.showToast("送水数量不能小于1桶");
                    return;
                } else {
                    // The field was found non-empty above, so parsing it again gives the same
                    // number; e.g. 3 is written back as 2.
                    activity.waterCount = Integer.parseInt(activity.waterNumInput.getText().toString()) - 1;
                    activity.waterNumInput.setText(activity.waterCount + "");
                }
                break;

            // 增加水数量
            case R.id.iv_increase:
                // There is no upper bound, so each tap adds one to whatever is typed, e.g. 3
                // becomes 4; an empty field counts as one.
                activity.waterCount = (TextUtils.isEmpty(activity.waterNumInput.getText().toString()) ? 1
                        : Integer.parseInt(activity.waterNumInput.getText().toString())) + 1;
                activity.waterNumInput.setText(activity.waterCount + "");
                break;

            // 添加照片
            case R.id.iv_photo:
                // picSourceShown holds the open or closed state of the photo source panel; each
                // tap flips it.
                if (!activity.picSourceShown) {
                    // Opening makes the panel visible and then sets the pop-in animation; closing
                    // sets the pop-out animation and then hides the panel.
                    activity.picSourceLayout.setVisibility(View.VISIBLE);
                    activity.picSourceLayout.setAnimation(AnimationUtils.loadAnimation(
                            activity, R.anim.pop_in));
                } else {
                    activity.picSourceLayout.setAnimation(AnimationUtils.loadAnimation(
                            activity, R.anim.pop_out));
                    activity.picSourceLayout.setVisibility(View.GONE);
                }
                activity.picSourceShown = !activity.picSourceShown;
                break;

            // 【拍照添加】
            case R.id.tv_pic_photo:
                RepairCleanWaterActivity.takePhoto(activity);
                break;

            // 【相册添加】
            case R.id.tv_pic_local:
                RepairCleanWaterActivity.pickLocalPhoto(activity);
                break;

            // 【办公楼】
            case R.id.tv_choose_company:
                // Building choices are scoped by the session user's company id, and the activity
                // type goes to each dialog.
                RepairCleanWaterActivity.showSelectDialog(activity, "办公楼选择",
                        1, 5,
                        UserSessionManager.getInstance().getCompanyId(), activity.type);
                break;

            // 【楼层】
            case R.id.tv_choose_floor:
                // The floor dialog is scoped by buildingId; DefaultFloorCallback attaches this
                // listener to the floor view when it fills in a building.
                RepairCleanWaterActivity.showSelectDialog(activity, "楼层选择",
                        8, 6,
                        activity.buildingId, activity.type);
                break;

            // 【门牌号】
            case R.id.tv_choose_door_num:
                // The door-number dialog is scoped in the same way by floorId.
                RepairCleanWaterActivity.showSelectDialog(activity, "门牌号选择",
                        64, 7,
                        activity.floorId, activity.type);
                break;
        }
    }
}
