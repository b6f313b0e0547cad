/*
 * Linear search over the category list from CacheStore. It compares the text after the last comma
 * of each RecObject with the given id.
 */
package com.garnelio.code.search;

import com.garnelio.cache.CacheStore;
import com.garnelio.code.HomePageProEntity;
import com.garnelio.main.App;

import java.util.List;

/**
 * Finds a category's name by its id among the category tabs that CacheStore keeps (saved when
 * the category screen loads them). A tab's RecObject is "id" or "module id,category id" (the
 * category id is the cid its product list is opened with).
 */
public class CategoryFinder {

	/**
	 * Returns null when no saved tab has this id.
	 */
	public static String findCategory(int categoryId) {
		List<HomePageProEntity> categories = new CacheStore(App.getInstance()).getCodePros();
		for (HomePageProEntity category : categories) {
			String recObject = category.getRecObject();
			// With no comma, lastIndexOf gives -1 and the whole text is compared, so both "12" and
			// "3,12" match 12; the first match in list order wins.
			if (recObject != null && recObject.substring(recObject.lastIndexOf(',') + 1).equals(String.valueOf(categoryId))) {
				return category.getName();
			}
		}
		return null;
	}
}
