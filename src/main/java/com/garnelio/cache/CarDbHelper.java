/*
 * Creates the single car table used by CarDao, with an autoincrement id and string-typed price,
 * stock and property columns. onUpgrade does nothing, so raising the version leaves the existing
 * table and rows unchanged.
 */
package com.garnelio.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 购物车
 */
public class CarDbHelper extends SQLiteOpenHelper {

	public CarDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table car(id integer primary key autoincrement,itemid varchar,amount integer,skuid integer,title varchar,saleprice varchar,stock varchar,properties varchar,mainimg varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
