/*
 * Holds one line of an order: its order-item id and item id, the OrderNo it belongs to, its title,
 * SkuPropName text and main image, plus price, amount and discount fee. The class only stores
 * values, and its getters and setters do no checks or conversion.
 */
package com.garnelio.code.order;

import com.garnelio.main.EmptyPlaceholder;

public class OrderItemIdEntity extends EmptyPlaceholder {
	private int OrderItemId;
	private String OrderNo;
	private String Title;
	private String SkuPropName;
	private int ItemId;
	private String MainImg;
	/**
	 * Price and DiscountFee are doubles and Amount is an int; no total is derived from them in
	 * this class.
	 */
	private double Price;
	private int Amount;
	private double DiscountFee;

	public int getOrderItemId() {
		return OrderItemId;
	}

	public void setOrderItemId(int orderItemId) {
		OrderItemId = orderItemId;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getSkuPropName() {
		return SkuPropName;
	}

	public void setSkuPropName(String skuPropName) {
		SkuPropName = skuPropName;
	}

	public int getItemId() {
		return ItemId;
	}

	public void setItemId(int itemId) {
		ItemId = itemId;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public int getAmount() {
		return Amount;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}

	public double getDiscountFee() {
		return DiscountFee;
	}

	public void setDiscountFee(double discountFee) {
		DiscountFee = discountFee;
	}

	public String getMainImg() {
		return MainImg;
	}

	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}
}
