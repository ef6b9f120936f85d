/*
 * Stand-in for the TV's settings content provider (content://mstar.tv.usersetting/systemsetting).
 * It answers from the system settings table of the stand-in TV service: one row whose columns are
 * the table's fields.
 */
package com.solsatec.tvapi.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;

public class UserSettingProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (TvService.instance == null) {
			return new MatrixCursor(new String[0]);
		}
		Map<String, Integer> table = TvService.instance.settings;
		MatrixCursor cursor = new MatrixCursor(table.keySet().toArray(new String[0]));
		cursor.addRow(table.values().toArray());
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
