/*
 * Maps PaperInfo objects to rows of one SQLite table through greenDAO. The Properties ordinals,
 * the CREATE TABLE column order, the bind slots 1 to 8 and the cursor offsets 0 to 7 all describe
 * the same eight columns in the same order, so all four must change together. The static TABLENAME
 * is shared state: createTable and dropTable overwrite it whenever they get a non-empty name, and
 * the log tags read it. The two update methods run their change inside a session transaction, then
 * clear the identity caches so that later loads read the stored rows again.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.im.core.dao.model.PaperInfo;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the ID column, which is both the primary key and the value read by
 * readKey and getKey.
 */
public class PaperInfoDao extends AbstractDao<PaperInfo, Long>{
	/**
	 * Mutable and static, so a name passed to one createTable or dropTable call becomes the name
	 * used by every later no-name call. The ContentValues update takes its table from
	 * getTablename() instead.
	 */
	public static String TABLENAME = "PAPER_INFO";

    /**
     * Properties of entity PaperInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals that column's cursor offset and is one less than its bind index. The
         * true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Smallimgurl = new Property(2, String.class, "smallimgurl", false, "SMALLIMGURL");
        public final static Property Bigimgurl = new Property(3, String.class, "bigimgurl", false, "BIGIMGURL");
        public final static Property Shareurl = new Property(4, String.class, "shareurl", false, "SHAREURL");
        public final static Property Downloadurl = new Property(5, String.class, "downloadurl", false, "DOWNLOADURL");
        /**
         * Duration and Size are Long values stored in INTEGER columns.
         */
        public final static Property Duration = new Property(6, Long.class, "duration", false, "DURATION");
        public final static Property Size = new Property(7, Long.class, "size", false, "SIZE");
    }

    public PaperInfoDao(DaoConfig config) {
        super(config, null);
    }
    
    public PaperInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passes the current TABLENAME, which leaves the shared name as it is.
        createTable(db, ifNotExists, TABLENAME);
    }

    /** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists, String tableName) {
		// A null or empty name leaves TABLENAME unchanged, and the SQL uses TABLENAME.
		if(!TextUtils.isEmpty(tableName)){
			TABLENAME = tableName;
		}
		String sql = getCreateTableSql(ifNotExists, TABLENAME);
		if(!TextUtils.isEmpty(sql)){
			db.execSQL(sql);
		}
	}

	/**
	 * For example, true and "PAPER_INFO" give CREATE TABLE IF NOT EXISTS "PAPER_INFO" ("ID"
	 * INTEGER PRIMARY KEY ,"TITLE" TEXT,...,"SIZE" INTEGER); and false leaves out the IF NOT
	 * EXISTS part.
	 */
	public static String getCreateTableSql(boolean ifNotExists, String tableName) {
		StringBuilder constraint = new StringBuilder();
		if(ifNotExists){
			constraint.append("IF NOT EXISTS ");
		}
		StringBuilder builder = new StringBuilder("CREATE TABLE ").append(constraint).append("\"");
		builder.append(tableName).append("\"").append(" (");

		// In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting a null ID gets a
		// new rowid, which updateKeyAfterInsert copies into the entity.
		builder.append("\"ID\" INTEGER PRIMARY KEY ,");
		builder.append("\"TITLE\" TEXT,");
		builder.append("\"SMALLIMGURL\" TEXT,");
		builder.append("\"BIGIMGURL\" TEXT,");
		builder.append("\"SHAREURL\" TEXT,");
		builder.append("\"DOWNLOADURL\" TEXT,");
		builder.append("\"DURATION\" INTEGER,");
		builder.append("\"SIZE\" INTEGER");
		builder.append(");");
		return builder.toString();
	}

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PaperInfo entity) {
        // A null statement or a null entity binds nothing and returns without any error.
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first stops a reused statement from keeping the last entity's values. Any slot
        // left unbound below then takes SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so the insert receives NULL and SQLite picks the rowid.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String smallimgurl = entity.getSmallimgurl();
        if (smallimgurl != null) {
            stmt.bindString(3, smallimgurl);
        }
 
        String bigimgurl = entity.getBigimgurl();
        if (bigimgurl != null) {
            stmt.bindString(4, bigimgurl);
        }
 
        String shareurl = entity.getShareurl();
        if (shareurl != null) {
            stmt.bindString(5, shareurl);
        }
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(6, downloadurl);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(8, size);
        }
    }

    /**
     * Does the same mapping for Android's own SQLiteStatement, so its indexes must stay in step
     * with the overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PaperInfo entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String smallimgurl = entity.getSmallimgurl();
        if (smallimgurl != null) {
            stmt.bindString(3, smallimgurl);
        }
 
        String bigimgurl = entity.getBigimgurl();
        if (bigimgurl != null) {
            stmt.bindString(4, bigimgurl);
        }
 
        String shareurl = entity.getShareurl();
        if (shareurl != null) {
            stmt.bindString(5, shareurl);
        }
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(6, downloadurl);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(8, size);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor, and the key sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public PaperInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL column gives a null field instead of
        // whatever getLong or getString would return for it.
        PaperInfo entity = new PaperInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // smallimgurl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bigimgurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shareurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downloadurl
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // duration
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // size
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PaperInfo entity, int offset) {
        // Fills an existing instance in place, reading the same offsets in the same order as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSmallimgurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBigimgurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShareurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PaperInfo entity, long rowId) {
        // Copies the new rowid into the entity. For example, a first insert into an empty table
        // returns rowId 1, and the id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PaperInfo entity) {
        // A null entity has no key and gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
	public boolean hasKey(PaperInfo entity) {
		// Needs a non-null entity, because getId is called on it directly.
		return (entity.getId() != null);
	}

    public SQLiteDatabase getSQLiteDatabase() {
    	// The cast only works when the greenDAO Database wraps Android's standard SQLiteDatabase,
    	// since getRawDatabase returns Object.
    	return (SQLiteDatabase) getDatabase().getRawDatabase();
	}

	public static void dropTable(Database database, boolean ifExists) {
		dropTable(database, ifExists, TABLENAME);
	}

	public static void dropTable(Database database, boolean ifExists, String tableName) {
		if(!TextUtils.isEmpty(tableName)){
			TABLENAME = tableName;
		}
		// For example, true and "PAPER_INFO" give DROP TABLE IF EXISTS "PAPER_INFO". Without IF
		// EXISTS, dropping a missing table makes execSQL throw.
		String sql = new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"").append(TABLENAME).append("\"").toString();
		database.execSQL(sql);
	}

	/**
	 * Raw SQL skips greenDAO's caches, so both identity scopes are emptied. Cached entities would
	 * otherwise still hold their values from before the update.
	 */
	public void refresh() {
		if (identityScope != null) {
            identityScope.clear();
        }

        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
	}

	public int update(final String sql) {
		int effectCount = 0;
		try {
			// callInTx commits when the callable returns normally. If it throws, the transaction
			// rolls back and the exception is passed on, where the catch below turns it into -1.
			effectCount = getSession().callInTx(new Callable<Integer>() {
				public Integer call() throws Exception {
					getSQLiteDatabase().execSQL(sql);
					// Row counts are not available from execSQL, so this overload returns 0 on
					// success and -1 on failure.
					return 0;
				}
			});
		}catch (Exception e){
			// The failure is logged and swallowed, so callers see -1 rather than an exception.
			Log.e(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e);
			effectCount = -1;
		}
		// Runs after success and after failure alike, so the caches are cleared either way.
		refresh();
		return effectCount;
	}

	/**
	 * Returns the number of rows changed, or -1 on failure. For example, where "ID=?" with {"5"}
	 * gives 1 if row 5 exists and 0 if it does not.
	 */
	public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
		int effectCount = 0;
		try {
			effectCount = getSession().callInTx(new Callable<Integer>() {
				public Integer call() throws Exception {
					String tableName = getTablename();
					return getSQLiteDatabase().update(tableName, cValues, where, whereArgs);
				}
			});
		}catch (Exception e){
			Log.e(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e);
			// Using -1 keeps a failure apart from a successful update that matched 0 rows.
			effectCount = -1;
		}
		refresh();
		return effectCount;
	}
    
}
