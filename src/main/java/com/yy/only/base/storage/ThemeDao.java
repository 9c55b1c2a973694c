/*
 * Maps ThemeModel objects to rows of the theme tables through the ContentResolver, with the table
 * chosen by the source URI passed to each method. Every write first finds the row's _id by theme
 * id through getRecordId, which yields the sentinel string NO_RECORD when nothing matches. It then
 * addresses that row by _id, and insert is refused when a row already exists. A theme's stage
 * lives outside the database in a json file named by theme id; insert writes it and only
 * queryWithStage reads it back. Query methods catch exceptions, print them and return an empty or
 * null result.
 */
package com.yy.only.base.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

import java.util.ArrayList;

public abstract class ThemeDao {

	/**
	 * convert cursor to model
	 * 
	 * @param stage do not fill stage if stage is false
	 */
	private static ThemeModel cursorToModel(Cursor cursor, boolean stage) {
		ThemeModel model = new ThemeModel();
		// Each column is looked up by name on every call. The author and lol columns are stored in
		// the table but are not read into the model here.
		model.localID = cursor.getInt(cursor.getColumnIndex("_id"));
		model.themeID = cursor.getString(cursor.getColumnIndex("theme_id"));
		model.name = cursor.getString(cursor.getColumnIndex("theme_name"));
		model.tag = cursor.getString(cursor.getColumnIndex("tag"));
		model.size = cursor.getInt(cursor.getColumnIndex("size"));
		model.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
		model.downloadCount = cursor.getInt(cursor.getColumnIndex("download_count"));
		model.description = cursor.getString(cursor.getColumnIndex("description"));
		model.status = cursor.getInt(cursor.getColumnIndex("status"));
		model.downloadURL = cursor.getString(cursor.getColumnIndex("download_url"));
		model.coverURL = cursor.getString(cursor.getColumnIndex("cover_url"));
		model.thumbURL = cursor.getString(cursor.getColumnIndex("thumb_url"));
		model.downloadSize = cursor.getInt(cursor.getColumnIndex("download_size"));
		model.catagory = cursor.getInt(cursor.getColumnIndex("catagory"));
		model.version = cursor.getString(cursor.getColumnIndex("version"));
		model.packDirType = cursor.getInt(cursor.getColumnIndex("pack_dir_type"));
		model.showUnlockTips = cursor.getInt(cursor.getColumnIndex("show_unlock_tips"));
		model.password = cursor.getString(cursor.getColumnIndex("password"));
		model.serverId = cursor.getLong(cursor.getColumnIndex("server_id"));

		if (stage) {
			// Reads the stage json stored under the theme id, which insert writes.
			model.setStageModel(StageModel.fromFile(StoragePaths.getThemeJsonPath(model.themeID)));
		}
		return model;
	}

	/**
	 * inserts only when no record with the theme id exists yet
	 */
	public static boolean insert(Context context, Uri source, ThemeModel model) {
		// getRecordId also returns NO_RECORD for a null or empty theme id, so such a model is
		// never inserted.
		if (getRecordId(context, source, model.themeID) == "NO_RECORD") {
			ContentValues values = new ContentValues();
			values.put("theme_id", model.themeID);
			values.put("theme_name", model.name);
			values.put("tag", model.tag);
			values.put("size", model.size);
			values.put("update_time", model.updateTime);
			values.put("download_count", model.downloadCount);
			values.put("description", model.description);
			values.put("status", model.status);
			values.put("download_url", model.downloadURL);
			values.put("cover_url", model.coverURL);
			values.put("thumb_url", model.thumbURL);
			values.put("download_size", model.downloadSize);
			values.put("catagory", model.catagory);
			values.put("version", model.version);
			values.put("pack_dir_type", model.packDirType);
			values.put("show_unlock_tips", model.showUnlockTips);
			values.put("password", model.password);
			values.put("server_id", model.serverId);
			// write json
			if (model.getStageModel() != null) {
				model.getStageModel().toFile(StoragePaths.getThemeJsonPath(model.themeID));
			}

			// save to db
			ContentResolver resolver = context.getContentResolver();
			Uri uri = resolver.insert(source, values);
			if (uri != null) {
				// The provider returns the table URI with the new row id appended, for example
				// .../LocalTheme/7. The last segment then parses to 7 and becomes localID.
				String id = uri.getLastPathSegment();
				model.localID = Integer.parseInt(id);
				return true;
			}
		}
		return false;
	}

	/**
	 * Deletes the row whose _id was found by theme id. Returns false when the id is empty or
	 * unmatched, or when nothing was removed. The stage json file is left in place.
	 */
	public static boolean deleteByThemeId(Context context, Uri source, String themeId) {
		String recordId = getRecordId(context, source, themeId);
		if ("NO_RECORD".equals(recordId)) {
			return false;
		}
		return context.getContentResolver().delete(source, "_id=" + recordId, null) != 0;
	}

	/**
	 * Behaves like deleteByThemeId, taking the theme id from the model, which must not be null.
	 */
	public static boolean delete(Context context, Uri source, ThemeModel model) {
		String recordId = getRecordId(context, source, model.themeID);
		if ("NO_RECORD".equals(recordId)) {
			return false;
		}
		return context.getContentResolver().delete(source, "_id=" + recordId, null) != 0;
	}

	/**
	 * Writes only update_time, taken from the model, so callers such as OriginalThemeTable.save
	 * set that field beforehand.
	 */
	public static boolean updateUpdateTime(Context context, Uri source, ThemeModel model) {
		if (model == null) {
			return false;
		}
		String recordId = getRecordId(context, source, model.themeID);
		if ("NO_RECORD".equals(recordId)) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("update_time", model.updateTime);
		int count = context.getContentResolver().update(source, values, "_id=" + recordId, null);
		return count != 0;
	}

	public static boolean updateDetails(Context context, Uri source, ThemeModel model) {
		if (model == null) {
			return false;
		}
		String recordId = getRecordId(context, source, model.themeID);
		if ("NO_RECORD".equals(recordId)) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("catagory", model.catagory);
		values.put("version", model.version);
		values.put("update_time", model.updateTime);
		values.put("pack_dir_type", model.packDirType);
		values.put("cover_url", model.coverURL);
		values.put("thumb_url", model.thumbURL);
		values.put("download_url", model.downloadURL);
		// author and theme_name come from model.extra. A null extra writes empty strings over the
		// old values rather than leaving them as they were.
		values.put("author", model.extra == null ? "" : model.extra.author);
		values.put("theme_name", model.extra == null ? "" : model.extra.title);
		return context.getContentResolver().update(source, values, "_id=" + recordId, null) != 0;
	}

	/**
	 * Returns theme ids with the newest row first, ordered by descending _id. A null cursor gives
	 * an empty list, and an exception partway through gives the ids read so far.
	 */
	public static ArrayList<String> queryThemeIds(Context context, Uri source) {
		ArrayList<String> themeIDs = new ArrayList<String>();
		Cursor cursor = null;
		ContentResolver resolver = context.getContentResolver();
		try {
			cursor = resolver.query(source, null, null, null, "_id DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					themeIDs.add(cursor.getString(cursor.getColumnIndex("theme_id")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return themeIDs;
	}

	/**
	 * Counts rows by querying every column of every row. Returns 0 for an unknown URI, because the
	 * provider then returns a null cursor, and 0 on an exception.
	 */
	public static int count(Context context, Uri source) {
		Cursor cursor = null;
		int result = 0;
		ContentResolver resolver = context.getContentResolver();
		try {
			cursor = resolver.query(source, null, null, null, null);
			if (cursor != null) {
				result = cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Returns the model for the first row matching the theme id, without loading its stage.
	 * Returns null when nothing matches or the query fails.
	 */
	public static ThemeModel queryByThemeId(Context context, Uri source, String themeId) {
		Cursor cursor = null;
		ThemeModel model = null;
		ContentResolver resolver = context.getContentResolver();
		try {
			cursor = resolver.query(source, null, "theme_id=?", new String[] { themeId }, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					model = cursorToModel(cursor, false);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return model;
	}

	/**
	 * fill with stage
	 */
	public static ThemeModel queryWithStage(Context context, Uri source, String themeId) {
		Cursor cursor = null;
		ThemeModel model = null;
		ContentResolver resolver = context.getContentResolver();
		try {
			cursor = resolver.query(source, null, "theme_id=?", new String[] { themeId }, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Passing true also reads the stage json from disk into the model.
					model = cursorToModel(cursor, true);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return model;
	}

	/**
	 * Reads every row's _id and theme_id and compares them in Java rather than filtering in SQL.
	 * The first match's _id comes back as a string, for example "12", ready to splice into an
	 * "_id=12" where clause. A null or empty theme id, no match, a null cursor or an exception all
	 * give NO_RECORD.
	 */
	private static String getRecordId(Context context, Uri source, String themeId) {
		if (TextUtils.isEmpty(themeId)) {
			return "NO_RECORD";
		}
		Cursor cursor = null;
		String[] columns = new String[] { "_id", "theme_id" };
		String recordId = "NO_RECORD";
		ContentResolver resolver = context.getContentResolver();
		try {
			cursor = resolver.query(source, columns, null, null, null);
			if (cursor != null) {
				int titleIndex = cursor.getColumnIndex("theme_id");
				int idIndex = cursor.getColumnIndex("_id");
				while (cursor.moveToNext()) {
					if (themeId.equals(cursor.getString(titleIndex))) {
						recordId = cursor.getString(idIndex);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return recordId;
	}

}
