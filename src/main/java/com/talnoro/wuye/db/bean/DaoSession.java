package com.talnoro.wuye.db.bean;

import a.a.a.b.d;
import a.a.a.c.a_2;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Session holding the single UserInfoDao, built from the config registered for UserInfoDao.class.
 */
public class DaoSession extends c_2 {

	private final a_2 userInfoDaoConfig;

	private final UserInfoDao userInfoDao;

	public DaoSession(SQLiteDatabase db, d identityScopeType,
			Map daoConfigMap) {
		super(db);

		// The shared config is copied with a() before the identity scope is set, so the entry in
		// daoConfigMap itself is left unchanged.
		userInfoDaoConfig = ((a_2) daoConfigMap.get(UserInfoDao.class)).a();
		userInfoDaoConfig.a(identityScopeType);

		userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

		registerDao(UserInfo.class, userInfoDao);
	}
	
	/**
	 * Clears only the UserInfo identity scope of this session; the stored rows are kept.
	 */
	public void clear() {
		userInfoDaoConfig.b().a();
	}

	public UserInfoDao getUserInfoDao() {
		return userInfoDao;
	}

}
