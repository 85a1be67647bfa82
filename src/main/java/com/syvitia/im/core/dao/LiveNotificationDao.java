/*
 * Stores LiveNotification entities in a thirteen-column SQLite table keyed by an autoincrementing
 * _id, through greenDAO's AbstractDao. The static methods create and drop the table under the
 * shared, renamable TABLENAME. On insert, bindValues leaves a null id unbound so SQLite picks the
 * key, and updateKeyAfterInsert copies that rowId back into the entity; readEntity maps cursor
 * columns back to fields in the same order. The update methods run raw SQL in a session
 * transaction and then clear the identity caches through refresh, so later loads reflect the
 * changed rows.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.LiveNotification;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by Long because _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid.
 */
public class LiveNotificationDao extends AbstractDao<LiveNotification, Long> {

    /**
     * Shared by all instances; createTable and dropTable overwrite it when given a non-empty name,
     * and later drops, creates and log lines use the new value.
     */
    public static String TABLENAME = "LIVE_NOTIFICATION";

    public LiveNotificationDao(DaoConfig daoConfig){
        super(daoConfig, null);
    }
    
    /**
     * This constructor supplies the session that getSession returns to the update methods.
     */
    public LiveNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    public static void createTable(Database db, boolean ifNotExists){
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * TABLENAME changes only for a non-empty name, and the SQL below always uses TABLENAME.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName){
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // TABLENAME is passed rather than tableName, so createTable(db, false, null) builds the
        // table under the current static name.
        final String sql = getCreateTableSql(ifNotExists, TABLENAME);
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
	}

    /**
     * Columns run in ordinal order 0 to 12; readEntity reads offset+n and bindValues binds index
     * n+1 for the column with ordinal n, so a new column needs a matching slot in each.
     * AUTOINCREMENT keeps SQLite from reusing an id, even after rows are deleted.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        return StringUtils.concat("CREATE TABLE ", ifNotExists? "IF NOT EXISTS " : "", "\"", tableName, "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," // 0: id
                + "\"USER_NAME\" TEXT," // 1: userName
                + "\"NICK_NAME\" TEXT," // 2: nickName
                + "\"AVATAR\" TEXT," // 3: avatar
                + "\"LEVEL\" INTEGER," // 4: level
                + "\"CONTENT\" TEXT," // 5: content
                + "\"ROOM_NAME\" TEXT," // 6: roomName
                + "\"ROOM_DESC\" TEXT," // 7: roomDesc
                + "\"ROOM_COVER\" TEXT," // 8: roomCover
                + "\"ROOM_TAG\" TEXT," // 9: roomTag
                + "\"CAUID\" INTEGER," // 10: CAUId
                + "\"ROOM_ID\" INTEGER," // 11: roomId
                + "\"TIME\" INTEGER);"); // 12: time
    }
    
    public static void dropTable(Database db, boolean ifExists){
        dropTable(db, ifExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists, String tableName){
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String sql = StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"", TABLENAME, "\"");
        // Nothing guards this statement, so with ifExists false and no such table, execSQL throws.
        db.execSQL(sql);
    }

    /**
     * Clearing first matters when a statement is reused across entities: a field that is null here
     * would otherwise keep the previous entity's value. Unbound parameters are NULL, so a null id
     * lets SQLite assign the next key.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LiveNotification entity) {
        if(stmt != null && entity != null) {
            stmt.clearBindings();

            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }

            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }

            String nickName = entity.getNickName();
            if (nickName != null) {
                stmt.bindString(3, nickName);
            }
            
            String avatar = entity.getAvatar();
            if (avatar != null) {
                stmt.bindString(4, avatar);
            }

            Long level = entity.getLevel();
            if (level != null) {
                stmt.bindLong(5, level);
            }
            
            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(6, content);
            }

            String roomName = entity.getRoomName();
            if (roomName != null) {
                stmt.bindString(7, roomName);
            }
            
            String roomDesc = entity.getRoomDesc();
            if (roomDesc != null) {
                stmt.bindString(8, roomDesc);
            }

            String roomCover = entity.getRoomCover();
            if (roomCover != null) {
                stmt.bindString(9, roomCover);
            }

            String roomTag = entity.getRoomTag();
            if (roomTag != null) {
                stmt.bindString(10, roomTag);
            }

            // CAUId, ordinal 10, binds to index 11, the CAUID column.
            Long caUId = entity.getCAUId();
            if (caUId != null) {
                stmt.bindLong(11, caUId);
            }

            Long roomId = entity.getRoomId();
            if (roomId != null) {
                stmt.bindLong(12, roomId);
            }

            // Index 13 is the last one, matching TIME, the thirteenth column.
            Long time = entity.getTime();
            if (time != null) {
                stmt.bindLong(13, time);
            }

		}
    }

    /**
     * Twin of the DatabaseStatement overload for the platform SQLiteStatement type; a binding
     * changed in one must change in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LiveNotification entity) {
        if(stmt != null && entity != null) {
            stmt.clearBindings();

            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }

            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }

            String nickName = entity.getNickName();
            if (nickName != null) {
                stmt.bindString(3, nickName);
            }
            
            String avatar = entity.getAvatar();
            if (avatar != null) {
                stmt.bindString(4, avatar);
            }

            Long level = entity.getLevel();
            if (level != null) {
                stmt.bindLong(5, level);
            }
            
            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(6, content);
            }

            String roomName = entity.getRoomName();
            if (roomName != null) {
                stmt.bindString(7, roomName);
            }
            
            String roomDesc = entity.getRoomDesc();
            if (roomDesc != null) {
                stmt.bindString(8, roomDesc);
            }

            String roomCover = entity.getRoomCover();
            if (roomCover != null) {
                stmt.bindString(9, roomCover);
            }

            String roomTag = entity.getRoomTag();
            if (roomTag != null) {
                stmt.bindString(10, roomTag);
            }

            Long caUId = entity.getCAUId();
            if (caUId != null) {
                stmt.bindLong(11, caUId);
            }

            Long roomId = entity.getRoomId();
            if (roomId != null) {
                stmt.bindLong(12, roomId);
            }

            Long time = entity.getTime();
            if (time != null) {
                stmt.bindLong(13, time);
            }

        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the start offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public LiveNotification readEntity(Cursor cursor, int offset) {
        // Thirteen values in column order; isNull guards every getter, so NULL text or numbers
        // reach the entity as null instead of 0.
        LiveNotification entity = new LiveNotification( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // level
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // CAUId
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // roomId
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // time
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LiveNotification entity, int offset) {
        // Overwrites every field, id included, from the same columns as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoomDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoomCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoomTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCAUId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setRoomId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(LiveNotification entity, long rowId) {
        // Example: an entity inserted with a null id binds nothing to _id, SQLite assigns rowId
        // 42, and the entity's id becomes 42, which is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LiveNotification entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(LiveNotification entity) {
        // Calls getId with no null check, so the argument must be non-null; a null id means no key
        // has been assigned or set yet.
        return entity.getId() != null;
    }

    /** Properties of entity LiveNotification.*/
	public static class Properties {
        /**
         * Only Id is marked as primary key, and its column is _id rather than an upper-case form
         * of the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Level = new Property(4, Long.class, "level", false, "LEVEL");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property RoomName = new Property(6, String.class, "roomName", false, "ROOM_NAME");
        public final static Property RoomDesc = new Property(7, String.class, "roomDesc", false, "ROOM_DESC");
        public final static Property RoomCover = new Property(8, String.class, "roomCover", false, "ROOM_COVER");
        public final static Property RoomTag = new Property(9, String.class, "roomTag", false, "ROOM_TAG");
        /**
         * The property keeps the field name CAUId as written; its column is CAUID.
         */
        public final static Property CAUId = new Property(10, Long.class, "CAUId", false, "CAUID");
        public final static Property RoomId = new Property(11, Long.class, "roomId", false, "ROOM_ID");
        public final static Property Time = new Property(12, Long.class, "time", false, "TIME");
	};

	public SQLiteDatabase getSQLiteDatabase() {
		// The cast holds only when the Database wraps an Android SQLiteDatabase; another raw type
		// makes it throw ClassCastException.
		return (SQLiteDatabase) getDatabase().getRawDatabase();
	}

	public void refresh () {
		// Emptying the caches after raw SQL stops later loads from handing back cached entities
		// that no longer match their rows; each scope is checked because either may be null.
		if (identityScope != null) {
			identityScope.clear();
		}
		if (identityScopeLong != null) {
			identityScopeLong.clear();
		}
	}

	/**
	 * Runs inside a session transaction and returns the affected row count. An exception is logged
	 * and yields -1. refresh runs whether or not the update succeeded.
	 */
	public int update (final ContentValues cValues, final String where, final String[] whereArgs) {
		int result = 0;
		try {
			// callInTx marks the transaction successful only when call returns, so an exception
			// rolls back the update and is then caught below.
			result = getSession().callInTx(
					new Callable<Integer>() {
						@Override
						public Integer call() throws Exception {
							// The count comes from SQLiteDatabase.update on getTablename(), e.g. 3
							// when three rows match where; a null where updates every row.
							return getSQLiteDatabase().update(getTablename(), cValues, where, whereArgs);
						}
					}).intValue();
		} catch (Exception e) {
			// The message names TABLENAME, which can differ from getTablename() if the static name
			// was changed after this DAO was configured.
			StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
			result = -1;
		}
		refresh();
		return result;
	}

	/**
	 * Returns 0 on success, because execSQL gives no row count, and -1 on a failure, which is
	 * logged. The SQL is executed verbatim, with no arguments bound.
	 */
	public int update (final String sql) {
		int result = 0;
		try {
			result = getSession().callInTx(
					new Callable<Integer>() {
						@Override
						public Integer call() throws Exception {
							// Runs any statement text in the transaction; a failure rolls it back
							// before reaching the catch.
							getSQLiteDatabase().execSQL(sql);
							return 0;
						}
					}
			).intValue();
		} catch (Exception e) {
			StringBuilder builder = StringUtils.newBuilder("updateException '");
			StringUtils.append(builder, TABLENAME, "' sql = '", sql, "'  ; e.getMessage = ");
			StringUtils.logException(e, builder, TABLENAME);
			result = -1;
		}
		refresh();
		return result;
	}

}
