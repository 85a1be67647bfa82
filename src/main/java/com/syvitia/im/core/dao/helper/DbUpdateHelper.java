/*
 * Applies schema upgrades step by step: each row of a String[][] lists the SQL for one version
 * step, and update runs the rows from oldVersion up to newVersion in order. onUpgradeSystem and
 * onUpgradeUser choose the system or user table and log any exception instead of throwing it.
 */
package com.syvitia.im.core.dao.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.log.UiLog;

public class DbUpdateHelper {


	/**
	 * Wraps only the system steps; UpdateDbUser's rows are not included.
	 */
	public static String[][][] getLastSQLs() {

		return new String[][][] {

				UpdateDbSystem.SQL

		};

	}

	public static void onUpgradeSystem(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			update(db, oldVersion, newVersion, UpdateDbSystem.SQL);
		} catch(Exception e) {
			UiLog.errorLink("DbUpdateHelper : onUpgradeSystem , " + e.getMessage());
		}
	}

	public static void onUpgradeUser(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			update(db, oldVersion, newVersion, UpdateDbUser.SQL);
		} catch(Exception e) {
			UiLog.errorLink("jdoe : onUpgradeUser , " + e.getMessage());
		}
	}

	// Runs the SQL of every version step from oldVersion up to newVersion
	public static final void update(SQLiteDatabase db, int oldVersion, int newVersion, String[][] array2DimensSQLs) {
		String[] array1DimensSQLs;
		String sql;

		// Row i upgrades version i+1 to i+2, so oldVersion 1 and newVersion 3 run rows 0 and 1;
		// equal versions run nothing, and a missing row throws to the caller.
		for(int i = oldVersion - 1; i < newVersion - 1; i++) {
			array1DimensSQLs = array2DimensSQLs[i];
			int len = array1DimensSQLs.length;

			for(int j = 0; j < len; j++) {
				sql = array1DimensSQLs[j];

				// Null or empty entries are skipped, and a failing statement is only logged, so
				// the rest of the step still runs.
				if(!TextUtils.isEmpty(sql)) {
					try {
						db.execSQL(sql);
					} catch(Exception e) {
						UiLog.errorLink("DbUpdateHelper : update sql = " + sql + " , e:" + e.getMessage());
					}
				}
			}
		}
	}
}
