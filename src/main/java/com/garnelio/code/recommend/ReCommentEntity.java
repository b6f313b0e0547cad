/*
 * Plain data holder for one listed item: an id, a sale price, a buy count, a title and a
 * main-image string, each with an unchecked getter and setter.
 */
package com.garnelio.code.recommend;

import com.garnelio.main.EmptyPlaceholder;

public class ReCommentEntity extends EmptyPlaceholder {
	private int ItemId;
	/**
	 * Unlike the other numeric fields, the price is a double, so a value such as 19.9 is kept as
	 * it is.
	 */
	private double SalePrice;
	private int Buys;
	private String Title;
	private String MainImg;

	public int getItemId() {
		return ItemId;
	}

	public void setItemId(int itemId) {
		ItemId = itemId;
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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getMainImg() {
		return MainImg;
	}

	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}
}
