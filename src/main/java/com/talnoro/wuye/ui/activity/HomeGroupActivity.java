/*
 * Hosts the four bottom tabs of the home screen and embeds the current tab's activity inside the
 * container layout through the ActivityGroup's local activity manager. switchTab is the one place
 * that restyles all four buttons, starts the tab's activity under a single id and swaps its window
 * into the container. onCreate wires the views, hands radio-group changes to
 * TabCheckedChangeListener, checks the home tab, registers a receiver for the PropertyActivity
 * WOSHIJIE action (released in onDestroy) and sends an update-info request to
 * VersionCheckCallback. showUpdateDialog and startUpdate form the update prompt and pass the APK
 * download on by an in-package broadcast. Leaving the app takes two back presses within two
 * seconds.
 */
package com.talnoro.wuye.ui.activity;

import android.app.ActivityGroup;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.UpdateInfoParser;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.cleanup.ApiClient;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.config.DensityUtils;
import com.talnoro.wuye.util.StorageUtils;
import com.talnoro.wuye.util.NetworkUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 首页，Radio管理
 */
public class HomeGroupActivity extends ActivityGroup {

    /**
     * Holds the embedded tab window; switchTab empties it before adding the next tab's decor view.
     */
    public LinearLayout container;

    RadioGroup radioGroup;

    private RadioButton homeRadio;

    private RadioButton woShiJieRadio;

    private RadioButton businessRadio;

    private RadioButton myCenterRadio;

    private TextView titleText;

    private ImageView backButton;

    /**
     * Button labels in the order home, WoShiJie, business, my center. Index 0 is only used as a
     * button label, because the home tab sets a different title in switchTab.
     */
    private String[] tabNames = {"首页", "沃食界", "沃铺", "个人中心"};

    VersionInfo versionInfo;

    /**
     * Kept as a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private WoShiJieReceiver woShiJieReceiver;

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so setBounds must be called
     * first. The icon is scaled to half its minimum size, e.g. a 96×64 drawable is drawn at 48×32,
     * and is placed above the text with a -2 px gap.
     */
    private static void setTabIcon(RadioButton button, Drawable img) {
        img.setBounds(0, 0, img.getMinimumWidth() / 2, img.getMinimumHeight() / 2);
        button.setCompoundDrawables(null, img, null, null);
        button.setCompoundDrawablePadding(-2);
    }

    /**
     * The first argument is the selected tab and is painted green with white text. The other three
     * go back to white with black text, so callers pass the selected button first and the rest in
     * any order.
     */
    private void setTabSelected(RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4) {
        rb1.setBackgroundResource(R.color.bg_green);
        rb1.setTextColor(getResources().getColor(R.color.white));
        rb2.setBackgroundResource(R.color.white);
        rb2.setTextColor(getResources().getColor(R.color.black));
        rb3.setBackgroundResource(R.color.white);
        rb3.setTextColor(getResources().getColor(R.color.black));
        rb4.setBackgroundResource(R.color.white);
        rb4.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * id must be one of the four radio ids, because intent is only assigned in those cases. All
     * eight icons are loaded on each call, since every case needs one selected icon and three
     * normal ones.
     */
    final void switchTab(int id) {
        container.removeAllViews();
        Intent intent = null;
        Drawable shouyeSelectedDrawable = getResources().getDrawable(R.drawable.home_icon_selected);
        Drawable shouyeUnselectedDrawable = getResources().getDrawable(R.drawable.home_icon_normal);
        Drawable woshijieSelectedDrawable = getResources().getDrawable(R.drawable.woshijie_icon_selected);
        Drawable woshijieUnselectedDrawable = getResources().getDrawable(R.drawable.woshijie_icon_normal);
        Drawable businessCenterSelectedDrawable = getResources().getDrawable(R.drawable.business_center_icon_selected);
        Drawable businessCenterUnselectedDrawable = getResources().getDrawable(R.drawable.business_center_icon_normal);
        Drawable mycenterSelectedDrawable = getResources().getDrawable(R.drawable.personal_center_icon_selected);
        Drawable mycenterUnselectedDrawable = getResources().getDrawable(R.drawable.personal_center_icon_normal);

        switch (id) {
            case R.id.radio_shouye:
                // The home tab's title differs from its button label tabNames[0].
                titleText.setText("包了");
                setTabIcon(homeRadio, shouyeSelectedDrawable);
                setTabIcon(woShiJieRadio, woshijieUnselectedDrawable);
                setTabIcon(businessRadio, businessCenterUnselectedDrawable);
                setTabIcon(myCenterRadio, mycenterUnselectedDrawable);
                setTabSelected(homeRadio, woShiJieRadio, businessRadio, myCenterRadio);

                intent = new Intent(HomeGroupActivity.this, PropertyActivity.class);
                break;

            case R.id.radio_woshijie:
                titleText.setText(tabNames[1]);
                setTabIcon(homeRadio, shouyeUnselectedDrawable);
                setTabIcon(woShiJieRadio, woshijieSelectedDrawable);
                setTabIcon(businessRadio, businessCenterUnselectedDrawable);
                setTabIcon(myCenterRadio, mycenterUnselectedDrawable);
                setTabSelected(woShiJieRadio, businessRadio, myCenterRadio, homeRadio);

                intent = new Intent(HomeGroupActivity.this, WoShiJieActivity.class);
                break;

            case R.id.radio_businesscenter:
                titleText.setText(tabNames[2]);
                setTabIcon(homeRadio, shouyeUnselectedDrawable);
                setTabIcon(woShiJieRadio, woshijieUnselectedDrawable);
                setTabIcon(businessRadio, businessCenterSelectedDrawable);
                setTabIcon(myCenterRadio, mycenterUnselectedDrawable);
                setTabSelected(businessRadio, myCenterRadio, homeRadio, woShiJieRadio);

                intent = new Intent(HomeGroupActivity.this, BusinessCenterActivity.class);
                break;

            case R.id.radio_mycenter:
                titleText.setText(tabNames[3]);
                setTabIcon(homeRadio, shouyeUnselectedDrawable);
                setTabIcon(woShiJieRadio, woshijieUnselectedDrawable);
                setTabIcon(businessRadio, businessCenterUnselectedDrawable);
                setTabIcon(myCenterRadio, mycenterSelectedDrawable);
                setTabSelected(myCenterRadio, homeRadio, woShiJieRadio, businessRadio);

                intent = new Intent(HomeGroupActivity.this, MyCenterActivity.class);
                break;
        }

        // 添加FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window window = getLocalActivityManager().startActivity("subActivity", intent);
        // Only the started activity's decor view is embedded, filling the container in both
        // directions.
        container.addView(window.getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds the update prompt from the version's name and message. The content is set on the
     * dialog window after show(), so AlertDialog's own content setup doesn't replace it. Clearing
     * the two focus flags lets the dialog window take focus and input.
     */
    protected final void showUpdateDialog(final VersionInfo info) {
        View dla = LayoutInflater.from(HomeGroupActivity.this)
                .inflate(R.layout.dialog_version_update, null);

        TextView versionTv, contentTv, cancelTv, commitTv;
        versionTv = (TextView) dla.findViewById(R.id.tv_version_num);
        contentTv = (TextView) dla.findViewById(R.id.tv_content);
        cancelTv = (TextView) dla.findViewById(R.id.tv_left);
        commitTv = (TextView) dla.findViewById(R.id.tv_right);

        versionTv.setText("发现新版本" + info.versionName);
        contentTv.setText(info.msg);
        cancelTv.setText("以后再说");
        commitTv.setText("立即更新");
        commitTv.setBackgroundColor(getResources().getColor(R.color.bg_green));
        commitTv.setTextColor(getResources().getColor(R.color.white));
        cancelTv.setBackgroundColor(getResources().getColor(R.color.white));
        cancelTv.setTextColor(getResources().getColor(R.color.font_hint));

        final AlertDialog customDialog = new AlertDialog.Builder(HomeGroupActivity.this).create();
        customDialog.show();
        customDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        customDialog.getWindow().setContentView(dla);
        // Touches outside the dialog don't dismiss it, so the user picks one of the two buttons.
        customDialog.setCanceledOnTouchOutside(false);

        // Both listeners receive the dialog and both buttons. The confirm listener also receives
        // info.
        cancelTv.setOnClickListener(new UpdateDialogClickListener(this, commitTv, cancelTv, customDialog));
        commitTv.setOnClickListener(new UpdateConfirmClickListener(this, cancelTv, commitTv, customDialog, info));
    }

    /**
     * Takes the file name from the URL's last path segment, e.g. ".../dl/wuye-2.apk" gives
     * "wuye-2.apk", and goes on only for names ending in ".apk". The download itself is requested
     * by a broadcast carrying url, path and fileName extras.
     */
    protected final void startUpdate(String url) {
        // The trailing separator lets path and fileName be joined directly.
        String savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
        // Empty URLs and URLs without a slash are dropped without any toast.
        if (TextUtils.isEmpty(url) || !url.contains("/")) return;
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // A last segment that isn't an .apk name gets the path-error toast instead. This includes
        // the empty name left by a URL ending in "/".
        if (fileName.endsWith(".apk")) {
            Logger.logInfo("---->>update: FileUtil.hasSDCard():" + StorageUtils.isStorageMounted());
            // Storage must be mounted; otherwise the user is asked to insert an SD card and no
            // broadcast is sent.
            if (!StorageUtils.isStorageMounted()) {
                Toast.makeText(HomeGroupActivity.this, "请插入SD卡", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            Intent intent = new Intent();
            intent.setAction("com.talnoro.wuye.MyCenterActivity.action.VERSION_UPDATE");
            // setPackage restricts delivery of the broadcast to receivers inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("url", url);
            intent.putExtra("path", savePath);
            intent.putExtra("fileName", fileName);
            Logger.logInfo("---->>update:url:" + url);
            Logger.logInfo("---->>update:savePath:" + savePath);
            Logger.logInfo("---->>update:fileName:" + fileName);

            sendBroadcast(intent);
        } else {
            Toast.makeText(HomeGroupActivity.this, "系统下载路径有误", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 上次按下返回键的时刻
     */
    private long lastBackTime = 0;

    /**
     * Exiting takes two presses less than 2000 ms apart. A press more than 2 s after the last
     * recorded one shows the hint and records the time. Presses at t=0 and t=1500 exit; presses at
     * t=0 and t=2500 only show the hint twice. lastBackTime starts at 0, so the first press shows
     * the hint.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            Toast toast = Toast.makeText(HomeGroupActivity.this, getResources().getString(R.string.exit_app),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dip2px(this, 100));
            toast.show();
            lastBackTime = System.currentTimeMillis();
        } else {
            // 退出程序
            ActivityManager.getInstance()
                    .exitApp(HomeGroupActivity.this);
            // The app-wide exit through the activity manager happens before the default back
            // handling.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加入到Activity管理器中管理
        ActivityManager.getInstance()
                .addActivity(this);
        Logger.logInfo("------HomeGroupActivity------>>");

        setContentView(R.layout.activity_home_group);

        // The receiver is given this activity and stays registered until onDestroy unregisters it.
        woShiJieReceiver = new WoShiJieReceiver(this);
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction("com.talnoro.wuye.PropertyActivity.action.WOSHIJIE");
        registerReceiver(woShiJieReceiver, itFilter);

        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // The back arrow in the shared title bar is hidden here; leaving the app goes through
        // onBackPressed.
        backButton.setVisibility(View.GONE);

        container = (LinearLayout) findViewById(R.id.container);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroups);
        homeRadio = (RadioButton) findViewById(R.id.radio_shouye);
        woShiJieRadio = (RadioButton) findViewById(R.id.radio_woshijie);
        businessRadio = (RadioButton) findViewById(R.id.radio_businesscenter);
        myCenterRadio = (RadioButton) findViewById(R.id.radio_mycenter);

        // Labels come from tabNames so that the buttons and the non-home titles in switchTab share
        // the same strings.
        homeRadio.setText(tabNames[0]);
        woShiJieRadio.setText(tabNames[1]);
        businessRadio.setText(tabNames[2]);
        myCenterRadio.setText(tabNames[3]);
        // 设置RadioGroup选中监听器
        radioGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
        // 设置默认RadioGroup被选中状态
        radioGroup.check(R.id.radio_shouye);

        // 版本更新
        ApiRequestParams apiRequest = new ApiRequestParams(null, null, null);
        HashMap<String, String> extraParams = new HashMap<String, String>();
        ParserConfig apiHeader = UpdateInfoParser.getInstance();
        // The callback is built before the network check, so the offline case reports through the
        // same onFailure path that a failed request would use.
        final RequestCallback callback = new VersionCheckCallback(this);

        // With no network no request is sent; a Status with code -100 and a network-error message
        // goes straight to the callback.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            callback.onFailure(new Status(-100, null, "网络错误,请检查网络"));
        } else {
            ApiClient.getInstance()
                    .send(this, "p_api_updateInfo", apiRequest, extraParams, apiHeader, callback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(woShiJieReceiver);
    }

}
