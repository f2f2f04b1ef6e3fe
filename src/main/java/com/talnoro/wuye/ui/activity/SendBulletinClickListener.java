/*
 * Handles clicks in SendBulletinActivity: the back confirmation dialog, the picture source panel
 * and submission. Submit checks title and content, shows progress and uploads the chosen pictures
 * with an ImageUploadResultCallback. The static submitNotice takes the uploaded image ids, builds
 * the notice-add parameters from the session and the input fields, and sends them as the current
 * user with a BulletinPublishCallback. Opening the panel also shows a touch-consuming shadow.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.request.NoticeAddRequest;
import com.talnoro.wuye.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件监听实现.
 */
final class SendBulletinClickListener implements View.OnClickListener {
    final SendBulletinActivity activity;

    SendBulletinClickListener(SendBulletinActivity act) {
        this.activity = act;
    }

    /**
     * 隐藏图片上传菜单.
     */
    private void hidePanel() {
        // Plays the slide-out animation and hides both the panel and the shadow, so the gallery,
        // camera and cancel actions each restore the screen as it was before iv_add.
        activity.pictureSourceLayout.setAnimation(AnimationUtils.loadAnimation(activity,
                R.anim.window_out_from_bottom));
        activity.pictureSourceLayout.setVisibility(View.GONE);
        activity.shadowView.setVisibility(View.GONE);
    }

    /**
     * 提交公告.
     */
    static void submitNotice(SendBulletinClickListener listener, String imageIds) {
        // Title and content are read at call time, so any edits made while the pictures upload are
        // what get sent.
        Map map = new HashMap();
        map.put("iUserId", UserSessionManager.getInstance().getUserId());
        map.put("iCompany", UserSessionManager.getInstance().getCompanyId());
        map.put("sContent", listener.activity.contentInput.getText().toString());
        map.put("sTitle", listener.activity.titleInput.getText().toString());
        map.put("sImgIds", imageIds);
        listener.activity.sendRequestAsUser("p_api_noticeAdd", map, NoticeAddRequest.create(),
                new BulletinPublishCallback(listener));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                // The confirmation dialog uses a custom layout; the left "否" and right "是" buttons
                // each get a listener that holds both buttons and the dialog.
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_user_define, null);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
                TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
                tvContent.setText("退出本次编辑?");
                tvLeft.setText("否");
                tvRight.setText("是");
                tvLeft.setBackgroundColor(activity.getResources().getColor(R.color.white));
                tvLeft.setTextColor(activity.getResources().getColor(R.color.font_hint));
                tvRight.setBackgroundColor(activity.getResources().getColor(R.color.white));
                tvRight.setTextColor(activity.getResources().getColor(R.color.font_hint));

                AlertDialog mAlertDialog = new AlertDialog.Builder(activity).create();
                mAlertDialog.show();
                // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets views in the custom
                // content take focus and use the input method.
                mAlertDialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                mAlertDialog.getWindow().setContentView(view);
                tvLeft.setOnClickListener(new SendBulletinKeepEditingListener(this,
                        tvLeft, tvRight, mAlertDialog));
                tvRight.setOnClickListener(new SendBulletinLeaveConfirmListener(this,
                        tvLeft, tvRight, mAlertDialog));
                break;

            // 增加图片
            case R.id.iv_add:
                // The shadow appears with the panel and consumes every touch, so only the panel's
                // buttons respond until hidePanel runs.
                activity.shadowView.setVisibility(View.VISIBLE);
                activity.pictureSourceLayout.setVisibility(View.VISIBLE);
                activity.pictureSourceLayout.setAnimation(AnimationUtils.loadAnimation(
                        activity, R.anim.window_in_from_bottom));
                activity.shadowView.setOnTouchListener(new BulletinTouchListener(this));
                break;

            // 从图片获取
            case R.id.tv_from_picture:
                hidePanel();
                SendBulletinActivity.openGallery(activity);
                break;

            // 拍照上传
            case R.id.tv_from_take_picture:
                hidePanel();
                SendBulletinActivity.openCamera(activity);
                break;

            // 取消
            case R.id.tv_cancel:
                hidePanel();
                break;

            // 提交
            case R.id.iv_right:
                // Title is checked before content, and the first empty field stops the submit with
                // a toast before any progress is shown.
                if (TextUtils.isEmpty(activity.titleInput.getText().toString())) {
                    activity.showToast("公告标题不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(activity.contentInput.getText().toString())) {
                    activity.showToast("公告内容不能为空！");
                    return;
                }

                activity.showProgress();

                // 上传图片
                SendBulletinActivity.uploadPictures(activity, activity.picturePaths,
                        new ImageUploadResultCallback(this));
                break;
        }
    }
}
