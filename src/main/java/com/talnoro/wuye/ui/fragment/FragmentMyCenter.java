/*
 * Runs the personal center screen: login state, order list shortcuts, a manager entry driven by
 * the user's role codes, version update, cache clearing and logout. refreshLoginState reads the
 * session and the application's role list and sets permissions and permissionsCount, which
 * openManagerPage later uses to choose a screen. Dialogs, tasks and requests start here, but their
 * outcomes are handled by listener, callback, handler and thread objects that are handed this
 * fragment. onCreateView binds views and starts the version query and cache size thread. onResume
 * asks for new orders each time, and a receiver for login and logout broadcasts is kept from
 * attach to detach.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.model.parser.LogoutParser;
import com.talnoro.wuye.model.parser.NewOrderParser;
import com.talnoro.wuye.model.parser.UpdateInfoParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.model.UserPermission;
import com.talnoro.wuye.ui.activity.CleanVegManageActivity;
import com.talnoro.wuye.ui.activity.CleanWaterOrderListActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;
import com.talnoro.wuye.ui.activity.RepairOrderListActivity;
import com.talnoro.wuye.ui.activity.SuperManagerActivity;
import com.talnoro.wuye.ui.activity.VisitorOrderListActivity;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
public class FragmentMyCenter extends BaseFragment {

    private LinearLayout myWorkLayout;
    private LinearLayout waterOrderLayout;
    private LinearLayout cleanOrderLayout;
    private LinearLayout visitorOrderLayout;
    private LinearLayout repairOrderLayout;
    private LinearLayout cleanVegLayout;
    private LinearLayout suggestionLayout;
    private LinearLayout bulletinLayout;
    private LinearLayout updateLayout;
    private LinearLayout aboutUsLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout groundSelectLayout;
    private TextView loginText;
    private RelativeLayout loggedInLayout;
    private TextView phoneText;
    private TextView exitText;
    private LinearLayout managerControlLayout;
    private MyCenterLoginReceiver loginReceiver;
    VersionInfo updateInfo;
    TextView newVersionText;
    TextView cacheSizeText;
    /**
     * Raw list of UserPermission items. While logged in, each refreshLoginState replaces it with
     * the application's role list, which that method checks for null.
     */
    List permissions = new ArrayList<>();
    /**
     * Count of entries with a non-zero codeId, recomputed from zero in refreshLoginState. A count
     * above 1 opens the combined manager screen, and anything positive shows the manager panel.
     */
    int permissionsCount;
    TextView redDotText;
    /**
     * The handler and click listener are created with this fragment during field setup, before any
     * view exists.
     */
    Handler refreshHandler = new MyCenterCacheHandler(this);
    View.OnClickListener clickListener = new MyCenterClickListener(this);

    /**
     * Guests, meaning a user id of 0 or below, go to the login screen instead. Logged-in users get
     * the list for the given type with permission 0, whereas openManagerPage passes 1.
     */
    final void openOrderList(Class activityClass, int type) {
        if (UserSessionManager.getInstance().getUserId() <= 0) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), activityClass);
            intent.putExtra("type", type);
            intent.putExtra("permission", 0);
            startActivity(intent);
        }
    }

    /**
     * With more than one role, the combined manager screen opens. Otherwise the loop opens a
     * screen for each known code it meets. If the count was computed from this same list, at most
     * one entry has a non-zero code, so at most one screen opens and a count of 0 opens none.
     * Codes 1, 2, 25 and 18 pass their own code as type, and 910 opens a screen with no extras.
     */
    final void openManagerPage() {
        if (permissionsCount > 1) {
            startActivity(new Intent(getActivity(), SuperManagerActivity.class));
        } else {
            for (int i = 0; i < permissions.size(); i++) {
                UserPermission item = (UserPermission) permissions.get(i);
                if (item.codeId == 1) {
                    Intent intent = new Intent(getActivity(), RepairOrderListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("permission", 1);
                    startActivity(intent);
                } else if (item.codeId == 2) {
                    Intent intent = new Intent(getActivity(), CleanWaterOrderListActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("permission", 1);
                    startActivity(intent);
                } else if (item.codeId == 25) {
                    Intent intent = new Intent(getActivity(), CleanWaterOrderListActivity.class);
                    intent.putExtra("type", 25);
                    intent.putExtra("permission", 1);
                    startActivity(intent);
                } else if (item.codeId == 18) {
                    Intent intent = new Intent(getActivity(), VisitorOrderListActivity.class);
                    intent.putExtra("type", 18);
                    intent.putExtra("permission", 1);
                    startActivity(intent);
                } else if (item.codeId == 910) {
                    startActivity(new Intent(getActivity(), CleanVegManageActivity.class));
                }
            }
        }
    }

    /**
     * A positive user id means logged in. This uses only the five views found before it in
     * onCreateView, so that call must stay after those lookups.
     */
    final void refreshLoginState() {
        if(UserSessionManager.getInstance().getUserId() > 0) {
            loginText.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            phoneText.setText(UserSessionManager.getInstance().getUserName());
            exitText.setVisibility(View.VISIBLE);

            //判断是否有物业接单权限
            permissions = WUYEApplication.getUserRoles();
            // Reset before counting so a second call does not add to an old total; entries with
            // codeId 0 are skipped.
            permissionsCount = 0;
            if(permissions != null && permissions.size() > 0) {
                for (int i = 0; i < permissions.size(); i++) {
                    if (((UserPermission) permissions.get(i)).codeId != 0) {
                        permissionsCount++;
                    }
                }
            }

            Logger.logInfo("------p-------->>permissionsCount:"+permissionsCount);
            // The manager panel shows when at least one non-zero role code was counted.
            if (permissionsCount > 0) {
            	managerControlLayout.setVisibility(View.VISIBLE);
            } else {
            	managerControlLayout.setVisibility(View.GONE);
            }
        } else {
            // Logging out hides the manager panel too, but leaves permissions and permissionsCount
            // as last computed.
            loginText.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            exitText.setVisibility(View.GONE);
            managerControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the custom update layout with the version name and message, and styles the update
     * button green and the later button white.
     */
    protected final void showVersionUpdateDialog(final VersionInfo updateInfo) {
        View versionView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_version_update, null);
        TextView versionNumText = (TextView) versionView.findViewById(R.id.tv_version_num);
        TextView contentText = (TextView) versionView.findViewById(R.id.tv_content);
        TextView leftText = (TextView) versionView.findViewById(R.id.tv_left);
        TextView rightText = (TextView) versionView.findViewById(R.id.tv_right);

        versionNumText.setText("发现新版本" + updateInfo.versionName);
        contentText.setText(updateInfo.msg);
        leftText.setText("以后再说");
        rightText.setText("立即更新");

        rightText.setBackgroundColor(getResources().getColor(
                R.color.bg_green));
        rightText.setTextColor(getResources().getColor(
                R.color.white));

        leftText.setBackgroundColor(getResources().getColor(
                R.color.white));
        leftText.setTextColor(getResources().getColor(
                R.color.font_hint));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView because the dialog builds its own content when first
        // shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 弹出输入法关键语句
        dialog.getWindow().setContentView(versionView);
        // Each button listener is handed both buttons and the dialog, and the update listener also
        // gets the version info.
        leftText.setOnClickListener(new UpdateLaterClickListener(this, rightText, leftText, dialog));
        rightText.setOnClickListener(new UpdateClickListener(this, leftText, rightText, dialog, updateInfo));
    }

    /**
     * 发送广播下载安装apk
     */
    protected final void startUpdate(String url) {
        // The target folder is the app's external downloads directory plus a trailing separator.
        String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
        // An empty url, or one without "/", is ignored without any message.
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            // The file name is everything after the last slash, e.g. "a/b/app.apk" gives
            // "app.apk"; a url ending in "/" gives an empty name and fails the check below.
            String fileName = url.substring((url.lastIndexOf("/") + 1));
            if (fileName.endsWith(".apk")) {
                Logger.logInfo("---->>update: FileUtil.hasSDCard():"
                        + StorageUtils.isStorageMounted());
                // External storage must be mounted; otherwise only a toast is shown and nothing is
                // sent.
                if (!StorageUtils.isStorageMounted()) {
                    showToast("请插入SD卡");
                } else {
                    Intent service = new Intent();
                    service.setAction("com.talnoro.wuye.MyCenterActivity.action.VERSION_UPDATE");
                    // setPackage limits delivery of the broadcast to receivers in this app's
                    // package.
                    service.setPackage(getActivity().getPackageName());
                    service.putExtra("url", url);
                    service.putExtra("path", path);// 保存路径
                    service.putExtra("fileName", fileName);
                    Logger.logInfo("---->>update:url:" + url);
                    Logger.logInfo("---->>update:savePath:" + path);
                    Logger.logInfo("---->>update:fileName:" + fileName);
                    getActivity().sendBroadcast(service);
                }
            } else {
                showToast("系统下载路径有误");
            }
        }
    }

    /**
     * Same pattern as the update dialog: inflate, fill texts, show, then set the content and
     * attach the cancel and confirm listeners. Both buttons here get the white background and hint
     * colour.
     */
    protected final void showClearCacheDialog() {
        View clearCacheView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_user_define, null);
        TextView contentText = (TextView) clearCacheView.findViewById(R.id.tv_content);
        TextView pleftText = (TextView) clearCacheView.findViewById(R.id.tv_left);
        TextView prightText = (TextView) clearCacheView.findViewById(R.id.tv_right);

        contentText.setText("确认要清除缓存数据?");
        pleftText.setText("取消");
        prightText.setText("确定");
        pleftText.setBackgroundColor(getResources().getColor(
                R.color.white));
        pleftText.setTextColor(getResources().getColor(
                R.color.font_hint));
        prightText.setBackgroundColor(getResources().getColor(
                R.color.white));
        prightText.setTextColor(getResources().getColor(
                R.color.font_hint));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 弹出输入法关键语句
        dialog.getWindow().setContentView(clearCacheView);
        pleftText.setOnClickListener(new ClearCacheCancelListener(this, pleftText, prightText, dialog));
        prightText.setOnClickListener(new ClearCacheClickListener(this, pleftText, prightText, dialog));
    }

    /**
     * The work runs in ClearCacheTask, which is handed this fragment; this method does not wait
     * for it.
     */
    protected final void clearCache() {
        new ClearCacheTask(this).execute();
    }

    protected final void logout() {
        // 显示dialog
        showLoading();
        // The runnable is posted one second later on the calling thread's looper, independent of
        // the request below, so its timing does not depend on any server reply.
        new Handler().postDelayed(new LogoutRunnable(this), 1000);

        Map<String, Object> middleParams = new HashMap<>();
        // The user id and the stored password as sCode are sent without the request header used
        // elsewhere.
        middleParams.put("iUserId", UserSessionManager.getInstance().getUserId());
        middleParams.put("sCode", UserSessionManager.getInstance().getPassword());
        sendRequestNoHeader("p_api_userLoginOut", middleParams, LogoutParser.create(), new MyCenterEmptyCallback(this));
    }

    @Override
    public void onAttach(Activity activity) {
        loginReceiver = new MyCenterLoginReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talnoro.wuye.LoginActivity.action.LOGIN");
        // Unlike the dish screens, this receiver also listens for the logout action.
        intentFilter.addAction("com.talnoro.wuye.LoginActivity.action.LOGINOUT");
        activity.registerReceiver(loginReceiver, intentFilter);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myCenterView = inflater.inflate(R.layout.activity_my_center, null);

        loginText = (TextView) myCenterView.findViewById(R.id.tv_login);
        loggedInLayout = (RelativeLayout) myCenterView.findViewById(R.id.rl_logined);
        phoneText = (TextView) myCenterView.findViewById(R.id.tv_phone);
        exitText = (TextView) myCenterView.findViewById(R.id.tv_exit);
        managerControlLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_manager_control);
        // Login-dependent visibility is set before the remaining views are bound.
        refreshLoginState();

        myWorkLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_my_work);
        myWorkLayout.setOnClickListener(clickListener);
        waterOrderLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_water_orderlist);
        visitorOrderLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_visitor_orderlist);
        repairOrderLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_repair_orderlist);
        cleanOrderLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_clean_orderlist);
        cleanVegLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_clean_vegetables);
        suggestionLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_suggestion);
        bulletinLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_bulletin);
        updateLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_update);
        newVersionText = (TextView) myCenterView.findViewById(R.id.new_version);
        // The version marker starts hidden.
        newVersionText.setVisibility(View.GONE);
        aboutUsLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_about_us);
        clearCacheLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_clear_cache);
        cacheSizeText = (TextView) myCenterView.findViewById(R.id.tv_cache_size);
        groundSelectLayout = (LinearLayout) myCenterView.findViewById(R.id.ll_ground_select);
        redDotText = (TextView) myCenterView.findViewById(R.id.iv_smallred);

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

        // 获取新版本信息
        ApiRequestParams apiRequestParams = new ApiRequestParams(null, null, null);
        Map<String, Object> middleParams = new HashMap<>();
        // The version query sends no login details and no parameters, and the result goes to
        // VersionCallback.
        sendRequest("p_api_updateInfo", apiRequestParams, middleParams, UpdateInfoParser.create(), new VersionCallback(this));

        // The cache size is computed on its own thread, so onCreateView returns without waiting
        // for it.
        new CacheSizeThread(this).start();

        return myCenterView;
    }

    @Override
    public void onDetach() {
        // Unregisters the instance registered in onAttach, keeping the two calls paired.
        getActivity().unregisterReceiver(loginReceiver);
        super.onDetach();
    }

    @Override
    public void onResume() {
        Map<String, Object> middleParams = new HashMap<>();
        // Sent on every resume, and iCompany is always included here, even for 0 or below, unlike
        // the dish screens, which omit it then.
        middleParams.put("iCompany", UserSessionManager.getInstance().getCompanyId());
        sendRequestNoHeader("p_api_orderNew", middleParams, NewOrderParser.create(), new MyCenterUnreadCallback(this));

        // The request is issued before super.onResume runs.
        super.onResume();
    }
}
