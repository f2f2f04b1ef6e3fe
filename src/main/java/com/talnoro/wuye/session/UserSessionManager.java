/*
 * Holds the current user's data in one in-memory UserDataBean and mirrors it in a private
 * SharedPreferences file under fixed keys. loadUserData fills the bean from storage, and
 * saveUserData writes a given bean to storage and copies it into the held one. clearUserData
 * empties both, and the getters read the held bean. Each mutator returns true only when its work
 * finished without an exception.
 */
package com.talnoro.wuye.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnoro.wuye.session.model.UserDataBean;

public final class UserSessionManager {
    private static volatile UserSessionManager instance;
    /**
     * Built eagerly, so before any load getUserId and getCompanyId return 0, not -1.
     */
    private UserDataBean userData = new UserDataBean();

    private UserSessionManager() {
    }

    public static UserSessionManager getInstance() {
        if (instance == null) {
            instance = new UserSessionManager();
        }
        return instance;
    }

    /**
     * Missing keys fall back to empty strings and 0; codeId, loginMethod and permissions are
     * neither read nor changed.
     */
    public final boolean loadUserData(Context context) {
        boolean toReturn = false;
        if (userData == null) {
            userData = new UserDataBean();
        }
        if (context != null) {
            try {
                // The file name and keys here must match those used by the save, clear and
                // company-id methods, or stored values will not be found.
                SharedPreferences sp = context.getSharedPreferences("user_data_prefs_name", Context.MODE_PRIVATE);
                userData.userName = sp.getString("user_name_key", "");
                userData.password = sp.getString("password_key", "");
                userData.userId = sp.getInt("uid_key", 0);
                userData.type = sp.getInt("type_key", 0);
                userData.nickName = sp.getString("nick_name_key", "");
                userData.firstLoginTime = sp.getLong("first_login_key", 0);
                userData.companyId = sp.getInt("company_id", 0);
                toReturn = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toReturn;
    }

    public final boolean saveUserData(Context context, UserDataBean tmpUserData) {
        boolean toReturn = false;
        if (context != null && tmpUserData != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences("user_data_prefs_name", Context.MODE_PRIVATE);
                // apply writes to disk asynchronously, so true is returned before the write
                // finishes.
                sp.edit().putString("user_name_key", tmpUserData.userName)
                .putString("password_key", tmpUserData.password)
                .putInt("uid_key", tmpUserData.userId)
                .putInt("type_key", tmpUserData.type)
                .putString("nick_name_key", tmpUserData.nickName)
                .putLong("first_login_key", tmpUserData.firstLoginTime)
                .putInt("company_id", tmpUserData.companyId).apply();
                // Fields are copied into the held bean instead of replacing it, so a bean obtained
                // earlier from getUserData stays current.
                userData.userId = tmpUserData.userId;
                userData.userName = tmpUserData.userName;
                userData.password = tmpUserData.password;
                userData.type = tmpUserData.type;
                userData.nickName = tmpUserData.nickName;
                userData.firstLoginTime = tmpUserData.firstLoginTime;
                userData.companyId = tmpUserData.companyId;
                toReturn = true;
                // A null or empty list keeps the current permissions; otherwise the same list
                // object is shared with tmpUserData, not copied.
                if (tmpUserData.permissions != null && tmpUserData.permissions.size() > 0) {
                    userData.permissions = tmpUserData.permissions;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toReturn;
    }

    public final boolean clearUserData(Context context) {
        boolean toReturn = false;
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences("user_data_prefs_name", Context.MODE_PRIVATE);
                // clear removes every key in the file, company_id included.
                sp.edit().clear().apply();
                // firstLoginTime and permissions are not reset, so they keep their last values
                // after clearing.
                userData.userName = null;
                userData.nickName = null;
                userData.userId = -1;
                userData.type = -1;
                userData.password = null;
                userData.companyId = -1;
                toReturn = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toReturn;
    }

    public final String getUserName() {
        return userData == null ? null : userData.userName;
    }

    public final String getNickName() {
        return userData == null ? null : userData.nickName;
    }

    public final String getPassword() {
        return userData == null ? null : userData.password;
    }

    public final int getUserId() {
        return userData == null ? -1 : userData.userId;
    }

    public final UserDataBean getUserData() {
        return userData;
    }

    public final int getCompanyId() {
        return userData == null ? -1 : userData.companyId;
    }

    public final boolean saveCompanyId(Context context, int id) {
        boolean toReturn = false;
        // Negative ids are rejected with false and leave both storage and the bean unchanged.
        if (context != null && id >= 0) {
            try {
                SharedPreferences sp = context.getSharedPreferences("user_data_prefs_name", Context.MODE_PRIVATE);
                sp.edit().putInt("company_id", id).apply();
                userData.companyId = id;
                toReturn = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toReturn;
    }
}
