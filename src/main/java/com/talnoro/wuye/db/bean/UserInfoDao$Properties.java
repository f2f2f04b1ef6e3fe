package com.talnoro.wuye.db.bean;

import a.a.a.f;

/**
 * Properties of entity UserInfo.
 */
public class UserInfoDao$Properties {
    /**
     * 本地DB表主键
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");

    /**
     * 用户id
     */
    public final static f Uid = new f(1, int.class, "uid", false, "UID");
    /**
     * 用户手机号码
     */
    public final static f Mobile = new f(2, String.class, "mobile", false, "MOBILE");
    /**
     * Mandatory like Mobile, because its column is NOT NULL.
     */
    public final static f Code = new f(3, String.class, "code", false, "CODE");
    /**
     * 昵称
     */
    public final static f NickName = new f(4, String.class, "nickName", false, "NICK_NAME");
    
    /**
     * 用户类型
     */
    public final static f Type = new f(5, Integer.class, "type", false, "TYPE");
    
    public final static f DtInsert = new f(6, Long.class, "dtInsert", false, "DT_INSERT");
    
    /**
     * 物业公司id
     */
    public final static f CompanyId = new f(7, Integer.class, "companyId", false, "COMPANY_ID");
    public final static f CompanyName = new f(8, String.class, "companyName", false, "COMPANY_NAME");
    /**
     * Comma-joined funIds text built by UserInfo.buildRoles.
     */
    public final static f Roles = new f(9, String.class, "roles", false, "ROLES");
}
