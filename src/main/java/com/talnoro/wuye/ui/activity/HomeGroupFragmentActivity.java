/*
 * Hosts the app's four main pages in an XViewPager and switches between them from a bottom radio
 * bar. The pages are FragmentProperty, FragmentWoShiJie, FragmentBusinessCenter and
 * FragmentMyCenter. selectTab keeps the title, tab icons, tab colours and pager page in step for
 * whichever tab is checked. onCreate registers a broadcast receiver, and onDestroy unregisters it.
 * It also fires an update-info request through sendRequest, which fails at once with status -100
 * when there is no network. A back press within two seconds of the previous one exits the app.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cleanup.ApiClient;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.UpdateInfoParser;
import com.talnoro.wuye.ui.adapter.MyViewPagerAdapter;
import com.talnoro.wuye.ui.fragment.FragmentBusinessCenter;
import com.talnoro.wuye.ui.fragment.FragmentMyCenter;
import com.talnoro.wuye.ui.fragment.FragmentProperty;
import com.talnoro.wuye.ui.fragment.FragmentWoShiJie;
import com.talnoro.wuye.ui.widget.XViewPager;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.config.DensityUtils;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.NetworkUtils;
import com.talnoro.wuye.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页--嵌套Fragment（4个）
 */
public class HomeGroupFragmentActivity extends BaseActivity {
	RadioGroup radioGroup;
	private RadioButton radioShouye, radioWoshijie, radioBusinessCenter, radioMyCenter;
	private TextView tvTitle;
	/**
	 * Index order here must match the fragment order in onCreate: selectTab uses the same index
	 * for both the title and the pager page.
	 */
	private String[] titles = {"首页", "沃食界", "沃铺", "个人中心"};
	private ImageView ivBack;
	private XViewPager viewPager;
	/**
	 * Insertion order is page order for the adapter, so index 0 is the first tab's page.
	 */
	private List fragments = new ArrayList();
	/**
	 * Created and registered in onCreate, then unregistered in onDestroy.
	 */
	private WoShiJieReceiver receiver;

	/**
	 * Loaded once in onCreate before the first radioGroup.check, so selectTab never reads an unset
	 * icon.
	 */
	private Drawable homeSelectedIcon, homeNormalIcon, woshijieSelectedIcon, woshijieNormalIcon, businessSelectedIcon, businessNormalIcon, myCenterSelectedIcon, myCenterNormalIcon;

	/**
	 * Shrinks the icon to half its minimum size, so a 96x96 drawable is drawn at 48x48. setBounds
	 * is needed because setCompoundDrawables draws with the bounds already on the drawable.
	 */
	private static void setRadioIcon(RadioButton radioButton, Drawable drawable) {
		drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
		radioButton.setCompoundDrawables(null, drawable, null, null);
		radioButton.setCompoundDrawablePadding(-2);
	}

	/**
	 * Only the first argument gets the blue background and white text; the other three get white
	 * with black, in any order.
	 */
	private void updateRadioStyles(RadioButton selectedButton, RadioButton other1, RadioButton other2, RadioButton other3) {
		selectedButton.setBackgroundResource(R.color.bg_blue_title);
		selectedButton.setTextColor(getResources().getColor(R.color.white));
		other1.setBackgroundResource(R.color.white);
		other1.setTextColor(getResources().getColor(R.color.black));
		other2.setBackgroundResource(R.color.white);
		other2.setTextColor(getResources().getColor(R.color.black));
		other3.setBackgroundResource(R.color.white);
		other3.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * Every case restyles all four buttons, so exactly one looks selected. An id that matches no
	 * case changes nothing.
	 */
	final void selectTab(int checkedId) {
		switch (checkedId) {
			case R.id.radio_shouye:
				tvTitle.setText(titles[0]);
				setRadioIcon(radioShouye, homeSelectedIcon);
				setRadioIcon(radioWoshijie, woshijieNormalIcon);
				setRadioIcon(radioBusinessCenter, businessNormalIcon);
				setRadioIcon(radioMyCenter, myCenterNormalIcon);
				updateRadioStyles(radioShouye, radioWoshijie, radioBusinessCenter, radioMyCenter);
				viewPager.setCurrentItem(0);
				break;
			case R.id.radio_woshijie:
				tvTitle.setText(titles[1]);
				setRadioIcon(radioShouye, homeNormalIcon);
				setRadioIcon(radioWoshijie, woshijieSelectedIcon);
				setRadioIcon(radioBusinessCenter, businessNormalIcon);
				setRadioIcon(radioMyCenter, myCenterNormalIcon);
				updateRadioStyles(radioWoshijie, radioBusinessCenter, radioMyCenter, radioShouye);
				viewPager.setCurrentItem(1);
				break;
			case R.id.radio_businesscenter:
				tvTitle.setText(titles[2]);
				setRadioIcon(radioShouye, homeNormalIcon);
				setRadioIcon(radioWoshijie, woshijieNormalIcon);
				setRadioIcon(radioBusinessCenter, businessSelectedIcon);
				setRadioIcon(radioMyCenter, myCenterNormalIcon);
				updateRadioStyles(radioBusinessCenter, radioMyCenter, radioShouye, radioWoshijie);
				viewPager.setCurrentItem(2);
				break;
			case R.id.radio_mycenter:
				tvTitle.setText(titles[3]);
				setRadioIcon(radioShouye, homeNormalIcon);
				setRadioIcon(radioWoshijie, woshijieNormalIcon);
				setRadioIcon(radioBusinessCenter, businessNormalIcon);
				setRadioIcon(radioMyCenter, myCenterSelectedIcon);
				updateRadioStyles(radioMyCenter, radioShouye, radioWoshijie, radioBusinessCenter);
				viewPager.setCurrentItem(3);
				break;
		}
	}

	View.OnClickListener clickListener = new HomeTabClickListener(this);

	/**
	 * Starts at 0, so the first back press always shows the toast: any current time minus 0 is
	 * over 2000 ms.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		// With a press at 10,000 ms, a second press at 11,500 is 1,500 ms later and exits. A press
		// at 12,500 is 2,500 ms later, so it shows the toast again and restarts the window.
		if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
			Toast toast = Toast.makeText(this, getResources().getString(R.string.exit_app), Toast.LENGTH_LONG);
			// The toast sits 100 dp above the bottom edge, converted to pixels for this screen.
			toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dip2px(this, 100.0F));
			toast.show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// Goes through the same ActivityManager that onCreate registered this activity with,
			// and only then lets the default back handling finish this activity.
			ActivityManager.getInstance().exitApp(this);
			super.onBackPressed();
		}

	}

	VersionInfo updateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------HomeGroupFragmentActivity------>>");
		setContentView(R.layout.activity_home_group_fragment);
		// The receiver listens only for the WOSHIJIE action; onDestroy removes it so it does not
		// outlive the activity.
		receiver = new WoShiJieReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talnoro.wuye.PropertyActivity.action.WOSHIJIE");
		registerReceiver(receiver, intentFilter);
		homeSelectedIcon = getResources().getDrawable(R.drawable.home_icon_selected);
		homeNormalIcon = getResources().getDrawable(R.drawable.home_icon_normal);
		woshijieSelectedIcon = getResources().getDrawable(R.drawable.woshijie_icon_selected);
		woshijieNormalIcon = getResources().getDrawable(R.drawable.woshijie_icon_normal);
		businessSelectedIcon = getResources().getDrawable(R.drawable.business_center_icon_selected);
		businessNormalIcon = getResources().getDrawable(R.drawable.business_center_icon_normal);
		myCenterSelectedIcon = getResources().getDrawable(R.drawable.personal_center_icon_selected);
		myCenterNormalIcon = getResources().getDrawable(R.drawable.personal_center_icon_normal);

		FragmentProperty fragmentProperty = new FragmentProperty();
		FragmentWoShiJie fragmentWoShiJie = new FragmentWoShiJie();
		FragmentBusinessCenter fragmentBusinessCenter = new FragmentBusinessCenter();
		FragmentMyCenter fragmentMyCenter = new FragmentMyCenter();
		fragments.add(fragmentProperty);
		fragments.add(fragmentWoShiJie);
		fragments.add(fragmentBusinessCenter);
		fragments.add(fragmentMyCenter);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setVisibility(View.GONE);
		viewPager = (XViewPager) findViewById(R.id.pager);
		// With four pages, a limit of 3 keeps every fragment alive, so switching tabs does not
		// rebuild any of them.
		viewPager.setOffscreenPageLimit(3);
		viewPager.disableScroll();
		MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroups);
		radioShouye = (RadioButton) findViewById(R.id.radio_shouye);
		radioWoshijie = (RadioButton) findViewById(R.id.radio_woshijie);
		radioBusinessCenter = (RadioButton) findViewById(R.id.radio_businesscenter);
		radioMyCenter = (RadioButton) findViewById(R.id.radio_mycenter);
		radioShouye.setText(titles[0]);
		radioWoshijie.setText(titles[1]);
		radioBusinessCenter.setText(titles[2]);
		radioMyCenter.setText(titles[3]);
		radioGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
		// check() fires the checked-change listener set just above, so the views, pager and icons
		// must all exist before this line.
		radioGroup.check(R.id.radio_shouye);
		// Runs the version check at startup with empty params and map; UpdateInfoParser parses the
		// reply and VersionCheckCallback receives it.
		sendRequest("p_api_updateInfo", new ApiRequestParams(null, null, null), new HashMap(), UpdateInfoParser.getInstance(), new VersionCheckCallback(this));
	}

	/**
	 * Fills a custom layout with the version name and message, then shows it in a bare
	 * AlertDialog.
	 */
	protected final void showUpdateDialog(VersionInfo info) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_version_update, null);
		TextView tv_version_num = (TextView) view.findViewById(R.id.tv_version_num);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
		TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_version_num.setText("发现新版本" + info.versionName);
		tv_content.setText(info.msg);
		tv_left.setText("以后再说");
		tv_right.setText("立即更新");
		tv_right.setBackgroundColor(getResources().getColor(R.color.bg_green));
		tv_right.setTextColor(getResources().getColor(R.color.white));
		tv_left.setBackgroundColor(getResources().getColor(R.color.white));
		tv_left.setTextColor(getResources().getColor(R.color.font_hint));
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The content view is set only after show(), because AlertDialog installs its own content
		// when first shown and would replace a view set earlier.
		dialog.show();
		// Clearing these flags lets the dialog window take focus and input-method focus.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().setContentView(view);
		// A touch outside the dialog does not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		tv_left.setOnClickListener(new UpdateDialogClickListener(this, tv_right, tv_left, dialog));
		tv_right.setOnClickListener(new UpdateConfirmClickListener(this, tv_left, tv_right, dialog, info));
	}


	protected final void startApkUpdate(String url) {
		String savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
		if (!TextUtils.isEmpty(url) && url.contains("/")) {
			String fileName = url.substring(url.lastIndexOf("/") + 1);
			if (fileName.endsWith(".apk")) {
				Logger.logInfo(("---->>update: FileUtil.hasSDCard():" + StorageUtils.isStorageMounted()));
				// Shows a toast and sends nothing when external storage is not mounted.
				if (!StorageUtils.isStorageMounted()) {
					Toast.makeText(this, "请插入SD卡", Toast.LENGTH_LONG).show();
				} else {
					Intent updateIntent = new Intent();
					updateIntent.setAction("com.talnoro.wuye.MyCenterActivity.action.VERSION_UPDATE");
					// Limiting the broadcast to this package means only this app's receivers get
					// the download URL, folder and file name.
					updateIntent.setPackage(getPackageName());
					updateIntent.putExtra("url", url);
					updateIntent.putExtra("path", savePath);
					updateIntent.putExtra("fileName", fileName);
					Logger.logInfo(("---->>update:url:" + url));
					Logger.logInfo(("---->>update:savePath:" + savePath));
					Logger.logInfo(("---->>update:fileName:" + fileName));
					sendBroadcast(updateIntent);
				}
			} else {
				Toast.makeText(this, "系统下载路径有误", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void sendRequest(String method, ApiRequestParams requestParams, Map map, ParserConfig parserConfig, RequestCallback callback) {
		// When offline, the callback's onFailure runs synchronously with code -100 and no request
		// is sent.
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			callback.onFailure(new Status(-100, null, "网络错误,请检查网络"));
		} else {
			ApiClient.getInstance().send(this, method, requestParams, map, parserConfig, callback);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(receiver);
	}

}
