/*
 * Maps ChallengeTagEntity objects to rows of a SQLite table through greenDAO, keyed by an
 * autoincrementing Long _id. Static helpers build and drop the table. bindValues writes an
 * entity's five fields into a prepared statement, and readEntity and readKey read them back, both
 * in the column order fixed by Properties and the CREATE TABLE text. The two update methods run
 * raw SQL inside a session transaction, outside greenDAO's entity tracking, so each ends with
 * refresh to clear the identity scopes. The table name is a mutable static that createTable and
 * dropTable overwrite when given a non-empty name, and the static helpers and log messages use
 * whatever it holds.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChallengeTagEntity;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class ChallengeTagEntityDao extends AbstractDao<ChallengeTagEntity, Long> {

    /**
     * Shared by every instance and by the static helpers; it is replaced whenever createTable or
     * dropTable gets a non-empty name, so a create with a custom name changes what the shorter
     * overloads act on afterwards.
     */
    public static String TABLENAME = "CHALLENGE_TAG_ENTITY";

    public ChallengeTagEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config, null);
    }

    public ChallengeTagEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // An empty or null name keeps the current TABLENAME; for example createTable(db, true, "")
        // creates CHALLENGE_TAG_ENTITY if nothing has replaced the name earlier.
        if (!TextUtils.isEmpty(tableName)) TABLENAME = tableName;
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Builds the statement from the given name without touching TABLENAME; with ifNotExists true
     * and name T it yields CREATE TABLE IF NOT EXISTS "T" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT
     * ,...). The column order here must match the Properties ordinals and the bind and read
     * indices.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(constraint).append("\"").append(tableName).append("\"")
                .append(" (")
                .append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ")
                .append(",\"I_CREATE_TIME\" INTEGER")
                .append(",\"TAG_IMG_URL\" TEXT")
                .append(",\"TAG_NAME\" TEXT")
                .append(",\"TAG_ID\" TEXT")
                .append(");");
        return sb.toString();
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists, String tableName) {
        if (!TextUtils.isEmpty(tableName)) TABLENAME = tableName;
        // The name is wrapped in double quotes so SQLite reads it as an identifier; without
        // ifExists, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Binds 1-based parameters in column order: _id, I_CREATE_TIME, TAG_IMG_URL, TAG_NAME, TAG_ID.
     * clearBindings first resets the previous entity's values, so a null field stays unbound and
     * is written as NULL; a null id therefore lets SQLite assign the next rowid on insert.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ChallengeTagEntity entity) {
        if (stmt == null || entity == null) return;
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(2, iCreateTime);
        }

        String tagImgUrl = entity.getTagImgUrl();
        if (tagImgUrl != null) {
            stmt.bindString(3, tagImgUrl);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(4, tagName);
        }

        String tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindString(5, tagId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both
     * overloads must use the same indices when a column changes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChallengeTagEntity entity) {
        if (stmt == null || entity == null) return;
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(2, iCreateTime);
        }

        String tagImgUrl = entity.getTagImgUrl();
        if (tagImgUrl != null) {
            stmt.bindString(3, tagImgUrl);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(4, tagName);
        }

        String tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindString(5, tagId);
        }
    }

    /**
     * The key is the first column of this entity's block, so it is read at offset + 0; a NULL _id
     * gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's five columns start in the cursor, so a row can carry other
     * columns before them. Each column is checked with isNull so a NULL stays null instead of
     * being read as 0.
     */
    @Override
    public ChallengeTagEntity readEntity(Cursor cursor, int offset) {
        ChallengeTagEntity entity = new ChallengeTagEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }


    /**
     * Refills an existing entity in place with the same column layout as the constructor form,
     * overwriting every field including the id.
     */
    @Override
    public void readEntity(Cursor cursor, ChallengeTagEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setICreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTagImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTagName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTagId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Copies the SQLite rowid of the new row into the entity; since _id is INTEGER PRIMARY KEY,
     * rowid and _id are the same value, so rowId 42 makes getId() return 42.
     */
    @Override
    public final Long updateKeyAfterInsert(ChallengeTagEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChallengeTagEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed only once it has an id, which a new object gets after insert
     * through updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(ChallengeTagEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column metadata for queries: each ordinal equals the cursor offset used in readEntity, and
     * only Id is flagged as the primary key, mapped to column _id.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");

        public static final Property ICreateTime = new Property(1, Long.class, "iCreateTime", false, "I_CREATE_TIME");

        public static final Property TagImgUrl = new Property(2, String.class, "tagImgUrl", false, "TAG_IMG_URL");

        public static final Property TagName = new Property(3, String.class, "tagName", false, "TAG_NAME");

        public static final Property TagId = new Property(4, String.class, "tagId", false, "TAG_ID");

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
                    // The table comes from the DAO's config through getTablename, while the error
                    // log below uses the static TABLENAME.
                    String mTABLENAME = getTablename();
                    return getSQLiteDatabase().update(mTABLENAME, cValues, where, whereArgs);
                }
            });

        } catch (Exception e) {
            StringUtils.logException(new StringBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
            st = -1;
        }
        // Runs after success and failure alike, so cached entities are dropped whenever this
        // method returns.
        refresh();
        return st;
    }

    /**
     * @param mSQL 一条语句
     */
    public int update(final String mSQL) {
        int st = 0;
        try {
            // Returns 0 when the statement succeeds, because execSQL gives no row count, and -1
            // when it fails. Exceptions are logged, not thrown.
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
