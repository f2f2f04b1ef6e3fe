/*
 * Shows one notice. onCreate reads the notice id from the intent, shows the delete button only to
 * a logged-in user holding a role with code 30, and requests the notice detail. showNoticeDetail
 * fills the title, date, text and images from a detail object. showDeleteDialog builds a
 * confirmation dialog whose buttons get listeners built with this activity. deleteNotice sends the
 * delete request for the same id.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.BulletinDetail;
import com.talnoro.wuye.model.BulletinImage;
import com.talnoro.wuye.model.parser.BulletinDetailParser;
import com.talnoro.wuye.model.parser.CancelOrderParams;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.model.UserPermission;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告详情
 *
 */
public class BulletinDetailActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private ImageView rightButton;
	TextView newsTitleView;
	TextView newsTimeView;
	TextView newsContentView;
	LinearLayout imageContainer;
	/**
	 * Read from EXTRA_NOTICE_ID in onCreate, 0 when the extra is missing, and sent by both the
	 * detail and the delete requests.
	 */
	private int noticeId;

	/**
	 * One listener serves both the back and the delete buttons; it is created with the fields, so
	 * it exists before onCreate attaches it.
	 */
	View.OnClickListener clickListener = new BulletinDetailClickListener(this);

	/**
	 * Static and given the activity explicitly, so code outside an instance can fill the views
	 * once a detail arrives. The date shows only year, month and day. Each image gets its own
	 * inflated row, scaled to fit, and is loaded asynchronously with a listener holding that
	 * ImageView. Rows are appended without clearing the container, so a second call adds to those
	 * already there. A null or empty image list leaves the container unchanged.
	 */
	static void showNoticeDetail(BulletinDetailActivity activity, BulletinDetail detail) {
		activity.newsTitleView.setText(detail.title);
		activity.newsTimeView.setText(DateUtils.formatTimestamp(detail.insertTime, "yyyy-MM-dd"));
		activity.newsContentView.setText(detail.content);
		DisplayImageOptions options = ImageLoaderHelper.buildDefaultOptions();
		int screenWidth = WUYEApplication.screenWidth;
		List<BulletinImage> images = detail.bulletins;
		if (images != null && images.size() > 0) {
			for (BulletinImage image : images) {
				View view = LayoutInflater.from(activity).inflate(R.layout.item_show_img, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ImageLoaderHelper.getInstance().displayImage(image.imgPath, imageView, options,
						new BulletinImageLoadListener(activity, imageView));
				activity.imageContainer.addView(view);
			}
		}
	}

	protected final void showDeleteDialog() {

		// Uses a custom layout instead of the builder's own buttons; both choices get a white
		// background and hint-colored text.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_define, null);
		TextView contentView = (TextView) view.findViewById(R.id.tv_content);
		TextView leftView = (TextView) view.findViewById(R.id.tv_left);
		TextView rightView = (TextView) view.findViewById(R.id.tv_right);

		contentView.setText("确认删除此公告？");
		leftView.setText("取消");
		rightView.setText("确定");
		leftView.setBackgroundColor(getResources().getColor(R.color.white));
		leftView.setTextColor(getResources().getColor(R.color.font_hint));
		rightView.setBackgroundColor(getResources().getColor(R.color.white));
		rightView.setTextColor(getResources().getColor(R.color.font_hint));

		// The dialog is shown before its window content is replaced. The cleared flags let the
		// dialog window take focus and work with the input method. Both button listeners receive
		// the same two views and the dialog.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setContentView(view);


		leftView.setOnClickListener(new BulletinDeleteCancelListener(this, leftView, rightView, dialog));
		rightView.setOnClickListener(new BulletinDeleteConfirmListener(this, leftView, rightView, dialog));
	}

	/**
	 * Sends the stored notice id as iNoticeId with the session's credentials; the result goes to a
	 * callback built with this activity.
	 */
	protected final void deleteNotice() {
		Map map = new HashMap();
		map.put("iNoticeId", noticeId);
		sendRequestAsUser("p_api_noticeDelete", map, CancelOrderParams.create(), new BulletinDeleteCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------BulletinDetailActivity------>>");

		setContentView(R.layout.activity_bulletin_detail);
		noticeId = getIntent().getIntExtra(EXTRA_NOTICE_ID, 0);

		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (ImageView) findViewById(R.id.iv_right);
		
		rightButton.setImageResource(R.drawable.btn_delete);
		// Hidden by default; the role check below is the only place here that makes it visible.
		rightButton.setVisibility(View.INVISIBLE);
		
		titleView.setText("公告详情");
		
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		newsTitleView = (TextView) findViewById(R.id.tv_news_title);
		newsTimeView = (TextView) findViewById(R.id.tv_news_time);
		newsContentView = (TextView) findViewById(R.id.tv_news_content);
		imageContainer = (LinearLayout) findViewById(R.id.ll_news_imgs);

		// Only a logged-in user, with an id above 0, is checked; the first role with codeId 30
		// makes the delete button visible and ends the loop.
		if (UserSessionManager.getInstance().getUserId() > 0) {
            List<UserPermission> roles = WUYEApplication.getUserRoles();
            if (roles != null && roles.size() > 0) {
                for (int i = 0; i < roles.size(); i++) {
                    if (roles.get(i).codeId == 30) {
                    	rightButton.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
		
		// Unlike the delete call, the detail request carries no system credentials.
		ApiRequestParams npRequest = new ApiRequestParams(null, null, null);

		Map bizParams = new HashMap();
		int userId = UserSessionManager.getInstance().getUserId();
		// A guest with a user id of 0 or less is sent as null rather than as a number.
		bizParams.put("iUserId", userId > 0? userId : null);
		bizParams.put("iNoticeId", noticeId);
		sendRequest("p_api_noticeDetalis", npRequest, bizParams,
				BulletinDetailParser.create(), new BulletinDetailCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public final static String EXTRA_NOTICE_ID = "iNoticeId";

}
