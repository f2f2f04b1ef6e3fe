/*
 * Serializable holder for one user's id, number, mobile, type, insert time and company.
 */
package com.talnoro.wuye.model;

public final class LoginUser extends SerializableBean
{
    public int userId;
    public String userNo;
    public String mobile;
    public int type;
    public long insertTime;
    public int companyId;
}
