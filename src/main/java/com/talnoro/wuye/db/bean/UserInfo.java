/*
 * Entity for one row of the local user table, with fields in the same order as the columns
 * UserInfoDao maps. id is the local primary key and stays null until the row is inserted.
 * buildRoles packs a permission list into the comma-joined roles string, and
 * UserInfoManager.getAllRoleByUserId splits that string back into integers.
 */
package com.talnoro.wuye.db.bean;

import com.talnoro.wuye.model.UserPermission;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    /**
     * Set from the SQLite row id by UserInfoDao.updateKeyAfterInsert once the row is inserted.
     */
    private Long id;// 本地DB表主键
    private int uid;// 用户id
    /**
     * Together with code, this must be non-null before saving: UserInfoDao binds both without a
     * null check, and both columns are NOT NULL.
     */
    private String mobile;// 用户手机号码
    private String code;
    private String nickName;// 昵称
    private Integer type;// 用户类型
    private Long dtInsert;

    private Integer companyId;// 物业公司id
    private String companyName;// 物业公司名称
    /**
     * Comma-joined funId values, without spaces, written by buildRoles.
     */
    private String roles;// 物业人员角色

    public UserInfo() {
    }

    /**
     * Leaves every other field null, so mobile and code must be set before the object is saved.
     */
    public UserInfo(Long id, int uid) {
        this.id = id;
        this.uid = uid;
    }

    /**
     * Parameter order matches the column order that UserInfoDao.readEntity reads from the cursor.
     */
    public UserInfo(Long id, int uid, String mobile, String code,
                    String nickName, Integer type, Long dtInsert, Integer companyId,
                    String companyName, String roles) {
        this.id = id;
        this.uid = uid;
        this.mobile = mobile;
        this.code = code;
        this.nickName = nickName;
        this.type = type;
        this.dtInsert = dtInsert;
        this.companyId = companyId;
        this.companyName = companyName;
        this.roles = roles;
    }

    public void buildRoles(List<UserPermission> mPermsList) {
        // A null or empty list stores "" rather than null.
        String tempRoles = "";
        if (mPermsList != null && !mPermsList.isEmpty()) {
            List<String> lstRole = new ArrayList<String>(mPermsList.size());
            for (UserPermission vo : mPermsList) {
                lstRole.add(String.valueOf(vo.funId));
            }
            // Example: funIds 3 and 12 give the List text "[3, 12]". Removing the brackets gives
            // "3, 12", and replacing ", " gives "3,12".
            tempRoles = lstRole.toString().replace("[", "").replace("]", "").replaceAll(", ", ",");
        }
        this.setRoles(tempRoles);
    }

    public String getCode() {
        return code;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Long getDtInsert() {
        return dtInsert;
    }

    public Long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoles() {
        return roles;
    }

    public Integer getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDtInsert(Long dtInsert) {
        this.dtInsert = dtInsert;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "UserInfo [id=" + id + ", uid=" + uid + ", mobile=" + mobile
                + ", code=" + code + ", nickName=" + nickName + ", type="
                + type + ", dtInsert=" + dtInsert + ", companyId=" + companyId
                + ", companyName=" + companyName + ", roles=" + roles + "]";
    }
}
