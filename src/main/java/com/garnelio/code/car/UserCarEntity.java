/*
 * Plain data holder for one shopping-cart line: item, SKU, quantity, sale price, display text,
 * image, sell-out status and a locally assigned id. UserCarActivity multiplies SalePrice by Amount
 * for line totals. It treats IsNull below 1 as sold out when validating, and deletes stored rows
 * by id.
 */
package com.garnelio.code.car;

import com.garnelio.main.EmptyPlaceholder;

/**
 * 购物车商品信息类
 */
public class UserCarEntity extends EmptyPlaceholder {

	/** 商品id */
	private String ItemId;

	/** 数量 */
	private int Amount;

	/** SKU编码 */
	private int SkuId;

	/** 状态 */
	// 小于1表示已卖光
	private int IsNull;

	/** 标题 */
	private String Title;

	/** 售价 */
	private double SalePrice;

	/** 批次 */
	private String SkuTitle;

	/** SKU属性 */
	private String Sku;

	/** 主图片 */
	private String MainImg;

	// 本地ID
	private int id;

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public int getAmount() {
		return Amount;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}

	public int getSkuId() {
		return SkuId;
	}

	public void setSkuId(int skuId) {
		SkuId = skuId;
	}

	public int getIsNull() {
		return IsNull;
	}

	public void setIsNull(int isNull) {
		IsNull = isNull;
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

	/**
	 * getStock and setStock read and write SkuTitle; no separate stock field exists.
	 */
	public String getStock() {
		return SkuTitle;
	}

	public void setStock(String stock) {
		SkuTitle = stock;
	}

	/**
	 * getProperties and setProperties map to the Sku field.
	 */
	public String getProperties() {
		return Sku;
	}

	public void setProperties(String properties) {
		this.Sku = properties;
	}

	public String getMainImg() {
		return MainImg;
	}

	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Leaves id at its default 0; setId is the only way to assign it here.
	 */
	public UserCarEntity(String itemId, int amount, int skuId, int isNull,
			String title, double salePrice, String stock, String properties,
			String mainImg) {
		super();
		this.ItemId = itemId;
		this.Amount = amount;
		this.SkuId = skuId;
		this.IsNull = isNull;
		this.Title = title;
		this.SalePrice = salePrice;
		this.SkuTitle = stock;
		this.Sku = properties;
		this.MainImg = mainImg;
	}

	public UserCarEntity() {
		super();
	}

}
