/*
 * Holds one goods item for the category lists: item id, title, sale price, old price, buy count,
 * sell count and main image path. It has only getters and setters and does no checks. The sale
 * price is a double, while the old price is an int and the sell count is a string.
 */
package com.garnelio.code;

import com.garnelio.main.EmptyPlaceholder;

public class CodeGoodsListEntiy extends EmptyPlaceholder {
	/**
	 * The field names start with capitals, and every accessor pair reads or writes the field of
	 * the same name.
	 */
	private String ItemId;
	private String Title;
	private double SalePrice;
	private int Buys;
	private int OldPrice;
	
	public int getOldPrice() {
		return OldPrice;
	}

	public void setOldPrice(int oldPrice) {
		OldPrice = oldPrice;
	}

	private String SellNums;
	
	
	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public double getSalePrice() {
		return SalePrice;
	}

	public void setSalePrice(double salePrice) {
		SalePrice = salePrice;
	}

	public int getBuys() {
		return Buys;
	}

	public void setBuys(int buys) {
		Buys = buys;
	}

	public String getMainImg() {
		return MainImg;
	}

	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}

	private String MainImg;

	public String getSellNums() {
		return SellNums;
	}

	public void setSellNums(String sellNums) {
		SellNums = sellNums;
	}
	
	
}
