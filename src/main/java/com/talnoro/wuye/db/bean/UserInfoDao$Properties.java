package com.talnoro.wuye.db.bean;

import de.greenrobot.dao.Property;

/**
 * Properties of entity UserInfo.
 */
public class UserInfoDao$Properties {
    /**
     * 本地DB表主键
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");

    /**
     * 用户id
     */
    public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
    /**
     * 用户手机号码
     */
    public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
    /**
     * Mandatory like Mobile, because its column is NOT NULL.
     */
    public final static Property Code = new Property(3, String.class, "code", false, "CODE");
    /**
     * 昵称
     */
    public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
    
    /**
     * 用户类型
     */
    public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
    
    public final static Property DtInsert = new Property(6, Long.class, "dtInsert", false, "DT_INSERT");
    
    /**
     * 物业公司id
     */
    public final static Property CompanyId = new Property(7, Integer.class, "companyId", false, "COMPANY_ID");
    public final static Property CompanyName = new Property(8, String.class, "companyName", false, "COMPANY_NAME");
    /**
     * Comma-joined funIds text built by UserInfo.buildRoles.
     */
    public final static Property Roles = new Property(9, String.class, "roles", false, "ROLES");
}
