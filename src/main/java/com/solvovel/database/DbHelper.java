/*
 * Opens the solvovel.db file at version 1; when the helper creates a new file, its onCreate builds
 * only the subcategory table.
 */
package com.solvovel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		super(context, DBConstant.DATABASE_NAME, null,
				DBConstant.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The category and product tables are not created here; each table class creates its own
		// with CREATE TABLE IF NOT EXISTS.
		SubCategoryTable.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
