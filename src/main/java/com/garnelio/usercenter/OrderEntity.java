/*
 * Holds one order's fields behind plain getters and setters, with no checks or conversions. Every
 * field is kept as a String, including the total fee and the item count, so any caller that needs
 * a number must parse it.
 */
package com.garnelio.usercenter;

import com.garnelio.main.EmptyPlaceholder;

/**
 * 我的订单类型
 * 
 */
public class OrderEntity extends EmptyPlaceholder {
	/** 订单号 **/
	private String OrderNo;
	/** 状态 **/
	private String Status;
	/** 总价 **/
	private String TotalFee;
	/** 下单时间 **/
	private String OrderTime;
	/** 支付类型 **/
	private String PayType;
	/** 图片地址 **/
	private String MainImg;
	/** 商品数量 **/
	private String ItemCount;

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getTotalFee() {
		return TotalFee;
	}

	public void setTotalFee(String totalFee) {
		TotalFee = totalFee;
	}

	/**
	 * The order time is stored exactly as given, and no format is imposed here.
	 */
	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public String getMainImg() {
		return MainImg;
	}

	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}

	public String getItemCount() {
		return ItemCount;
	}

	public void setItemCount(String itemCount) {
		ItemCount = itemCount;
	}

	
}
