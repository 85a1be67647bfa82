/*
 * Maps GameInfoEntity objects to rows of a SQLite table through greenDAO, and also issues raw SQL
 * against that table. createTable and dropTable build their DDL from the static TABLENAME, which
 * they overwrite whenever a non-empty name is passed, so the index SQL and log text generated
 * afterwards all follow the most recent name. Writes go through the bindValues methods, and reads
 * through readKey and readEntity. All of them share one column order, so statement bind index =
 * Property ordinal + 1 and cursor position = offset + ordinal. The two update methods run raw SQL
 * in a session transaction and then call refresh(), so the identity caches do not keep rows the
 * raw statement changed.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameInfoEntity;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_INFO_ENTITY".
*/
public class GameInfoEntityDao extends AbstractDao<GameInfoEntity, Long> {

    /**
     * Mutable and shared by every instance: passing a non-empty name to createTable or dropTable
     * replaces it for all later static calls, index names and log messages.
     */
    public static String TABLENAME = "GAME_INFO_ENTITY";
    /**
     * Properties of entity GameInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0..13 must stay in step with the CREATE TABLE column order, the bind indexes
         * (ordinal + 1) and the cursor offsets in readEntity. Reordering any one of them without
         * the others shifts every value into the wrong column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IGameId = new Property(1, Long.class, "iGameId", false, "I_GAME_ID");
        public final static Property PcIcon = new Property(2, String.class, "pcIcon", false, "PC_ICON");
        public final static Property PcIconThumb = new Property(3, String.class, "pcIconThumb", false, "PC_ICON_THUMB");
        public final static Property PcCover = new Property(4, String.class, "pcCover", false, "PC_COVER");
        public final static Property PcCoverThumb = new Property(5, String.class, "pcCoverThumb", false, "PC_COVER_THUMB");
        public final static Property PcGameName = new Property(6, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static Property INameCount = new Property(7, Integer.class, "iNameCount", false, "I_NAME_COUNT");
        public final static Property PtNameList = new Property(8, String.class, "ptNameList", false, "PT_NAME_LIST");
        public final static Property IHotFlag = new Property(9, Integer.class, "iHotFlag", false, "I_HOT_FLAG");
        public final static Property IIsFollow = new Property(10, Integer.class, "iIsFollow", false, "I_IS_FOLLOW");
        public final static Property ILiveRoomCount = new Property(11, Integer.class, "iLiveRoomCount", false, "I_LIVE_ROOM_COUNT");
        public final static Property GameType = new Property(12, Integer.class, "gameType", false, "GAME_TYPE");
        public final static Property PcTagName = new Property(13, String.class, "pcTagName", false, "PC_TAG_NAME");
    }


    /**
     * Passes a null session to the base DAO. The update methods reach the transaction through
     * getSession(), so they need the session-taking constructor.
     */
    public GameInfoEntityDao(DaoConfig config) {
        super(config, null);
    }
    
    public GameInfoEntityDao(DaoConfig config, DaoSessionSys daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * The name is stored before any SQL is built because the index builder reads the static
     * TABLENAME, not a parameter. With "GAME_INFO_2" the table and its index are both created for
     * GAME_INFO_2, and an empty or null name keeps the current value.
     */
    public static void createTable(Database db, boolean ifNotExists, String strNewTableName) {

            if (!TextUtils.isEmpty(strNewTableName)) {
                TABLENAME = strNewTableName;
            }

        String sql = getCreateTableSql(ifNotExists,TABLENAME);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }

        // The unique index runs after the table exists, so any insert that repeats an I_GAME_ID
        // value fails with a constraint error instead of adding a second row.
        String sql_1 = getIndex_IDX_GAME_INFO_ENTITY_I_GAME_ID(ifNotExists);
        if(!TextUtils.isEmpty(sql_1)){
            db.execSQL(sql_1);
        }
    }

    /**
     * Uses only its argument for the name and never touches TABLENAME. For example, (true, "T")
     * yields CREATE TABLE IF NOT EXISTS "T" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,...
     * "PC_TAG_NAME" TEXT);.
     */
    public static String getCreateTableSql(boolean ifNotExists,String strTableName){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";

        String sbSql = StringUtils.concat("CREATE TABLE " , constraint , "\"" , strTableName ,
                "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"I_GAME_ID\" INTEGER," + // 1: iGameId
                "\"PC_ICON\" TEXT," + // 2: pcIcon
                "\"PC_ICON_THUMB\" TEXT," + // 3: pcIconThumb
                "\"PC_COVER\" TEXT," + // 4: pcCover
                "\"PC_COVER_THUMB\" TEXT," + // 5: pcCoverThumb
                "\"PC_GAME_NAME\" TEXT," + // 6: pcGameName
                "\"I_NAME_COUNT\" INTEGER," + // 7: iNameCount
                "\"PT_NAME_LIST\" TEXT," + // 8: ptNameList
                "\"I_HOT_FLAG\" INTEGER," + // 9: iHotFlag
                "\"I_IS_FOLLOW\" INTEGER," + // 10: iIsFollow
                "\"I_LIVE_ROOM_COUNT\" INTEGER," + // 11: iLiveRoomCount
                "\"GAME_TYPE\" INTEGER," + // 12: gameType
                "\"PC_TAG_NAME\" TEXT);" );
        return sbSql;
    }

    /**
     * The index name is IDX_GAME_INFO_ENTITY_I_GAME_ID_ followed by the current TABLENAME, so each
     * renamed table gets its own index name. With TABLENAME "T" this gives CREATE UNIQUE INDEX
     * [IDX_GAME_INFO_ENTITY_I_GAME_ID_T] ON [T] ("I_GAME_ID");.
     */
    public static String getIndex_IDX_GAME_INFO_ENTITY_I_GAME_ID(boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";

        StringBuilder sb = StringUtils.newBuilder(
                "CREATE UNIQUE INDEX " , constraint , "[IDX_GAME_INFO_ENTITY_I_GAME_ID_").append(TABLENAME).append("] ON [");

        return StringUtils.appendToString(sb, TABLENAME, "] (\"I_GAME_ID\");");
    }

    /**
     * The cast requires the greenDAO Database to wrap a plain android SQLiteDatabase. In the
     * update methods a ClassCastException here is caught like any other failure and yields -1.
     */
    public SQLiteDatabase getSQLiteDatabase(){
        return (SQLiteDatabase)getDatabase().getRawDatabase();
    }

    /**
     * Clears both greenDAO identity caches inherited from AbstractDao. Without this, loads after a
     * raw update could return cached entities with the old column values, because raw SQL bypasses
     * the caches.
     */
    public void refresh() {

        if (identityScope != null) {
            identityScope.clear();
        }

        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }

    /**
     * Runs the update inside a session transaction and returns the number of rows changed. Any
     * exception is logged, not rethrown, and the result is -1. refresh() runs on both paths.
     */
    public int update(final ContentValues values, final String whereClause, final String[] whereArgs) {
        // Stays 0 only if callInTx returns normally. Otherwise the catch sets -1, which callers
        // can tell apart from "no rows matched" (0).
        int result = 0;

        try {
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {

                    // getTablename() comes from the DAO config, not from the static TABLENAME.
                    // After a rename through createTable the two can name different tables.
                    final String table = getTablename();
                    SQLiteDatabase db = getSQLiteDatabase();
                    // Returns SQLite's count of changed rows. A whereClause of null updates every
                    // row.
                    return db.update(table, values, whereClause, whereArgs);
                }
            });

        } catch (Exception e) {
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME,
                    "' e.getMessage = ", e, TABLENAME);
            result = -1;
        }

        // Runs after both success and failure, so the caches are emptied even when the transaction
        // rolled back.
        refresh();
        return result;
    }

    /**
     * Returns 0 on success, because execSQL reports no row count, and -1 on failure. Exceptions
     * are logged with the SQL text and swallowed.
     */
    public int update(final String sql) {

        int result = 0;

        try {
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    SQLiteDatabase db = getSQLiteDatabase();
                    // execSQL runs a single statement and returns no count, hence the fixed 0.
                    db.execSQL(sql);
                    return 0;
                }
            });

        } catch (Exception e) {

            // The log text embeds the full SQL string, so a failing statement can be found from
            // the log alone.
            StringBuilder sb = StringUtils.newBuilder("updateException '");
            StringUtils.append(sb, TABLENAME, "' sql = '", sql,
                    "'  ; e.getMessage = ");
            StringUtils.logException(e, sb, TABLENAME);
            result = -1;
        }

        refresh();
        return result;
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists,String TableName) {
        // Same side effect as createTable: a non-empty name becomes the new TABLENAME before the
        // DROP runs.
        if (!TextUtils.isEmpty(TableName)) {
            TABLENAME = TableName;
        }

        String ifExistsSql = ifExists ? "IF EXISTS " : "";
        // With ifExists true and TABLENAME "T", the statement is DROP TABLE IF EXISTS "T". With
        // false, dropping a missing table throws from execSQL.
        db.execSQL(StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExistsSql, "\"" , TABLENAME, "\""));
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GameInfoEntity entity) {
        if (stmt == null || entity == null) {
            return;
        }

        // Clearing first matters because statements are reused. A null field is skipped rather
        // than bound, so it must reset to SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and the AUTOINCREMENT primary key then assigns the
        // next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(2, iGameId);
        }
 
        String pcIcon = entity.getPcIcon();
        if (pcIcon != null) {
            stmt.bindString(3, pcIcon);
        }
 
        String pcIconThumb = entity.getPcIconThumb();
        if (pcIconThumb != null) {
            stmt.bindString(4, pcIconThumb);
        }
 
        String pcCover = entity.getPcCover();
        if (pcCover != null) {
            stmt.bindString(5, pcCover);
        }
 
        String pcCoverThumb = entity.getPcCoverThumb();
        if (pcCoverThumb != null) {
            stmt.bindString(6, pcCoverThumb);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(7, pcGameName);
        }
 
        Integer iNameCount = entity.getINameCount();
        if (iNameCount != null) {
            // Integer fields are widened to long for binding, since SQLite INTEGER holds 64-bit
            // values.
            stmt.bindLong(8, iNameCount);
        }
 
        String ptNameList = entity.getPtNameList();
        if (ptNameList != null) {
            stmt.bindString(9, ptNameList);
        }
 
        Integer iHotFlag = entity.getIHotFlag();
        if (iHotFlag != null) {
            stmt.bindLong(10, iHotFlag);
        }
 
        Integer iIsFollow = entity.getIIsFollow();
        if (iIsFollow != null) {
            stmt.bindLong(11, iIsFollow);
        }
 
        Integer iLiveRoomCount = entity.getILiveRoomCount();
        if (iLiveRoomCount != null) {
            stmt.bindLong(12, iLiveRoomCount);
        }
 
        Integer gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindLong(13, gameType);
        }
 
        String pcTagName = entity.getPcTagName();
        if (pcTagName != null) {
            stmt.bindString(14, pcTagName);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GameInfoEntity entity) {
        if (stmt == null || entity == null) {
            return;
        }

        // Mirrors the SQLiteStatement variant for greenDAO's DatabaseStatement wrapper. Both must
        // change together whenever a column is added or moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(2, iGameId);
        }
 
        String pcIcon = entity.getPcIcon();
        if (pcIcon != null) {
            stmt.bindString(3, pcIcon);
        }
 
        String pcIconThumb = entity.getPcIconThumb();
        if (pcIconThumb != null) {
            stmt.bindString(4, pcIconThumb);
        }
 
        String pcCover = entity.getPcCover();
        if (pcCover != null) {
            stmt.bindString(5, pcCover);
        }
 
        String pcCoverThumb = entity.getPcCoverThumb();
        if (pcCoverThumb != null) {
            stmt.bindString(6, pcCoverThumb);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(7, pcGameName);
        }
 
        Integer iNameCount = entity.getINameCount();
        if (iNameCount != null) {
            stmt.bindLong(8, iNameCount);
        }
 
        String ptNameList = entity.getPtNameList();
        if (ptNameList != null) {
            stmt.bindString(9, ptNameList);
        }
 
        Integer iHotFlag = entity.getIHotFlag();
        if (iHotFlag != null) {
            stmt.bindLong(10, iHotFlag);
        }
 
        Integer iIsFollow = entity.getIIsFollow();
        if (iIsFollow != null) {
            stmt.bindLong(11, iIsFollow);
        }
 
        Integer iLiveRoomCount = entity.getILiveRoomCount();
        if (iLiveRoomCount != null) {
            stmt.bindLong(12, iLiveRoomCount);
        }
 
        Integer gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindLong(13, gameType);
        }
 
        String pcTagName = entity.getPcTagName();
        if (pcTagName != null) {
            stmt.bindString(14, pcTagName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so position offset + 0 holds _id. A
        // NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final Long updateKeyAfterInsert(GameInfoEntity entity, long rowId) {
        // Writes the row id SQLite generated back into the entity, so after insert the caller's
        // object carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameInfoEntity entity) {
        // Returns null for a null entity instead of dereferencing it.
        return entity != null ? entity.getId(): null;
    }

    @Override
    public boolean hasKey(GameInfoEntity entity) {
        // A null id means the entity has not been inserted yet, or its key was cleared.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets greenDAO's update, save and refresh methods work on loaded entities.
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, GameInfoEntity entity, int offset) {
        // Adding 0 leaves offset unchanged. The column positions that follow are still relative to
        // the start of this entity's block, which can be non-zero when the cursor also holds
        // joined columns.
        offset = offset + 0;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIGameId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPcIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcIconThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcCoverThumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPcGameName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Integer columns are read with getInt, so a stored value outside the int range would be
        // truncated when loaded into these Integer fields.
        entity.setINameCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPtNameList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIHotFlag(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIIsFollow(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setILiveRoomCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setGameType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPcTagName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    @Override
    public GameInfoEntity readEntity(Cursor cursor, int offset) {
        // The argument order must match GameInfoEntity's constructor and the Properties ordinals.
        // Each NULL column becomes a null field, not 0 or an empty string.
        GameInfoEntity entity = new GameInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iGameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcIconThumb
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcCover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcCoverThumb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pcGameName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // iNameCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ptNameList
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // iHotFlag
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // iIsFollow
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // iLiveRoomCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // gameType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // pcTagName
        );
        return entity;
    }
     
   }
