/*
 * Holds the schema of the local SQLite cache for home-page data: four tables for carousel images,
 * code classes, goods and code sections, each keyed by an autoincrement id. Every version change
 * drops all four tables and recreates them, so cached rows are thrown away rather than migrated.
 */
package com.garnelio.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 首页缓存类
 * 
 */
public class CacheDbHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "cache_db";
	/**
	 * Opening with a higher number than the stored one runs onUpgrade, which empties the whole
	 * cache.
	 */
	private static final int DB_VERSION = 4;

	public CacheDbHelper(Context ctx) {
		super(ctx, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Lets the caller pick the file name and version; with another name the same four tables are
	 * created in a separate database file.
	 */
	public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table index_image(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,imagetype integer,imageindex integer,image varchar)");
		db.execSQL("create table code_class(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,cid varchar,imageurl varchar,desc varchar)");
		db.execSQL("create table index_goods(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,title varchar,oldprice varchar,saleprice varchar,sellnums varchar,image varchar)");
		db.execSQL("create table codepro_class(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,name varchar,recobject varchar,content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS index_image");
		db.execSQL("DROP TABLE IF EXISTS code_class");
		db.execSQL("DROP TABLE IF EXISTS index_goods");
		db.execSQL("DROP TABLE IF EXISTS codepro_class");
		// The tables must be dropped before onCreate, because its plain create statements fail if
		// a table already exists.
		onCreate(db);
	}

}
