/*
 * Maps UserInfo to the USER_INFO table for greenDAO. Properties gives each field an ordinal and a
 * column name, and createTable and dropTable manage the schema. bindValues writes an entity into a
 * statement's parameters in column order, and readEntity reads them back from a cursor starting at
 * an offset. Property ordinal i, bind index i+1 and cursor column offset+i must all refer to the
 * same column, so a schema change has to touch all of them together. The Object overloads only
 * cast and delegate to the typed methods.
 */
package com.talnoro.wuye.db.bean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao {

    /**
     * createTable and dropTable write 'USER_INFO' out themselves, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.
     */
    public static class Properties {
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
         * Ordinal 3 pairs with bind index 4 and cursor column offset+3; the CODE column is NOT
         * NULL.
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
    
        /**
         * Ordinal 6 pairs with bind index 7; the column allows NULL, so the field is boxed.
         */
        public final static Property DtInsert = new Property(6, Long.class, "dtInsert", false, "DT_INSERT");
    
        /**
         * 物业公司id
         */
        public final static Property CompanyId = new Property(7, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(8, String.class, "companyName", false, "COMPANY_NAME");
        /**
         * The last ordinal, 9; it holds the comma-joined string built by UserInfo.buildRoles.
         */
        public final static Property Roles = new Property(9, String.class, "roles", false, "ROLES");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins "CREATE TABLE IF NOT EXISTS 'USER_INFO' (".
        // The UNIQUE constraint on UID makes a second row with the same uid fail on insert.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'UID' INTEGER NOT NULL UNIQUE ," + // 1: uid
                "'MOBILE' TEXT NOT NULL ," + // 2: mobile
                "'CODE' TEXT NOT NULL ," + // 3: code
                "'NICK_NAME' TEXT," + // 4: nickName
                "'TYPE' INTEGER," + // 5: type
                "'DT_INSERT' INTEGER," + // 6: dtInsert
                "'COMPANY_ID' INTEGER," + // 7: companyId
                "'COMPANY_NAME' TEXT," + // 8: companyName
                "'ROLES' TEXT);"); // 9: roles
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, this gives "DROP TABLE IF EXISTS 'USER_INFO'", which does not fail
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // The statement may be reused between entities, so clearing first makes every parameter
        // skipped below NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite's AUTOINCREMENT assigns the key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        // Bound without a null check; Android's bindString throws IllegalArgumentException on
        // null, which matches the NOT NULL columns.
        stmt.bindString(3, entity.getMobile());
        stmt.bindString(4, entity.getCode());

        String nickName = entity.getNickName();
        if (nickName != null) {
            // Each nullable field is bound only when set; otherwise it stays NULL because the
            // bindings were cleared above.
            stmt.bindString(5, nickName);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        Long dtInsert = entity.getDtInsert();
        if (dtInsert != null) {
            stmt.bindLong(7, dtInsert);
        }
 
        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(8, companyId);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(9, companyName);
        }
 
        String roles = entity.getRoles();
        if (roles != null) {
            stmt.bindString(10, roles);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object obj) {

        bindValues(stmt, (UserInfo) obj);

    }

    /**
     * A new entity that has not been inserted has a null id, so it yields a null key just like a
     * null entity.
     */
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((UserInfo) entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // offset lets the entity start partway through a row; with offset 0 it reads columns 0 to
        // 9. uid, mobile and code are read without isNull checks because those columns are NOT
        // NULL.
        UserInfo entity = new UserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // uid
                cursor.getString(offset + 2), // mobile
                cursor.getString(offset + 3), // code
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // dtInsert
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // companyId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // roles
        );
        return entity;
    }

    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Uses the same column mapping as the constructor form, but overwrites the fields of an
        // existing object in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setMobile(cursor.getString(offset + 2));
        entity.setCode(cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDtInsert(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCompanyId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCompanyName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoles(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (UserInfo) entity, offset);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset+0, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id equals _id. For example, an insert
        // returning rowId 5 leaves getId() at 5, which later lets saveOrUpdateUser update that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#updateKeyAfterInsert(java.lang.Object,long)
	 */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {

        return updateKeyAfterInsert((UserInfo) entity, rowId);

    }

}
