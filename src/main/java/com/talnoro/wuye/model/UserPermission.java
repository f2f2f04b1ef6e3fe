/*
 * Holds one permission row, with a function id, code id, method string and display name, set field
 * by field or through the four-argument constructor.
 */
package com.talnoro.wuye.model;

/** 用户权限 */
public final class UserPermission extends SerializableBean
{
    public int codeId;
    public String method;
    public String name;
    public int funId;

    public UserPermission()
    {
    }

    public UserPermission(int funId, int codeId, String method, String name)
    {
        this.funId = funId;
        this.codeId = codeId;
        this.method = method;
        this.name = name;
    }

    @Override
    public String toString()
    {
        return "UserPermissionBean [iCodeId=" + codeId + ", sMethod=" + method + ", sName=" + name + ", iFunId=" + funId + "]";
    }
}
