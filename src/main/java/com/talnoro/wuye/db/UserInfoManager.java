/*
 * Wraps a greenDAO session over the local "wuye-db" SQLite database to read and write UserInfo
 * rows by uid. openDatabase must run before any query or save method, because it sets mUserDao and
 * nothing else does. closeDatabase closes only the raw database handle. saveOrUpdateUser first
 * looks up a row by uid through getUserInfoByUid, then either updates that row under its existing
 * key or inserts a new one.
 */
package com.talnoro.wuye.db;

import de.greenrobot.dao.query.QueryBuilder;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.db.bean.DaoMaster;
import com.talnoro.wuye.db.bean.DaoMaster.DevOpenHelper;
import com.talnoro.wuye.db.bean.DaoSession;
import com.talnoro.wuye.db.bean.UserInfo;
import com.talnoro.wuye.db.bean.UserInfoDao;
import com.talnoro.wuye.db.bean.UserInfoDao.Properties;

import java.util.ArrayList;
import java.util.List;

public class UserInfoManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private UserInfoDao mUserDao;
    private SQLiteDatabase mDB;

    /**
     * Does nothing if openDatabase has not run; an error while closing is printed, not thrown.
     */
    public void closeDatabase() {
        if (mDB != null) {
            try {
                mDB.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the user is missing, the query fails, or roles is empty.
     */
    public List getAllRoleByUserId(int uid) {
        QueryBuilder query = mUserDao.queryBuilder();
        try {
            query.where(Properties.Uid.eq(uid));
            // query.unique() is expected to give one row; a missing row leads to a null dereference
            // that the outer catch turns into a null return.
            String rolesStr = ((UserInfo) query.unique()).getRoles();
            if (!TextUtils.isEmpty(rolesStr)) {
                // For example, roles "3,7,x" splits into three tokens; "x" fails to parse and is
                // skipped, giving [3, 7]. If every token fails, an empty list is returned, not
                // null.
                String[] tempArr = rolesStr.split(",");
                List<Integer> roles = new ArrayList<Integer>(tempArr.length);
                int temp;
                for (String tempStr : tempArr) {
                    try {
                        temp = Integer.parseInt(tempStr);
                        roles.add(Integer.valueOf(temp));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return roles;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the stored roles string is null or empty, or when any exception occurred
        // above.
        return null;
    }

    // Returns the user with the given uid, or null if it cannot be loaded
    public UserInfo getUserInfoByUid(int uid) {
        UserInfo userInfo = null;
        QueryBuilder query = mUserDao.queryBuilder();
        query.where(Properties.Uid.eq(uid));
        try {
            // Runs the query a second time as a list, only for the debug log; an exception here
            // also skips unique() and leaves the result null.
            Log.d("db", "user info list --> " + query.build().list());
            // UID is a UNIQUE column, so at most one row can match; no match gives null.
            userInfo = (UserInfo) query.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public void openDatabase() {
        // Each call builds a new helper and session and replaces all four fields.
        DevOpenHelper helper = new DevOpenHelper(WUYEApplication.getContext(), "wuye-db", null);
        mDB = helper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDB);
        mDaoSession = mDaoMaster.newSession();
        mUserDao = mDaoSession.getUserInfoDao();
    }

    public void saveOrUpdateUser(UserInfo userInfo) {
        if (userInfo != null) {
            UserInfo tempUserInfo = this.getUserInfoByUid(userInfo.getUid());
            if (tempUserInfo != null) {
                // update() finds the row by its _id key, so the incoming object takes the stored
                // row's id before the update.
                userInfo.setId(tempUserInfo.getId());
                mUserDao.update(userInfo);
            } else {
                // No row has this uid, so the object is written as a new row, or replaces a row
                // with the same key.
                mUserDao.insertOrReplace(userInfo);
            }
        }
    }

    public void saveUser(UserInfo userInfo) {
        // A plain insert, so a uid that already exists breaks the UNIQUE constraint on UID and the
        // insert fails.
        mUserDao.insert(userInfo);
    }
}
