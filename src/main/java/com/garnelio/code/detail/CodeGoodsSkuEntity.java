/*
 * Holds one SKU option of a product: its id, name, price and quantity. SkuOptionClickListener
 * reads SkuId and SukName from the chosen entry in skuList to build a cart entry; Quantity is a
 * string and Price a double.
 */
package com.garnelio.code.detail;

import com.garnelio.main.EmptyPlaceholder;

/**
 * 商品sku实体类
 */
public class CodeGoodsSkuEntity  extends EmptyPlaceholder{
    private int SkuId;
    private String SukName;
    private String ItemId;
    
	public int getSkuId() {
		return SkuId;
	}
	public void setSkuId(int skuId) {
		SkuId = skuId;
	}
	public String getSukName() {
		return SukName;
	}
	public void setSukName(String sukName) {
		SukName = sukName;
	}
	public String getItemId() {
		return ItemId;
	}
	public void setItemId(String itemId) {
		ItemId = itemId;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public String getQuantity() {
		return Quantity;
	}
	public void setQuantity(String quantity) {
		Quantity = quantity;
	}
	private double Price;
    private String Quantity;
}
