/*
 * Stores and lists electric categories in their own table inside solvovel.db. The constructor
 * opens the database file directly and makes sure the table exists; insertToTable then adds or
 * replaces rows by cid, and getCategoryData reads every row back as CategoryData sorted by name.
 */
package com.solvovel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvovel.datamodel.CategoryData;

import java.util.ArrayList;

public class ElectricCategoryTable {

	private SQLiteDatabase myDataBase;

	/**
	 * cid is the primary key, so one row per category id; cname and superCname are NOT NULL, so an
	 * insert with either missing fails.
	 */
	private static final String CREATE_TABLE_CATEGORY = "CREATE  TABLE  IF NOT EXISTS categoryTabelElectric ( cid VARCHAR PRIMARY KEY NOT NULL ,"
			+ "cname VARCHAR NOT NULL ,superCname VARCHAR NOT NULL ,categoryImage VARCHAR )";

	public ElectricCategoryTable(Context context) {
		new DbHelper(context);
		// If opening fails, the exception is only printed and myDataBase stays null, so later
		// inserts and queries throw NullPointerException.
		try {
			this.myDataBase = context.openOrCreateDatabase(
					DBConstant.DATABASE_NAME, SQLiteDatabase.OPEN_READWRITE,
					null);
			myDataBase.execSQL(CREATE_TABLE_CATEGORY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_CATEGORY);
	}

	public void insertToTable(CategoryData categoryItem, String superCategoryName) {
		// Re-running the IF NOT EXISTS statement is harmless when the table is already there.
		myDataBase.execSQL(CREATE_TABLE_CATEGORY);
		ContentValues values = new ContentValues();
		values.put(DBConstant.CATEGORY_ID, categoryItem.getCid());
		values.put(DBConstant.CATEGORY_IMAGE, categoryItem.getCimg());
		values.put(DBConstant.CATEGORY_NAME, categoryItem.getCname());
		values.put(DBConstant.SUPER_CATEGORY_NAME, superCategoryName);
		// CONFLICT_REPLACE swaps out an existing row with the same cid; inserting cid "4" twice
		// leaves one row holding the second values.
		myDataBase.insertWithOnConflict(DBConstant.TBL_CATEGORY_ELECTRIC, null,
				values, SQLiteDatabase.CONFLICT_REPLACE);

	}

	public ArrayList<CategoryData> getCategoryData() {
		ArrayList<CategoryData> categoryList = new ArrayList<CategoryData>();
		// No selection and no arguments, so all rows come back ordered by cname; superCname is
		// stored but not read back here.
		Cursor cursor = myDataBase.query(DBConstant.TBL_CATEGORY_ELECTRIC, null,
				null, new String[] {},
				null, null, DBConstant.CATEGORY_NAME, null);
		if (cursor != null && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				CategoryData categoryItem = new CategoryData();
				categoryItem.setCid(cursor.getString(cursor
						.getColumnIndex(DBConstant.CATEGORY_ID)));
				categoryItem.setCimg(cursor.getString(cursor
						.getColumnIndex(DBConstant.CATEGORY_IMAGE)));
				categoryItem.setCname(cursor.getString(cursor
						.getColumnIndex(DBConstant.CATEGORY_NAME)));

				categoryList.add(categoryItem);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return categoryList;

	}
}
