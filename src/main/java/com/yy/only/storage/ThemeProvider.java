/*
 * Exposes two database tables, LocalTheme and MyOriginalTheme, through a content provider whose
 * authority is the app's own package name. Each operation maps the URI to a table with
 * getTableName and delegates to a DatabaseHelper held in a static field. After writes it notifies
 * observers of that URI. URIs that match neither table are ignored: query and insert return null,
 * and delete and update return 0 without notifying.
 */
package com.yy.only.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.only.common.OnlyApplication;

public class ThemeProvider extends ContentProvider {
	/**
	 * Static and created only when still null, so every instance of the provider shares one helper
	 * on Only.db.
	 */
	private static volatile DatabaseHelper dbHelper = null;

	private static final String authority = OnlyApplication.getInstance().getPackageName();
	private static final Uri baseUri = Uri.parse("content://" + authority + "/");

	public static final Uri localThemeUri = Uri.parse(baseUri.toString() + "LocalTheme");
	public static final Uri myOriginalThemeUri = Uri.parse(baseUri.toString() + "MyOriginalTheme");

	/**
	 * Codes 1 and 2 are turned into table names by getTableName. No id paths are registered, so a
	 * URI such as .../LocalTheme/5 does not match.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI(authority, "LocalTheme", 1);
		uriMatcher.addURI(authority, "MyOriginalTheme", 2);
	}

	@Override
	public boolean onCreate() {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(getContext(), "Only.db");
		}
		return true;
	}

	private static String getTableName(Uri uri) {
		String table = null;
		if (uri != null) {
			switch (uriMatcher.match(uri)) {
				case 1:
					table = "LocalTheme";
					break;
				case 2:
					table = "MyOriginalTheme";
					break;
			}
			if (TextUtils.isEmpty(table)) {
				table = null;
			}
		}
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String table = getTableName(uri);
		if (table == null) {
			return null;
		}
		return dbHelper.query(table, projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for either table.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri resultUri = null;
		String table = getTableName(uri);
		if (table != null) {
			long id = dbHelper.insert(table, values);
			// When the helper returns an id of 0 or less, the result URI stays null, yet observers
			// are still notified below.
			if (id > 0) {
				resultUri = ContentUris.withAppendedId(uri, id);
			}
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return resultUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String table = getTableName(uri);
		if (table == null) {
			return 0;
		}
		int number = dbHelper.delete(table, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return number;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String table = getTableName(uri);
		if (table == null) {
			return 0;
		}
		int number = dbHelper.update(table, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return number;
	}
}
