/*
 * Owns the SQLite database behind ThemeProvider, which holds two tables: LocalTheme with the full
 * theme columns and MyOriginalTheme with only theme ids. A fresh database gets the complete schema
 * from onCreate, and an older one is brought forward by onUpgrade, whose steps each test a version
 * range and run in ascending order. The insert, delete and update wrappers open the database on
 * each call, catch any exception and return 0. query catches only SQL and illegal-state errors and
 * returns null for them.
 */
package com.yy.only.base.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

public final class ThemeDbHelper extends SQLiteOpenHelper {
	static final String TABLE_NAME_LOCAL_THEME = "LocalTheme";
	public static final String TABLE_NAME_ORIGINAL_THEME = "MyOriginalTheme";
	/**
	 * Each increase needs a matching step in onUpgrade and the same change in onCreate's
	 * statement, since a fresh install runs only onCreate.
	 */
	private static final int DATABASE_VERSION = 5;
	private Context context;
	/**
	 * A single builder is reused by every query call, and each call resets its table.
	 */
	private SQLiteQueryBuilder queryBuilder;

	public ThemeDbHelper(Context context, String name) {
		super(context, name, null, DATABASE_VERSION);
		this.context = context;
		queryBuilder = new SQLiteQueryBuilder();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.v("ThemeDBHelper", "onCreate");
		// local theme
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TABLE_NAME_LOCAL_THEME);
		// Already includes author, server_id and lol, the columns onUpgrade adds to older
		// databases, so fresh and upgraded databases end with the same LocalTheme columns.
		builder.append("(_id INTEGER PRIMARY KEY AUTOINCREMENT,theme_id VARCHAR,theme_name VARCHAR,tag VARCHAR,size INTEGER,update_time INTEGER,download_count INTEGER,description VARCHAR,status INTEGER,download_url VARCHAR,cover_url VARCHAR,thumb_url VARCHAR,download_size INTEGER,catagory INTEGER,version VARCHAR,pack_dir_type INTEGER,show_unlock_tips INTEGER,password VARCHAR,author VARCHAR,server_id INTEGER DEFAULT -1,lol INTEGER DEFAULT 0);");
		String sql = builder.toString();
		db.execSQL(sql);

		// my original theme
		sql = OriginalThemeTable.getCreateTableSql();
		db.execSQL(sql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v("ThemeDBHelper", "onUpgrade version: " + newVersion);
		// create original theme table, move local theme record to originalTable
		if (oldVersion < 2 && newVersion >= 2) {
			String sql = OriginalThemeTable.getCreateTableSql();
			db.execSQL(sql);

			// local theme -> original theme
			Cursor cursor = db.query(TABLE_NAME_LOCAL_THEME, null, null, null, null, null, "update_time DESC", null);
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						final String themeId = cursor.getString(cursor.getColumnIndex("theme_id"));
						ContentValues cv = new ContentValues();
						cv.put("theme_id", themeId);
						db.insert(TABLE_NAME_ORIGINAL_THEME, null, cv);
						Log.i("ThemeDBHelper", "move theme " + themeId + " to my original table");
					}
				} finally {
					cursor.close();
				}
			}
		}
		if (oldVersion < 3 && newVersion >= 3) {
			StringBuilder builder = new StringBuilder();
			builder.append("ALTER TABLE ");
			builder.append(TABLE_NAME_LOCAL_THEME);
			builder.append(" ADD COLUMN author VARCHAR;");
			db.execSQL(builder.toString());
		}
		if(oldVersion < 4 && newVersion >= 4)
		{
			// Existing rows take the default of -1 for server_id.
			db.execSQL("ALTER TABLE " + TABLE_NAME_LOCAL_THEME + " ADD COLUMN server_id INTEGER DEFAULT -1;");
		}
		if(oldVersion < 5 && newVersion >= 5)
		{
			db.execSQL("ALTER TABLE " + TABLE_NAME_LOCAL_THEME + " ADD COLUMN lol INTEGER DEFAULT 0;");
		}
	}

	@Override
	public final void onDowngrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Log.v("ThemeDBHelper", "onDowngrade drop database");
		// Drops both tables and recreates the schema through onCreate so this open handle keeps
		// working, then deletes the file; the next open recreates the schema through onCreate.
		db.execSQL("DROP TABLE " + TABLE_NAME_LOCAL_THEME + ";");
		db.execSQL("DROP TABLE " + TABLE_NAME_ORIGINAL_THEME + ";");
		onCreate(db);
		context.deleteDatabase("Only" + ".db");
	}
	
	/**
	 * Returns the new row id, -1 when SQLite rejects the row, or 0 when an exception is thrown.
	 * The provider treats any value that is not positive as a failure.
	 */
	public final long insert(String table, ContentValues values) {
		long ret = 0;
		try {
			SQLiteDatabase db = getWritableDatabase();
			ret = db.insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public final Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String sortOrder) {
		// getReadableDatabase is outside the try, so a failure to open the database reaches the
		// caller as an exception.
		SQLiteDatabase db = getReadableDatabase();
		queryBuilder.setTables(table);

		Cursor cursor;
		try {
			cursor = queryBuilder.query(db, columns, selection, selectionArgs, null, null, sortOrder, null);
		} catch (SQLException e) {
			e.printStackTrace();
			cursor = null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Returns the number of rows removed, or 0 when an exception is thrown.
	 */
	public final int delete(String tableName, String where, String[] whereArgs) {
		int ret = 0;
		try {
			SQLiteDatabase db = getWritableDatabase();
			ret = db.delete(tableName, where, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public final int update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		int ret = 0;
		try {
			SQLiteDatabase db = getWritableDatabase();
			ret = db.update(tableName, values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
}
