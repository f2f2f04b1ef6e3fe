/*
 * Drives the personal-center tab. It shows either a login prompt or the logged-in user's name and
 * exit link, and it shows a manager entry when the user has a non-zero permission code. onCreate
 * registers one receiver for the login and logout actions, looks up the menu views and gives each
 * clickable view the shared MenuClickListener. It then sends an update-info request to
 * VersionCallback and starts CacheSizeThread. Several views, versionInfo and refreshHandler are
 * public, so code outside the class can reach them. The static helpers choose which screen a menu
 * tap opens.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.parser.UpdateInfoParser;
import com.talnoro.wuye.model.parser.LogoutParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.model.UserPermission;
import com.talnoro.wuye.ui.fragment.CacheSizeThread;
import com.talnoro.wuye.ui.fragment.ClearCacheTask;
import com.talnoro.wuye.ui.fragment.ClearCacheClickListener;
import com.talnoro.wuye.ui.fragment.LogoutRunnable;
import com.talnoro.wuye.ui.fragment.MyCenterCacheHandler;
import com.talnoro.wuye.ui.fragment.MyCenterEmptyCallback;
import com.talnoro.wuye.ui.fragment.MyCenterLoginReceiver;
import com.talnoro.wuye.ui.fragment.VersionCallback;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: MyCenterActivity
 * @Description: 个人中心页面
 */
public class MyCenterActivity extends BaseActivity {

    // 未登录、已登录布局
    private TextView loginText;

    /**
     * refreshLoginState shows either this layout or loginText, depending on whether a user id is
     * set.
     */
    private RelativeLayout loggedInLayout;

    private TextView phoneText;

    private TextView exitText;

    /**
     * Visible only while logged in with at least one permission whose codeId is non-zero.
     */
    private LinearLayout managerControlLayout;

    // 我的工作
    private LinearLayout workLayout;

    // 饮用水订单
    private LinearLayout waterOrderLayout;

    // 访客申请
    private LinearLayout visitorOrderLayout;

    // 维修申请
    private LinearLayout repairOrderLayout;

    // 家政申请
    private LinearLayout cleanOrderLayout;

    // 洗菜
    private LinearLayout cleanVegLayout;

    // 意见箱
    private LinearLayout suggestionLayout;

    // 公告
    private LinearLayout bulletinLayout;

    // 版本更新
    private LinearLayout updateLayout;

    /**
     * Set to GONE in onCreate; nothing in this class shows it again.
     */
    public TextView newVersionText;

    /**
     * Never assigned in this class. Being public, it can be set from outside.
     */
    public VersionInfo versionInfo;

    // 关于我们
    private LinearLayout aboutUsLayout;

    // 清除缓存
    private LinearLayout clearCacheLayout;

    /**
     * onCreate only looks this view up; its text is filled from outside this class's methods.
     */
    public TextView cacheSizeText;

    // 小区选择
    private LinearLayout groundSelectLayout;

    // 用户权限
    List permissions = new ArrayList<>();

    // 管理后台有权限的条数
    int permissionCount;

    /**
     * One receiver serves both the login and logout actions; it is unregistered in onDestroy.
     */
    private MyCenterLoginReceiver loginStateReceiver;

    /**
     * Built during construction, before onCreate, so it already exists when CacheSizeThread
     * starts.
     */
    public Handler refreshHandler = new MyCenterCacheHandler(MyCenterActivity.this);

    // 未登录时跳转登录页，否则打开指定列表页
    static void startWithLogin(MyCenterActivity activity, Class targetClass, int type) {
        // A user id of 0 or below counts as logged out. The tap then opens LoginActivity, and this
        // method doesn't open the target afterwards.
        if (UserSessionManager.getInstance().getUserId() <= 0) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent = new Intent(activity, targetClass);
            intent.putExtra("type", type);
            // Passes 0 here, while openManagePage passes 1 to the same list screens.
            intent.putExtra("permission", 0);
            activity.startActivity(intent);
        }
    }

    // 按用户权限打开管理页面
    static void openManagePage(MyCenterActivity activity) {
        // permissionCount is only computed in refreshLoginState and counts non-zero codes. More
        // than one opens SuperManagerActivity; otherwise the loop starts a screen for every entry
        // whose codeId is 1, 2, 25, 18 or 910. E.g. codes [0, 2] give count 1 and start
        // CleanWaterOrderListActivity with type 2. Other codes, and an empty list, start nothing.
        if (activity.permissionCount > 1) {
            activity.startActivity(new Intent(activity, SuperManagerActivity.class));
        } else {
            for (int i = 0; i < activity.permissions.size(); i++) {
                UserPermission up = (UserPermission) activity.permissions.get(i);
                if (up.codeId == 1) {
                    Intent intent = new Intent(activity, RepairOrderListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("permission", 1);
                    activity.startActivity(intent);
                } else if (up.codeId == 2) {
                    Intent intent = new Intent(activity, CleanWaterOrderListActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("permission", 1);
                    activity.startActivity(intent);
                } else if (up.codeId == 25) {
                    Intent intent = new Intent(activity, CleanWaterOrderListActivity.class);
                    intent.putExtra("type", 25);
                    intent.putExtra("permission", 1);
                    activity.startActivity(intent);
                } else if (up.codeId == 18) {
                    Intent intent = new Intent(activity, VisitorOrderListActivity.class);
                    intent.putExtra("type", 18);
                    intent.putExtra("c", 1);
                    activity.startActivity(intent);
                } else if (up.codeId == 910) {
                    activity.startActivity(new Intent(activity, CleanVegManageActivity.class));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加入到Activity管理器中管理
        ActivityManager.getInstance()
                .addActivity(this);
        Logger.logInfo("------MyCenterActivity------>>");
        setContentView(R.layout.activity_my_center);

        // Registered before the header views are read, so a login or logout broadcast arriving
        // from now on reaches this activity.
        loginStateReceiver = new MyCenterLoginReceiver(this);
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction("com.talnoro.wuye.LoginActivity.action.LOGIN");
        itFilter.addAction("com.talnoro.wuye.LoginActivity.action.LOGINOUT");
        registerReceiver(loginStateReceiver, itFilter);

        loginText = (TextView) findViewById(R.id.tv_login);
        loggedInLayout = (RelativeLayout) findViewById(R.id.rl_logined);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        exitText = (TextView) findViewById(R.id.tv_exit);
        managerControlLayout = (LinearLayout) findViewById(R.id.ll_manager_control);
        // Runs after the five header views it touches are looked up. It touches none of the menu
        // views below.
        refreshLoginState();

        workLayout = (LinearLayout) findViewById(R.id.ll_my_work);
        // clickListener is already non-null here. Field initializers run at construction, before
        // onCreate, even though the field is declared at the end of the class.
        workLayout.setOnClickListener(clickListener);
        waterOrderLayout = (LinearLayout) findViewById(R.id.ll_water_orderlist);
        visitorOrderLayout = (LinearLayout) findViewById(R.id.ll_visitor_orderlist);
        repairOrderLayout = (LinearLayout) findViewById(R.id.ll_repair_orderlist);
        cleanOrderLayout = (LinearLayout) findViewById(R.id.ll_clean_orderlist);
        cleanVegLayout = (LinearLayout) findViewById(R.id.ll_clean_vegetables);
        suggestionLayout = (LinearLayout) findViewById(R.id.ll_suggestion);
        bulletinLayout = (LinearLayout) findViewById(R.id.ll_bulletin);
        updateLayout = (LinearLayout) findViewById(R.id.ll_update);
        newVersionText = (TextView) findViewById(R.id.new_version);
        // Starts hidden; the version check is sent later in onCreate.
        newVersionText.setVisibility(View.GONE);
        aboutUsLayout = (LinearLayout) findViewById(R.id.ll_about_us);
        clearCacheLayout = (LinearLayout) findViewById(R.id.ll_clear_cache);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
        groundSelectLayout = (LinearLayout) findViewById(R.id.ll_ground_select);

        loginText.setOnClickListener(clickListener);
        exitText.setOnClickListener(clickListener);
        waterOrderLayout.setOnClickListener(clickListener);
        visitorOrderLayout.setOnClickListener(clickListener);
        repairOrderLayout.setOnClickListener(clickListener);
        cleanOrderLayout.setOnClickListener(clickListener);
        cleanVegLayout.setOnClickListener(clickListener);
        suggestionLayout.setOnClickListener(clickListener);
        bulletinLayout.setOnClickListener(clickListener);
        groundSelectLayout.setOnClickListener(clickListener);
        updateLayout.setOnClickListener(clickListener);
        aboutUsLayout.setOnClickListener(clickListener);
        clearCacheLayout.setOnClickListener(clickListener);

        // The same update check the tab host makes; VersionCallback decides whether to show the
        // new-version mark.
        sendRequest("p_api_updateInfo", new ApiRequestParams(null, null, null), new HashMap<String, String>(), UpdateInfoParser.create(), new VersionCallback(this));

        // Measures cache size off the main thread, and MyCenterCacheHandler posts the result back to
        // the UI.
        new CacheSizeThread(this).start();
    }

    /**
     * Uses the session's user id to switch between the logged-out and logged-in header. On login
     * it reloads the roles from WUYEApplication.getUserRoles() and counts the non-zero codes. E.g.
     * codes 0, 1 and 18 give permissionCount 2, which shows the manager entry and makes
     * openManagePage choose SuperManagerActivity. In the logged-out branch, permissions and
     * permissionCount keep their earlier values; only the views change.
     */
    public final void refreshLoginState() {
        if (UserSessionManager.getInstance()
                .getUserId() > 0) {
            // 已登录
            loginText.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            phoneText.setText(UserSessionManager.getInstance()
                    .getUserName());
            exitText.setVisibility(View.VISIBLE);
            permissions = WUYEApplication.getUserRoles();
            // Reset before counting, so that repeated calls don't add up.
            permissionCount = 0;
            // A null or empty role list leaves the count at 0, which hides the manager entry.
            if (null != permissions && permissions.size() > 0) {
                for (int i = 0; i < permissions.size(); i++) {
                    UserPermission up = (UserPermission) permissions.get(i);
                    if (up.codeId != 0) {
                        permissionCount++;
                    }
                }
            }
            Logger.logInfo("------p-------->>permissionsCount:" + permissionCount);

            if (permissionCount > 0) {
                managerControlLayout.setVisibility(View.VISIBLE);
            } else {
                managerControlLayout.setVisibility(View.GONE);
            }

        } else {
            loginText.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            exitText.setVisibility(View.GONE);
            managerControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same layout and styling as HomeGroupActivity's prompt. setCanceledOnTouchOutside
     * isn't called here, so the AlertDialog default applies to outside touches.
     */
    protected final void showUpdateDialog(VersionInfo version) {
        View dla = LayoutInflater.from(MyCenterActivity.this)
                .inflate(R.layout.dialog_version_update, null);

        TextView versionTv, contentTv, cancelTv, commitTv;
        versionTv = (TextView) dla.findViewById(R.id.tv_version_num);
        contentTv = (TextView) dla.findViewById(R.id.tv_content);
        cancelTv = (TextView) dla.findViewById(R.id.tv_left);
        commitTv = (TextView) dla.findViewById(R.id.tv_right);

        versionTv.setText("发现新版本" + version.versionName);
        contentTv.setText(version.msg);
        cancelTv.setText("以后再说");
        commitTv.setText("立即更新");
        commitTv.setBackgroundColor(getResources().getColor(R.color.bg_green));
        commitTv.setTextColor(getResources().getColor(R.color.white));
        cancelTv.setBackgroundColor(getResources().getColor(R.color.white));
        cancelTv.setTextColor(getResources().getColor(R.color.font_hint));

        final AlertDialog customDialog = new AlertDialog.Builder(MyCenterActivity.this).create();
        customDialog.show();
        customDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Set after show(), so AlertDialog's own content setup doesn't replace the custom view.
        customDialog.getWindow().setContentView(dla);

        cancelTv.setOnClickListener(new UpdateDialogClickListener(this, commitTv, cancelTv, customDialog));
        commitTv.setOnClickListener(new UpdateConfirmClickListener(this, cancelTv, commitTv, customDialog, version));
    }

    /**
     * Derives the name from the last URL segment, e.g. ".../wuye-2.apk" gives "wuye-2.apk". It
     * broadcasts the same VERSION_UPDATE action as HomeGroupActivity, with url, path and fileName
     * extras.
     */
    protected final void startUpdate(String url) {
        String savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
        // Empty URLs and URLs without a slash return with no message.
        if (TextUtils.isEmpty(url) || !url.contains("/")) return;
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // Names not ending in ".apk", including the empty name from a trailing "/", get the
        // path-error toast.
        if (fileName.endsWith(".apk")) {
            Logger.logInfo("---->>update: FileUtil.hasSDCard():" + StorageUtils.isStorageMounted());
            // Without mounted storage the user is told to insert an SD card and nothing is
            // broadcast.
            if (!StorageUtils.isStorageMounted()) {
                showToast("请插入SD卡");
                return;
            }
            Intent intent = new Intent();
            intent.setAction("com.talnoro.wuye.MyCenterActivity.action.VERSION_UPDATE");
            // The broadcast is limited to receivers in this app's package.
            intent.setPackage(getPackageName());
            intent.putExtra("url", url);
            intent.putExtra("path", savePath);
            intent.putExtra("fileName", fileName);
            Logger.logInfo("---->>update:url:" + url);
            Logger.logInfo("---->>update:savePath:" + savePath);
            Logger.logInfo("---->>update:fileName:" + fileName);

            sendBroadcast(intent);
        } else {
            showToast("系统下载路径有误");
        }
    }

    /**
     * Asks for confirmation before clearing the cache. The cancel button reuses
     * UpdateDialogClickListener, the same handler as the update prompt's cancel button.
     * ClearCacheClickListener handles the confirm button.
     */
    protected final void showClearCacheDialog() {
        View dla = LayoutInflater.from(MyCenterActivity.this)
                .inflate(R.layout.dialog_user_define, null);

        TextView contentTv, cancelTv, yesTv;
        contentTv = (TextView) dla.findViewById(R.id.tv_content);
        cancelTv = (TextView) dla.findViewById(R.id.tv_left);
        yesTv = (TextView) dla.findViewById(R.id.tv_right);

        contentTv.setText("确认要清楚缓存数据?");
        cancelTv.setText("取消");
        yesTv.setText("确定");
        // Both buttons get the same white and hint-grey style; neither is highlighted.
        cancelTv.setBackgroundColor(getResources().getColor(R.color.white));
        cancelTv.setTextColor(getResources().getColor(R.color.font_hint));
        yesTv.setBackgroundColor(getResources().getColor(R.color.white));
        yesTv.setTextColor(getResources().getColor(R.color.font_hint));

        final AlertDialog customDialog = new AlertDialog.Builder(MyCenterActivity.this).create();
        customDialog.show();
        customDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        customDialog.getWindow().setContentView(dla);

        cancelTv.setOnClickListener(new UpdateDialogClickListener(this, yesTv, cancelTv, customDialog));
        yesTv.setOnClickListener(new ClearCacheClickListener(this, cancelTv, yesTv, customDialog));
    }

    public final void clearCache() {
        // Each call creates and executes a new ClearCacheTask object.
        new ClearCacheTask(this).execute();
    }

    /**
     * Shows progress, posts LogoutRunnable to run after 1000 ms on the calling thread's looper,
     * and sends the logout request at the same time. The delayed runnable does not wait for the
     * response, which is handed to MyCenterEmptyCallback.
     */
    protected final void logout() {
        // 显示dialog
        showProgress();
        new Handler().postDelayed(new LogoutRunnable(this), 1000);
        // 接口
        Map params = new HashMap();
        // The request sends the session's user id as iUserId and the stored password as sCode.
        params.put("iUserId", UserSessionManager.getInstance()
                .getUserId());
        params.put("sCode", UserSessionManager.getInstance()
                .getPassword());
        sendRequestAsUser("p_api_userLoginOut", params, LogoutParser.create(), new MyCenterEmptyCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(loginStateReceiver);
    }

    /**
     * Every clickable menu view shares this one listener, which is given this activity.
     */
    View.OnClickListener clickListener = new MenuClickListener(this);

}
