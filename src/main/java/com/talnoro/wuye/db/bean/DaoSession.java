package com.talnoro.wuye.db.bean;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Session holding the single UserInfoDao, built from the config registered for UserInfoDao.class.
 */
public class DaoSession extends AbstractDaoSession {

	private final DaoConfig userInfoDaoConfig;

	private final UserInfoDao userInfoDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType,
			Map daoConfigMap) {
		super(db);

		// The shared config is copied with clone() before the identity scope is set, so the entry in
		// daoConfigMap itself is left unchanged.
		userInfoDaoConfig = ((DaoConfig) daoConfigMap.get(UserInfoDao.class)).clone();
		userInfoDaoConfig.initIdentityScope(identityScopeType);

		userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

		registerDao(UserInfo.class, userInfoDao);
	}
	
	/**
	 * Clears only the UserInfo identity scope of this session; the stored rows are kept.
	 */
	public void clear() {
		userInfoDaoConfig.getIdentityScope().clear();
	}

	public UserInfoDao getUserInfoDao() {
		return userInfoDao;
	}

}
