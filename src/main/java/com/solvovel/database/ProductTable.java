/*
 * Caches products in one table of solvovel.db, each row tagged with the subcategory id and name
 * and the category name it was loaded under. insertToTable adds or replaces a product by pid;
 * getProductList returns the products of one subcategory, and getProductDetail returns a single
 * product including the category and subcategory names. All values, price included, are stored and
 * returned as strings.
 */
package com.solvovel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvovel.datamodel.ProductData;

import java.util.ArrayList;

public class ProductTable {

	private SQLiteDatabase myDataBase;

	/**
	 * pid is the only primary key, so a product belongs to just one subcategory at a time; sname
	 * is NOT NULL, so an insert with a null subCategoryName fails.
	 */
	private static final String CREATE_TABLE_PRODUCT = "CREATE  TABLE  IF NOT EXISTS productlistTable ( sid VARCHAR ,"
			+ "sname VARCHAR NOT NULL ,pid VARCHAR PRIMARY KEY NOT NULL  ,brand VARCHAR ,pimg VARCHAR,"
			+ "model VARCHAR,price VARCHAR,refno VARCHAR,pname VARCHAR,cname VARCHAR)";

	public ProductTable(Context context) {
		new DbHelper(context);
		// On an exception the stack trace is printed and myDataBase is left null, so later calls
		// on this object fail.
		try {
			this.myDataBase = context.openOrCreateDatabase(
					DBConstant.DATABASE_NAME, SQLiteDatabase.OPEN_READWRITE,
					null);
			myDataBase.execSQL(CREATE_TABLE_PRODUCT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_PRODUCT);
	}

	public void insertToTable(ProductData productItem, String subCategoryId, String subCategoryName, String categoryName) {
		myDataBase.execSQL(CREATE_TABLE_PRODUCT);
		ContentValues values = new ContentValues();
		values.put(DBConstant.PRODUCT_ID, productItem.getPid());
		values.put(DBConstant.PRODUCT_BRAND, productItem.getBrand());
		values.put(DBConstant.PRODUCT_IMAGE, productItem.getPimg());
		values.put(DBConstant.PRODUCT_MODEL, productItem.getModel());
		values.put(DBConstant.PRODUCT_NAME, productItem.getPname());
		values.put(DBConstant.PRODUCT_PRICE, productItem.getPrice());
		values.put(DBConstant.PRODUCT_REFNO, productItem.getRefno());
		values.put(DBConstant.SUBCATEGORY_ID, subCategoryId);
		values.put(DBConstant.SUBCATEGORY_NAME, subCategoryName);
		values.put(DBConstant.CATEGORY_NAME, categoryName);
		// Because pid is the key, inserting pid "12" under sid "3" and then under sid "5" leaves
		// one row with sid "5", and the product stops appearing in sid "3" lists.
		myDataBase.insertWithOnConflict(DBConstant.TBL_PRODUCT_LIST, null,
				values, SQLiteDatabase.CONFLICT_REPLACE);

	}

	public ArrayList<ProductData> getProductList(String sid) {
		ArrayList<ProductData> productList = new ArrayList<ProductData>();
		// No ORDER BY, so the list follows whatever order SQLite returns; cName and sName are not
		// filled in on these list items.
		Cursor cursor = myDataBase.query(DBConstant.TBL_PRODUCT_LIST, null,
				"sid=? ", new String[] { sid }, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				ProductData productItem = new ProductData();
				productItem.setPid(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_ID)));
				productItem.setPimg(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_IMAGE)));
				productItem.setPname(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_NAME)));
				productItem.setPrice(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_PRICE)));
				productItem.setBrand(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_BRAND)));
				productItem.setModel(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_MODEL)));
				productItem.setRefno(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_REFNO)));

				productList.add(productItem);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return productList;

	}

	/**
	 * Matches on both sid and pid; since pid is the primary key, at most one row can match.
	 */
	public ProductData getProductDetail(String sid, String pid) {
		// A single object is filled in place, so when nothing matches the caller gets an empty
		// ProductData rather than null.
		ProductData productDetail = new ProductData();
		Cursor cursor = myDataBase.query(DBConstant.TBL_PRODUCT_LIST, null,
				"sid=? AND pid=?", new String[] { sid, pid }, null, null,
				DBConstant.PRODUCT_NAME, null);
		if (cursor != null && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				productDetail.setPid(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_ID)));
				productDetail.setPimg(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_IMAGE)));
				productDetail.setPname(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_NAME)));
				productDetail.setPrice(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_PRICE)));
				productDetail.setBrand(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_BRAND)));
				productDetail.setModel(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_MODEL)));
				productDetail.setcName(cursor.getString(cursor
						.getColumnIndex(DBConstant.CATEGORY_NAME)));
				productDetail.setsName(cursor.getString(cursor
						.getColumnIndex(DBConstant.SUBCATEGORY_NAME)));
				productDetail.setRefno(cursor.getString(cursor
						.getColumnIndex(DBConstant.PRODUCT_REFNO)));

				// With more than one row each pass would overwrite the same fields, leaving the
				// last row's values.
				cursor.moveToNext();
			}
		}
		cursor.close();
		return productDetail;

	}
}
