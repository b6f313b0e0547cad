/*
 * Carries one product's detail record: titles, prices, stock, image URLs and status.
 * SkuOptionClickListener reads ItemId, Title, SalePrice, SukTitle and MainImg from it to build a
 * cart entry. Prices are doubles, while counts such as Stock, Buys and SellNums are kept as
 * strings, so callers must parse them before doing arithmetic.
 */
package com.garnelio.code.detail;

import com.garnelio.main.EmptyPlaceholder;

public class CodeDetailEndtity extends EmptyPlaceholder{
	private String ItemId;
	private String Title;
	private String ItemDesc;
	/**
	 * SalePrice is the price SkuOptionClickListener copies into the cart entry.
	 */
	private double SalePrice;
	private double OldPrice;
	private String Stock;
	private String Properties;
	/**
	 * An array of image URLs, the shape GalleryImageAdapter.setImageUrls accepts; it stays null if
	 * the JSON has no such key.
	 */
	private String[] ItemImgs;
	private String MainImg;
	private String PreferentialModels;
	private String Buys;
	private String SellNums;
	private int Status;
	private String CId;
	
	
	public String getSukTitle() {
		return SukTitle;
	}

	public void setSukTitle(String sukTitle) {
		SukTitle = sukTitle;
	}

	/**
	 * Declared after its accessors; where a field sits in the class matters neither to Java nor to
	 * Gson.
	 */
	private String SukTitle;

	public double getOldPrice() {
		return OldPrice;
	}

	public void setOldPrice(double oldPrice) {
		OldPrice = oldPrice;
	}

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

	public String getItemDesc() {
		return ItemDesc;
	}

	public void setItemDesc(String itemDesc) {
		ItemDesc = itemDesc;
	}

	public double getSalePrice() {
		return SalePrice;
	}

	public String getStock() {
		return Stock;
	}

	public void setStock(String stock) {
		Stock = stock;
	}

	public String getProperties() {
		return Properties;
	}

	public void setProperties(String properties) {
		Properties = properties;
	}

	public String[] getItemImgs() {
		return ItemImgs;
	}

	public void setItemImgs(String[] itemImgs) {
		ItemImgs = itemImgs;
	}

	public String getMainImg() {
		return MainImg;
	}

	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}

	public String getPreferentialModels() {
		return PreferentialModels;
	}

	public void setPreferentialModels(String preferentialModels) {
		PreferentialModels = preferentialModels;
	}

	public String getBuys() {
		return Buys;
	}

	public void setBuys(String buys) {
		Buys = buys;
	}

	public String getSellNums() {
		return SellNums;
	}

	public void setSellNums(String sellNums) {
		SellNums = sellNums;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setSalePrice(double salePrice) {
		SalePrice = salePrice;
	}

	public String getCId() {
		return CId;
	}
	public void setCId(String cID) {
		CId = cID;
	}
	
}
