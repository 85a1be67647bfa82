/*
 * Maps ContactType objects to a SQLite table through greenDAO, keyed by the text USER_NAME column
 * rather than the numeric _ID column. createTable builds the table and then two indexes whose
 * names and targets come from the static TABLENAME, so the table name must be settled before the
 * index SQL is built. bindValues, readEntity and readKey move eight fields between entity and row
 * in one fixed column order shared with Properties. The two update methods run raw SQL in a
 * session transaction and then call refresh to empty the identity scopes, because those writes do
 * not pass through greenDAO's cache.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ContactType;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class ContactTypeDao extends AbstractDao<ContactType, String> {

    /**
     * Mutable and shared: createTable and dropTable replace it when given a non-empty name, and
     * the index builders read it directly instead of taking a name argument.
     */
    public static String TABLENAME = "CONTACT_TYPE";

    public ContactTypeDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config, null);
    }

    public ContactTypeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // Must run before the index calls below, which read TABLENAME; for example createTable(db,
        // true, "CT2") creates indexes IDX_CONTACT_TYPE_USER_NAME_CT2 and
        // IDX_CONTACT_TYPE_CREATE_TIME_CT2 on table CT2.
        if (!TextUtils.isEmpty(tableName)) TABLENAME = tableName;
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // Indexes are created after the table because CREATE INDEX needs the table to exist.
        sql = getIndex_IDX_CONTACT_TYPE_USER_NAME(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = getIndex_IDX_CONTACT_TYPE_CREATE_TIME(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * USER_NAME is the primary key and NOT NULL, so SQLite rejects a ContactType row without a
     * user name; _ID is a plain INTEGER with no autoincrement and holds only what is bound. This
     * column order fixes the bind indices 1 to 8 and the read offsets 0 to 7.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(constraint).append("\"").append(tableName).append("\"")
                .append(" (")
                .append("\"_ID\" INTEGER")
                .append(",\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ")
                .append(",\"BIT_MASK\" INTEGER")
                .append(",\"BIT_VAL\" INTEGER")
                .append(",\"REMARK\" TEXT")
                .append(",\"SOURCE\" INTEGER")
                .append(",\"CREATE_TIME\" INTEGER")
                .append(",\"CONTACT_TYPE\" INTEGER")
                .append(");");
        return sb.toString();
    }

    public static String getIndex_IDX_CONTACT_TYPE_CREATE_TIME(boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The index name carries the table name as a suffix, so tables created under different
        // names get distinct indexes; with the default name this is
        // [IDX_CONTACT_TYPE_CREATE_TIME_CONTACT_TYPE] on [CONTACT_TYPE]. Square brackets quote the
        // identifiers for SQLite.
        StringBuilder sb = new StringBuilder("CREATE INDEX ").append(constraint).append("[IDX_CONTACT_TYPE_CREATE_TIME_").append(TABLENAME).append("]");
        sb.append(" ON [").append(TABLENAME).append("]");
        sb.append(" (\"CREATE_TIME\");");
        return sb.toString();
    }

    public static String getIndex_IDX_CONTACT_TYPE_USER_NAME(boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Same naming pattern on USER_NAME, giving [IDX_CONTACT_TYPE_USER_NAME_CONTACT_TYPE] with
        // the default table name.
        StringBuilder sb = new StringBuilder("CREATE INDEX ").append(constraint).append("[IDX_CONTACT_TYPE_USER_NAME_").append(TABLENAME).append("]");
        sb.append(" ON [").append(TABLENAME).append("]");
        sb.append(" (\"USER_NAME\");");
        return sb.toString();
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists, String tableName) {
        // A non-empty name replaces TABLENAME; SQLite drops the table's indexes together with it.
        if (!TextUtils.isEmpty(tableName)) TABLENAME = tableName;
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Binds 1-based parameters in column order from _ID to CONTACT_TYPE after clearBindings, so
     * each null field is written as NULL rather than keeping a previous entity's value. A null
     * userName leaves the primary key unbound, and the NOT NULL constraint then rejects the row.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ContactType entity) {
        if (stmt == null || entity == null) return;
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        Long bitMask = entity.getBitMask();
        if (bitMask != null) {
            stmt.bindLong(3, bitMask);
        }

        Long bitVal = entity.getBitVal();
        if (bitVal != null) {
            stmt.bindLong(4, bitVal);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        Integer source = entity.getSource();
        // source is an Integer, but the statement only binds integers as long, so it is widened
        // here; readEntity narrows it back with getInt.
        if (source != null) {
            stmt.bindLong(6, source);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }

        Long contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindLong(8, contactType);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must keep the
     * same indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ContactType entity) {
        if (stmt == null || entity == null) return;
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        Long bitMask = entity.getBitMask();
        if (bitMask != null) {
            stmt.bindLong(3, bitMask);
        }

        Long bitVal = entity.getBitVal();
        if (bitVal != null) {
            stmt.bindLong(4, bitVal);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(6, source);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }

        Long contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindLong(8, contactType);
        }
    }

    /**
     * The key is in the second column, so it is read at offset + 1, not at offset + 0 where _ID
     * sits.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Reads the eight columns starting at offset, in Properties order; the isNull checks keep NULL
     * columns as null instead of reading 0 into the numeric wrappers.
     */
    @Override
    public ContactType readEntity(Cursor cursor, int offset) {
        ContactType entity = new ContactType(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7)
        );
        return entity;
    }


    /**
     * Overwrites every field of an existing object, userName included, from the same column
     * layout.
     */
    @Override
    public void readEntity(Cursor cursor, ContactType entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBitMask(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBitVal(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setContactType(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    /**
     * The key is userName, which the caller sets before insert, so the SQLite rowId is not stored
     * on the entity and the returned key is the current user name, unchanged by the insert.
     */
    @Override
    public final String updateKeyAfterInsert(ContactType entity, long rowId) {
        return entity.getUserName();
    }

    @Override
    public String getKey(ContactType entity) {
        if (entity != null) {
            return entity.getUserName();
        } else {
            return null;
        }
    }

    /**
     * Having a key means having a non-null userName; _id plays no part.
     */
    @Override
    public boolean hasKey(ContactType entity) {
        return entity.getUserName() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals match cursor offsets. UserName is the only property flagged as primary key, and _id
     * maps to column _ID as an ordinary field.
     */
    public static class Properties {

        public static final Property _id = new Property(0, Long.class, "_id", false, "_ID");

        public static final Property UserName = new Property(1, String.class, "userName", true, "USER_NAME");

        public static final Property BitMask = new Property(2, Long.class, "bitMask", false, "BIT_MASK");

        public static final Property BitVal = new Property(3, Long.class, "bitVal", false, "BIT_VAL");

        public static final Property Remark = new Property(4, String.class, "remark", false, "REMARK");

        public static final Property Source = new Property(5, Integer.class, "source", false, "SOURCE");

        public static final Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");

        public static final Property ContactType = new Property(7, Long.class, "contactType", false, "CONTACT_TYPE");

    }

    /**
     * Runs the raw update inside a session transaction and returns the affected row count. On any
     * exception it logs and returns -1.
     */
    public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
        int st = 0;
        try {
            st = getSession().callInTx(new Callable<Integer>() {

                @Override
                public Integer call() throws Exception {
                    // The table comes from the DAO config, while the log message below uses the
                    // static TABLENAME.
                    String mTABLENAME = getTablename();
                    return getSQLiteDatabase().update(mTABLENAME, cValues, where, whereArgs);
                }
            });

        } catch (Exception e) {
            StringUtils.logException(new StringBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
            st = -1;
        }
        // Clears cached entities after success and failure alike.
        refresh();
        return st;
    }

    /**
     * @param mSQL 一条语句
     */
    public int update(final String mSQL) {
        int st = 0;
        try {
            // Returns 0 when the statement succeeds and -1 when it fails. Exceptions are logged,
            // not thrown.
            st = getSession().callInTx(new Callable<Integer>() {

                @Override
                public Integer call() throws Exception {
                    getSQLiteDatabase().execSQL(mSQL);
                    return 0;
                }
            });

        } catch (Exception e) {
            StringBuilder builder = new StringBuilder("updateException '");
            StringUtils.append(builder, TABLENAME, "' sql = '", mSQL, "'  ; e.getMessage = ");
            StringUtils.logException(e, builder, TABLENAME);
            st = -1;
        }
        // refresh also runs after a failed statement, so the caches are emptied on every call.
        refresh();
        return st;
    }

    /**
     * Casts the raw object behind greenDAO's Database to Android's SQLiteDatabase; this requires
     * the session to be opened over an Android SQLiteDatabase, as DaoMaster does through
     * StandardDatabase.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    public void refresh() {
        // Raw updates bypass the identity scope, so cached entities are dropped.
        if (null != identityScope) {
            identityScope.clear();
        }
        // Each scope is checked for null before clearing, because a session can be opened without
        // an identity scope.
        if (null != identityScopeLong) {
            identityScopeLong.clear();
        }
    }

}
