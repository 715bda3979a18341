/*
 * Holds the database file name and version, plus the table and column names the table classes use
 * for inserts, queries and cursor column lookups.
 */
package com.solvovel.database;

public class DBConstant {

	public static final String DATABASE_NAME = "solvovel.db";
	public static final int DATABASE_VERSION = 1;

	/**
	 * Several column names are reused across tables: cid, cname and categoryImage sit in the
	 * subcategory table and in both category tables.
	 */
	public static final String TBL_SUB_CATEGORY = "subcategoryTabel";
	public static final String CATEGORY_ID = "cid";
	public static final String CATEGORY_NAME = "cname";
	public static final String CATEGORY_IMAGE = "categoryImage";
	public static final String SUBCATEGORY_ID = "sid";
	public static final String SUBCATEGORY_NAME = "sname";
	public static final String SUBCATEGORY_IMAGE = "subcategoryImage";

	public static final String TBL_PRODUCT_LIST = "productlistTable";
	public static final String PRODUCT_ID = "pid";
	public static final String PRODUCT_BRAND = "brand";
	public static final String PRODUCT_IMAGE = "pimg";
	public static final String PRODUCT_MODEL = "model";
	public static final String PRODUCT_NAME = "pname";
	public static final String PRODUCT_PRICE = "price";
	public static final String PRODUCT_REFNO = "refno";

	/**
	 * The CREATE statements spell these table names out as literals, so a rename here must be
	 * matched there.
	 */
	public static final String TBL_CATEGORY_FIBER = "categoryTabelFiber";
	public static final String TBL_CATEGORY_ELECTRIC = "categoryTabelElectric";

	public static final String SUPER_CATEGORY_NAME = "superCname";

}
