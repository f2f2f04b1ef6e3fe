/*
 * Parses permission responses into a bean holding an optional LoginUser and a list of
 * UserPermission rows. parseUserPermissions reads the user from the first table0 row and the
 * permissions from table1. parsePermissions reads the permissions straight from table0 and leaves
 * user unset. Both return null for empty text or a JSON parse error; otherwise they return a bean
 * whose permissions list is non-null.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserPermissionResponse extends BaseResponseBean
{
    /**
     * Stays null unless parseUserPermissions finds a non-empty table0; parsePermissions never sets
     * it.
     */
    public LoginUser user;
    public List<UserPermission> permissions;
    
    public UserPermissionResponse()
    {
        // Only the list is created here, so parsers can append directly and callers get an empty
        // list when no permission table is present.
        permissions = new ArrayList<UserPermission>();
    }
    
    /** 解析用户信息和权限信息 */
    public static UserPermissionResponse parseUserPermissions(String json)
    {
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        
        try
        {
            JSONObject jObj = new JSONObject(json);
            UserPermissionResponse bean = new UserPermissionResponse();
            // fillFields gets the top-level object before either table is read.
            fillFields(bean, jObj);
            JSONArray array = jObj.optJSONArray("table0");
            if (array != null && array.length() > 0)
            {
                // Only the first row is used; any further table0 rows are ignored.
                JSONObject object = array.optJSONObject(0);
                LoginUser user = new LoginUser();
                user.userId = object.optInt("iUserId");
                user.userNo = object.optString("sUserNo");
                user.mobile = object.optString("sMobile");
                user.type = object.optInt("iType");
                // optLong gives 0 when dtInsert is missing.
                user.insertTime = object.optLong("dtInsert");
                user.companyId = object.optInt("iCompany");
                bean.user = user;
            }
            // The array variable is reused for the permission table. For example, a table0 of 1
            // row and a table1 of 3 rows give one user and three permissions in table1 order.
            array = jObj.optJSONArray("table1");
            if (array != null && array.length() > 0)
            {
                JSONObject object = null;
                for (int i = 0; i < array.length(); i++)
                {
                    object = array.optJSONObject(i);
                    UserPermission permission = new UserPermission();
                    permission.codeId = object.optInt("iCodeId");
                    permission.method = object.optString("sMethod");
                    permission.funId = object.optInt("iFunId");
                    permission.name = object.optString("sName");
                    bean.permissions.add(permission);
                }
            }
            return bean;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 解析权限信息 */
    public static UserPermissionResponse parsePermissions(String json)
    {
        // Unlike parseUserPermissions, this parser logs the raw response before the empty check.
        Logger.logInfo("------p-------->>json:" + json);
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        
        try
        {
            JSONObject jObj = new JSONObject(json);
            UserPermissionResponse bean = new UserPermissionResponse();
            fillFields(bean, jObj);
            // Here table0 holds the permission rows, not the user row it holds in
            // parseUserPermissions.
            JSONArray array = jObj.optJSONArray("table0");
            if (array != null && array.length() > 0)
            {
                JSONObject object = null;
                for (int i = 0; i < array.length(); i++)
                {
                    object = array.optJSONObject(i);
                    UserPermission permission = new UserPermission();
                    permission.codeId = object.optInt("iCodeId");
                    permission.method = object.optString("sMethod");
                    permission.funId = object.optInt("iFunId");
                    permission.name = object.optString("sName");
                    bean.permissions.add(permission);
                }
            }
            return bean;
        }
        catch (JSONException e)
        {
            // Only JSONException is caught; it is printed and the method falls through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }
    
    public List<UserPermission> getPermissions()
    {
        // Returns the bean's own list, not a copy, so changes made by the caller show in this
        // bean.
        return permissions;
    }
}
