/*
 * Maps a category id to its display label: ids 13 through 17 each have their own label, and any
 * other id returns an empty string.
 */
package com.garnelio.forum;

public class ForumCategoryNames {
	public static String getCategoryName(int categoryId) {
		switch (categoryId) {
		case 13:
			return "性感秀场";
		case 14:
			return "情感文学";
		case 15:
			return "百家杂谈";
		case 16:
			return "两性保健";
		case 17:
			return "节操掉了";
		default:
			return "";
		}
	}
}
