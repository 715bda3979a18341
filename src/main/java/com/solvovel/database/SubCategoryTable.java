/*
 * Stores subcategories in one table of solvovel.db, each row carrying its parent category's id,
 * name and image alongside its own. The table is created by DbHelper's onCreate, and again by the
 * constructor and before each insert if absent. insertToTable writes one row keyed by sid, and
 * getSubCategoryData returns all subcategories of one category sorted by subcategory name.
 */
package com.solvovel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvovel.datamodel.CategoryData;

import java.util.ArrayList;

public class SubCategoryTable {

	private SQLiteDatabase myDataBase;

	/**
	 * sid is the primary key while cid is not unique, so one category can own many subcategory
	 * rows.
	 */
	private static final String CREATE_TABLE_SUB_CATEGORY = "CREATE  TABLE  IF NOT EXISTS subcategoryTabel ( cid VARCHAR ,"
			+ "cname VARCHAR ,sid VARCHAR PRIMARY KEY NOT NULL  ,subcategoryImage VARCHAR ,sname VARCHAR,categoryImage VARCHAR )";

	public SubCategoryTable(Context context) {
		new DbHelper(context);
		// If opening throws, only the stack trace is printed and myDataBase stays null.
		try {
			this.myDataBase = context.openOrCreateDatabase(
					DBConstant.DATABASE_NAME, SQLiteDatabase.OPEN_READWRITE,
					null);
			myDataBase.execSQL(CREATE_TABLE_SUB_CATEGORY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called from DbHelper.onCreate, so this is the one table the helper builds itself.
	 */
	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SUB_CATEGORY);
	}

	public void insertToTable(CategoryData categoryItem, String categoryId) {
		myDataBase.execSQL(CREATE_TABLE_SUB_CATEGORY);
		ContentValues values = new ContentValues();
		// The parent id comes from the categoryId argument, not from categoryItem.getCid(), so the
		// caller decides which category the row is filed under.
		values.put(DBConstant.CATEGORY_ID, categoryId);
		values.put(DBConstant.CATEGORY_IMAGE, categoryItem.getCimg());
		values.put(DBConstant.CATEGORY_NAME, categoryItem.getCname());
		values.put(DBConstant.SUBCATEGORY_ID, categoryItem.getSid());
		values.put(DBConstant.SUBCATEGORY_IMAGE, categoryItem.getSimg());
		values.put(DBConstant.SUBCATEGORY_NAME, categoryItem.getSname());

		// An existing row with the same sid is replaced, which also moves it to the new parent
		// cid.
		myDataBase.insertWithOnConflict(DBConstant.TBL_SUB_CATEGORY,
				null, values, SQLiteDatabase.CONFLICT_REPLACE);

	}

	public ArrayList<CategoryData> getSubCategoryData(String cid) {
		ArrayList<CategoryData> subCategoryList = new ArrayList<CategoryData>();
		// Filters on cid and sorts by sname; each returned item holds both the parent category
		// fields and the subcategory fields.
		Cursor cursor = myDataBase.query(DBConstant.TBL_SUB_CATEGORY,
				null, "cid=? ", new String[] { cid }, null, null,
				DBConstant.SUBCATEGORY_NAME, null);
		if (cursor != null && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				CategoryData categoryItem = new CategoryData();
				categoryItem.setCid(cursor.getString(cursor
						.getColumnIndex(DBConstant.CATEGORY_ID)));
				categoryItem.setCimg(cursor.getString(cursor
						.getColumnIndex(DBConstant.CATEGORY_IMAGE)));
				categoryItem.setCname(cursor.getString(cursor
						.getColumnIndex(DBConstant.CATEGORY_NAME)));
				categoryItem.setSid(cursor.getString(cursor
						.getColumnIndex(DBConstant.SUBCATEGORY_ID)));
				categoryItem.setSimg(cursor.getString(cursor
						.getColumnIndex(DBConstant.SUBCATEGORY_IMAGE)));
				categoryItem.setSname(cursor.getString(cursor
						.getColumnIndex(DBConstant.SUBCATEGORY_NAME)));

				subCategoryList.add(categoryItem);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return subCategoryList;

	}

}
