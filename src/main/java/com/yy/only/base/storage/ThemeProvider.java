/*
 * Exposes the two theme tables as content URIs under the application's package name. A UriMatcher
 * resolves each URI to a table, and every call goes to one ThemeDbHelper shared by all provider
 * instances. ThemeDao builds its requests on localThemeUri and myOriginalThemeUri. Inserts,
 * deletes and updates on a known table notify observers of the requested URI, while an unknown URI
 * gets null or 0 without touching the database.
 */
package com.yy.only.base.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.only.base.BaseApplication;

public class ThemeProvider extends ContentProvider {
	/**
	 * Read in the static initializer, so BaseApplication.getInstance() must already return the application
	 * when this class loads.
	 */
	private static final String authority = BaseApplication.getInstance().getPackageName();
	private static final Uri baseUri = Uri.parse("content://" + authority + "/");
	public static final Uri localThemeUri = Uri.parse(baseUri.toString() + ThemeDbHelper.TABLE_NAME_LOCAL_THEME);
	public static final Uri myOriginalThemeUri = Uri.parse(baseUri.toString() + ThemeDbHelper.TABLE_NAME_ORIGINAL_THEME);
	private static final int LOCAL_THEME_DIR = 1;
	private static final int MY_ORIGINAL_THEME_DIR = 2;
	private static final UriMatcher uriMatcher;
	/**
	 * Static and created once in onCreate, so every provider instance and every call share the
	 * same helper.
	 */
	private static volatile ThemeDbHelper dbHelper;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, ThemeDbHelper.TABLE_NAME_LOCAL_THEME, LOCAL_THEME_DIR);
		uriMatcher.addURI(authority, ThemeDbHelper.TABLE_NAME_ORIGINAL_THEME, MY_ORIGINAL_THEME_DIR);
	}

	public ThemeProvider() {
	}

	@Override
	public boolean onCreate() {
		if (dbHelper == null) {
			// This file name must match the one that ThemeDbHelper.onDowngrade deletes.
			dbHelper = new ThemeDbHelper(getContext(), "Only" + ".db");
		}
		return true;
	}

	/**
	 * Returns LocalTheme or MyOriginalTheme for the two exact table URIs and null for anything
	 * else, including a URI with a row id appended, such as .../LocalTheme/7.
	 */
	private static String getTableName(Uri source) {
		if (source == null) {
			return null;
		}
		final String tableName;
		switch (uriMatcher.match(source)) {
		case LOCAL_THEME_DIR:
			tableName = ThemeDbHelper.TABLE_NAME_LOCAL_THEME;
			break;
		case MY_ORIGINAL_THEME_DIR:
			tableName = ThemeDbHelper.TABLE_NAME_ORIGINAL_THEME;
			break;
		default:
			tableName = null;
			break;
		}
		return TextUtils.isEmpty(tableName) ? null : tableName;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		final String tableName = getTableName(uri);
		if (tableName == null) {
			return null;
		}
		// Returns null for an unknown URI or a failed query. Otherwise the caller receives the
		// cursor and must close it.
		return dbHelper.query(tableName, projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri returnUri = null;
		final String tableName = getTableName(uri);
		if (tableName != null) {
			long row = dbHelper.insert(tableName, values);
			
			// Only a positive row id becomes a URI; a failed insert returns null, and
			// ThemeDao.insert treats that as failure.
			returnUri = row > 0 ? ContentUris.withAppendedId(uri, row) : null;
			// Observers are notified whenever the table is known, including when the insert itself
			// failed.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return returnUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final String tableName = getTableName(uri);
		if (tableName == null) {
			return 0;
		}
		// selection is passed through unchanged, so ThemeDao's "_id=..." clauses reach SQLite
		// exactly as written.
		final int count = dbHelper.delete(tableName, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		final String tableName = getTableName(uri);
		if (tableName == null) {
			return 0;
		}
		final int count = dbHelper.update(tableName, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

}
