/*
 * Lets the user pick a site from a list and switch the session to it. onCreate requests a code
 * list with iType 4 and shows it through GroundSelectAdapter. switchCompany reads the adapter's
 * selected entry, stores its floorId as the session company id, then requests that company's roles
 * and passes the id and name to the callback. saveUserInfo builds a UserInfo record from a user
 * bean, the chosen company and the roles, and saves it on a separate thread.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.session.model.UserDataBean;
import com.talnoro.wuye.db.bean.UserInfo;
import com.talnoro.wuye.model.CompanyFloorDoorResult;
import com.talnoro.wuye.model.params.SysCodeParams;
import com.talnoro.wuye.model.params.UserRoleParams;
import com.talnoro.wuye.ui.adapter.GroundSelectAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroundSelectActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleText, sureButton;
    private ListView listView;
    View.OnClickListener clickListener = new GroundSelectClickListener(this);
    GroundSelectAdapter groundAdapter;

    /**
     * Does nothing when user is null. Otherwise it copies the bean's fields, the company id and
     * name and the role list into a new UserInfo, and starts SaveUserInfoThread so the save runs
     * off the calling thread.
     */
    static void saveUserInfo(GroundSelectActivity activity, UserDataBean user, int companyId, String companyName, List roles) {
        if (user != null) {
            UserInfo info = new UserInfo();
            info.setUid(user.userId);
            info.setNickName(user.nickName);
            info.setCode(user.password);
            info.setMobile(user.userName);
            info.setType(user.type);
            info.setDtInsert(user.firstLoginTime);
            info.setCompanyId(companyId);
            info.setCompanyName(companyName);
            info.buildRoles(roles);
            new SaveUserInfoThread(activity, info).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ground_select);

        backButton = (ImageView)findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("场地切换");

        listView = (ListView) findViewById(R.id.lv_listview);
        sureButton = (TextView) findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        groundAdapter = new GroundSelectAdapter(this);
        listView.setAdapter(groundAdapter);

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("iType", 4);
        sendRequestAsUser("p_api_sysCode", requestParams, SysCodeParams.create(), new GroundListCallback(this));
    }

    /**
     * The adapter must return a non-null selected item, because its fields are read directly. The
     * company id is stored in the session before the role request is sent, so it is already
     * switched whatever that request returns. For example, an entry with floorId 7 stores 7 and
     * sends iCompany 7.
     */
    protected final void switchCompany() {
        final CompanyFloorDoorResult selectedItem = groundAdapter.getSelectedItem();
        UserSessionManager.getInstance().saveCompanyId(this,
                selectedItem.floorId);
        int tempCompanyId = selectedItem.floorId;
        String tempCompanyName = selectedItem.name;
        groundAdapter.getSelectedItem();

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("iUserId", UserSessionManager.getInstance().getUserId());
        requestParams.put("iCompany", tempCompanyId);
        sendRequestAsUser("p_api_userRole", requestParams, UserRoleParams.create(), new GroundPermissionCallback(this, tempCompanyId, tempCompanyName));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
