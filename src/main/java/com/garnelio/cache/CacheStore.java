/*
 * Reads and writes cached home-page data through CacheDbHelper: carousel images, goods, code
 * classes and code sections. Each method gets a database from the shared helper, runs its queries,
 * closes it, and then returns. Most save methods first query for a matching row and then update or
 * insert, so a second save with the same key replaces the row rather than adding one. The
 * code-section cache is either rebuilt in full or patched for one entry, chosen by the cacheType
 * argument. Read methods map table columns onto model setters, and some map them under different
 * names.
 */
package com.garnelio.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnelio.model.ItemInfo;
import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.code.HomePageProEntity;

import java.util.ArrayList;
import java.util.List;

public class CacheStore {

	private CacheDbHelper dbHelper = null;

	public CacheStore(Context context) {
		// The field starts as null, so each CacheStore builds its own helper from the given
		// context.
		if (dbHelper == null)
			dbHelper = new CacheDbHelper(context);
	}

	/***************************************************
	 * 
	 * 首页轮播图部分
	 * 
	 * *****************************************
	 */

	// 保存首页轮播图
	public void saveIndexImage(ItemInfo item) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The lookup is by image value. A hit then updates rows matched by type and index instead,
		// so the two steps can touch different rows.
		Cursor c = db.query("index_image", new String[] { "imagetype",
				"imageindex", "image" }, "image=?",
				new String[] { item.getLabel() }, "", "", "");
		boolean isexist = false;
		if (c.moveToNext()) {
			isexist = true;
		} else
			isexist = false;
		ContentValues cv = new ContentValues();
		if (isexist) {
			cv.put("image", item.getLabel());
			db.update("index_image", cv, "imagetype=? and imageindex=?",
					new String[] { item.getIndex() + "", item.getCount() + "" });
		} else {
			cv.put("imagetype", item.getIndex());
			cv.put("imageindex", item.getCount());
			cv.put("image", item.getLabel());
			db.insert("index_image", null, cv);
		}
		db.close();
	}

	// 清空首页模块
	public void clearIndexImages() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("index_image", null, null);
		db.close();
	}

	// 获取首页模块
	public List<ItemInfo> getIndexImages() {
		List<ItemInfo> ls = new ArrayList<ItemInfo>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// With no selection every cached image row is returned, in whatever order the query
		// yields.
		Cursor c = db.query("index_image", null, "", null, "", "", "");

		while (c.moveToNext()) {
			int type = c.getInt(c.getColumnIndex("imagetype"));
			int count = c.getInt(c.getColumnIndex("imageindex"));
			String image = c.getString(c.getColumnIndex("image"));
			ItemInfo item = new ItemInfo();
			item.setIndex(type);
			item.setCount(count);
			item.setLabel(image);
			ls.add(item);
		}
		db.close();
		return ls;
	}

	// 获取首页大图
	public ItemInfo getIndexImage(int index, int itemindex) {
		// If no row matches, the returned item keeps whatever defaults ItemInfo has. If several
		// rows match, the last row read wins.
		ItemInfo item = new ItemInfo();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("index_image", new String[] { "imagetype",
				"imageindex", "image" }, "imagetype=? and imageindex=?",
				new String[] { index + "", itemindex + "" }, "", "", "");

		while (c.moveToNext()) {
			int type = c.getInt(c.getColumnIndex("imagetype"));
			int imageindex = c.getInt(c.getColumnIndex("imageindex"));
			String image = c.getString(c.getColumnIndex("image"));
			item.setLabel(image);
			item.setIndex(type);
			item.setCount(imageindex);
		}
		db.close();
		return item;
	}

	/**
	 * 判断首页图片是否已缓存
	 */
	public boolean hasIndexImage(String bytes, Context ctx) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Checks only the image column. The type and index of the match are ignored.
		Cursor c = db.query("index_image", new String[] { "imagetype",
				"imageindex", "image" }, "image=?", new String[] { bytes }, "",
				"", "");
		boolean isexist = false;
		if (c.moveToNext()) {
			isexist = true;
		} else
			isexist = false;
		db.close();
		return isexist;
	}

	/***************************************************
	 * 
	 * 
	 * 首页商品部分
	 * 
	 * *******************************************
	 */

	// 保存首页商品类
	public void saveGoods(CodeGoodsListEntiy g) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Goods are keyed by the image and title pair. Two goods with the same title but different
		// images are kept as separate rows.
		Cursor c = db.query("index_goods", new String[] { "title", "oldprice",
				"saleprice", "sellnums", "image" }, "image=? and title=?",
				new String[] { g.getMainImg(), g.getTitle() }, "", "", "");
		boolean isexist = false;
		if (c.moveToNext()) {
			isexist = true;
		} else
			isexist = false;
		ContentValues cv = new ContentValues();
		cv.put("title", g.getTitle());
		cv.put("saleprice", g.getSalePrice());
		cv.put("oldprice", g.getOldPrice());
		cv.put("sellnums", g.getSellNums());
		cv.put("image", g.getMainImg());
		if (isexist) {
			// The update rewrites all five columns, including the key columns, with the values
			// just put.
			db.update("index_goods", cv, "image=? and title=?", new String[] {
					g.getMainImg(), g.getTitle() });
		} else {

			db.insert("index_goods", null, cv);
		}
		db.close();

	}

	// 获取首页商品类
	public List<CodeGoodsListEntiy> getGoods() {
		List<CodeGoodsListEntiy> ls = new ArrayList<CodeGoodsListEntiy>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("index_goods", new String[] { "title", "oldprice",
				"saleprice", "sellnums", "image" }, "", null, "", "", "");
		while (c.moveToNext()) {
			String title = c.getString(c.getColumnIndex("title"));
			// Prices are stored as strings, parsed as float and then cut to int. For example
			// "19.9" becomes 19, and null or "" becomes 0. A non-numeric string makes
			// Float.parseFloat throw NumberFormatException.
			int oldprice = 0;
			String old = c.getString(c.getColumnIndex("oldprice"));
			if (old != null && !old.equals("")) {
				oldprice = (int) Float.parseFloat(old);
			}
			int saleprice = 0;
			String sale = c.getString(c.getColumnIndex("saleprice"));
			if (sale != null && !sale.equals("")) {
				saleprice = (int) Float.parseFloat(sale);
			}

			String sellnums = c.getString(c.getColumnIndex("sellnums"));
			String image = c.getString(c.getColumnIndex("image"));
			CodeGoodsListEntiy goods = new CodeGoodsListEntiy();
			goods.setTitle(title);
			goods.setOldPrice(oldprice);
			goods.setSalePrice(saleprice);
			goods.setSellNums(sellnums);
			goods.setMainImg(image);
			ls.add(goods);
		}
		db.close();
		return ls;
	}

	/***************************************************
	 * 
	 * 
	 * 首页代码分类部分
	 * 
	 * *******************************************
	 */

	// 保存首页类
	public void saveCodeClass(String id, String url, String desc) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Acts as an upsert keyed on cid. Both branches write the same three values.
		Cursor c = db.query("code_class", new String[] { "cid", "imageurl",
				"desc" }, "cid=?", new String[] { id }, "", "", "");
		boolean isexist = false;
		if (c.moveToNext()) {
			isexist = true;
		} else
			isexist = false;
		ContentValues cv = new ContentValues();
		if (isexist) {
			cv.put("cid", id);
			cv.put("imageurl", url);
			cv.put("desc", desc);
			db.update("code_class", cv, "cid=?", new String[] { id });
		} else {
			cv.put("cid", id);
			cv.put("imageurl", url);
			cv.put("desc", desc);
			db.insert("code_class", null, cv);
		}
		db.close();
	}

	// 获取首页类
	public List<HomePageProEntity> getCodeClasses() {
		List<HomePageProEntity> ls = new ArrayList<HomePageProEntity>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("code_class", new String[] { "cid", "imageurl",
				"desc" }, "", null, "", "", "");
		while (c.moveToNext()) {
			// cid is read into recObject, imageurl into image and desc into name. This is a
			// different mapping from codepro_class, which has a real name column.
			String cid = c.getString(c.getColumnIndex("cid"));
			String imageurl = c.getString(c.getColumnIndex("imageurl"));
			String desc = c.getString(c.getColumnIndex("desc"));
			HomePageProEntity e = new HomePageProEntity();
			e.setRecObject(cid);
			e.setImage(imageurl);
			e.setName(desc);
			ls.add(e);
		}
		db.close();
		return ls;
	}

	/************* 新首页代码专区模块缓存 **************/
	public void saveCodePro(List<HomePageProEntity> ls, int cacheType) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// -1 means replace the whole section list. Any other value is used as an index into ls,
		// and only the content of rows whose name equals that entry's name is updated. For
		// example, cacheType 1 copies ls.get(1).getContent() onto rows named ls.get(1).getName().
		// An index outside ls throws IndexOutOfBoundsException, and a name with no matching row
		// changes nothing.
		if (cacheType != -1) {
			ContentValues values = new ContentValues();
			values.put("content", ls.get(cacheType).getContent());
			db.update("codepro_class", values, "name = ?",
					new String[] { ls.get(cacheType).getName() });
		} else {
			db.execSQL("delete from codepro_class");
			// sqlite_sequence exists because the table uses AUTOINCREMENT. Setting seq to 0 makes
			// the rebuilt rows get ids starting from 1 again.
			db.execSQL("update sqlite_sequence set seq=0 where name='codepro_class'");

			// Rows are inserted in list order, one insert each, without an enclosing transaction.
			for (int i = 0; i < ls.size(); i++) {
				HomePageProEntity e = ls.get(i);
				ContentValues cv = new ContentValues();
				cv.put("name", e.getName());
				cv.put("recobject", e.getRecObject());
				cv.put("content", e.getContent());
				db.insert("codepro_class", null, cv);
			}
		}
		db.close();
	}

	public List<HomePageProEntity> getCodePros() {
		List<HomePageProEntity> ls = new ArrayList<HomePageProEntity>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("codepro_class", new String[] { "name",
				"recobject", "content" }, "", null, "", "", "");
		// Rows come back in the order the query yields them, which gives the list order the full
		// rebuild wrote them in, given ids restart at 1.
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex("name"));
			String recobject = c.getString(c.getColumnIndex("recobject"));
			String content = c.getString(c.getColumnIndex("content"));

			HomePageProEntity e = new HomePageProEntity();
			e.setName(name);
			e.setRecObject(recobject);
			e.setContent(content);
			ls.add(e);
		}
		return ls;
	}

}
