/*
 * Carries one user's account fields as public members, which UserSessionManager reads and assigns
 * directly; the getters just return fields. permissions starts as an empty list.
 */
package com.talnoro.wuye.session.model;

import com.talnoro.wuye.model.SerializableBean;

import java.util.ArrayList;
import java.util.List;

public final class UserDataBean extends SerializableBean {
    public int companyId;
    public int codeId;
    public int userId;
    public int type;
    public String loginMethod;
    public String userName;
    public String password;
    public String nickName;
    public long firstLoginTime;
    public List permissions = new ArrayList();

    public final int getCompanyId() {
        return companyId;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getPassword() {
        return password;
    }

    public final String getNickName() {
        return nickName;
    }

    public final int getType() {
        return type;
    }

    public final long getFirstLoginTime() {
        return firstLoginTime;
    }

    @Override
    public final String toString() {
        // The labels iCompany, iCodeId and sMethod differ from the field names companyId, codeId
        // and loginMethod, and permissions prints through the list's own toString.
        return "UserDataBean [userId=" + userId + ", nickName=" + nickName + ", type=" + type + ", iCompany=" + companyId
        + ", userName=" + userName + ", password=" + password + ", firstLoginTime=" + firstLoginTime + ", iCodeId="
        + codeId + ", sMethod=" + loginMethod + ", permissions=" + permissions + "]";
    }
}
