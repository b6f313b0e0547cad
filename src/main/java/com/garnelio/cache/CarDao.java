/*
 * Keeps the shopping cart in a local SQLite table named car. Every method opens its own
 * CarDbHelper on "car_db" at version 1 and closes the database before it returns. Adding an item
 * first looks for a row with the same itemid and skuid: a hit raises the stored amount by one, and
 * a miss inserts a new row. Other methods lower an amount, delete a row, list all rows or count
 * them.
 */
package com.garnelio.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnelio.code.car.UserCarEntity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.SettingStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车操作
 */
public class CarDao {
	/**
	 * 将商品添加到购物车
	 */
	public static void addToCar(Context context, UserCarEntity car) {
		SQLiteDatabase db = new CarDbHelper(context, "car_db", null, 1)
				.getWritableDatabase();
		UserCarEntity findcar = findCarItem(context, car);
		ContentValues cv = new ContentValues();
		//记录用户添加了商品到购物车
		SettingStore.putSettingQuick("addproducttocar",
				AppUtils.getCurrentTime());
		if (findcar == null) {
			cv.put("itemid", car.getItemId());
			cv.put("amount", car.getAmount());
			cv.put("skuid", car.getSkuId());
			cv.put("title", car.getTitle());
			cv.put("saleprice", car.getSalePrice());
			cv.put("stock", car.getStock());
			cv.put("properties", car.getProperties());
			cv.put("mainimg", car.getMainImg());
			db.insert("car", null, cv);
		} else {
			// An existing row gains exactly 1 whatever car.getAmount() holds. Only a new row takes
			// the caller's amount.
			cv.put("amount", findcar.getAmount() + 1);
			db.update("car", cv, "id=?", new String[] { findcar.getId() + "" });
		}
		db.close();
	}

	/**
	 * 减少商品数量
	 */
	public static void decreaseCarAmount(Context context, UserCarEntity car) {
		SQLiteDatabase db = new CarDbHelper(context, "car_db", null, 1)
				.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The new amount comes from the passed entity, not the stored row. For example, an entity
		// with amount 3 writes 2. An entity with amount 1 writes 0, and the row is kept.
		cv.put("amount", car.getAmount() - 1);
		db.update("car", cv, "id=" + car.getId(), null);
		db.close();
	}

	/**
	 * 查找购物车中是否存在对应商品
	 */
	public static UserCarEntity findCarItem(Context context, UserCarEntity car) {
		SQLiteDatabase db = new CarDbHelper(context, "car_db", null, 1)
				.getReadableDatabase();
		// Only the first matching row is used. The ids are turned into strings to bind to the
		// placeholders.
		Cursor c = db.query("car", null, "itemid=? and skuid=?",
				new String[] { String.valueOf(car.getItemId()),
						String.valueOf(car.getSkuId()) }, null, null, null, null);
		if (c.moveToNext()) {
			int id = c.getInt(c.getColumnIndex("id"));
			String itemid = c.getString(c.getColumnIndex("itemid"));
			int amount = c.getInt(c.getColumnIndex("amount"));
			int skuid = c.getInt(c.getColumnIndex("skuid"));
			String title = c.getString(c.getColumnIndex("title"));
			String saleprice = c.getString(c.getColumnIndex("saleprice"));
			String stock = c.getString(c.getColumnIndex("stock"));
			String properties = c.getString(c.getColumnIndex("properties"));
			String mainimg = c.getString(c.getColumnIndex("mainimg"));
			UserCarEntity entity = new UserCarEntity(itemid, amount, skuid, 1,
					title, Double.valueOf(saleprice), stock, properties, mainimg);
			entity.setId(id);
			db.close();
			return entity;

		} else {
			db.close();
			return null;
		}

	}

	/**
	 * 获取本地购物车商品
	 */
	public static List<UserCarEntity> getCarItems(Context context) {
		List<UserCarEntity> ls = new ArrayList<UserCarEntity>();
		SQLiteDatabase db = new CarDbHelper(context, "car_db", null, 1)
				.getReadableDatabase();
		Cursor c = db.query("car", null, null, null, null, null, null, null);
		while (c.moveToNext()) {
			int id = c.getInt(c.getColumnIndex("id"));
			String itemid = c.getString(c.getColumnIndex("itemid"));
			int amount = c.getInt(c.getColumnIndex("amount"));
			int skuid = c.getInt(c.getColumnIndex("skuid"));
			String title = c.getString(c.getColumnIndex("title"));
			String saleprice = c.getString(c.getColumnIndex("saleprice"));

			String stock = c.getString(c.getColumnIndex("stock"));
			String properties = c.getString(c.getColumnIndex("properties"));
			String mainimg = c.getString(c.getColumnIndex("mainimg"));

			UserCarEntity entity = new UserCarEntity(itemid, amount, skuid, 1,
					title, Double.valueOf(saleprice), stock, properties, mainimg);
			entity.setId(id);
			ls.add(entity);
		}
		db.close();
		return ls;
	}

	/**
	 * 从购物车中删除某件商品
	 */
	public static void removeCarItem(Context context, int id) {
		SQLiteDatabase db = new CarDbHelper(context, "car_db", null, 1)
				.getWritableDatabase();
		db.delete("car", "id=" + id, null);
		db.close();
	}

	/**
	 * 获取购物车数量
	 */
	public static int getCarCount(Context context) {
		SQLiteDatabase db = new CarDbHelper(context, "car_db", null, 1)
				.getReadableDatabase();
		Cursor c = db.rawQuery("select count(*) as num from car", null);
		// count(*) counts cart rows, not units. Two rows with amounts 3 and 1 give 2, and an empty
		// table gives 0.
		int num = 0;
		while (c.moveToNext()) {
			num = c.getInt(c.getColumnIndex("num"));
		}
		db.close();
		return num;
	}
}
