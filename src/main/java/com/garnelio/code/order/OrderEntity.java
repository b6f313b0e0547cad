/*
 * Holds one order's data in private fields, each with a getter and a setter: buyer and contact
 * details, shipping destination and waybill code, amounts, status codes with their text forms,
 * timestamps, remarks and the order's items. Nothing is computed or checked here. Each setter
 * stores its argument as given and each getter returns the stored value, so a caller sees exactly
 * what was last set or filled in.
 */
package com.garnelio.code.order;

import com.garnelio.main.EmptyPlaceholder;
import com.google.gson.JsonArray;

public class OrderEntity extends EmptyPlaceholder {
	/**
	 * Field names start with capitals, unlike the accessors. If Gson fills this class with its
	 * default field naming, JSON keys must match these names case for case, so renaming a field
	 * changes which key it reads.
	 */
	private int UserId;
	private String OrderNo;
	private String RealName;
	/**
	 * Status and RefundStatus are bare ints. Their text forms are held separately in StatusString
	 * and RefundStatusString, and nothing here keeps each pair in step.
	 */
	private int Status;
	/**
	 * The money fields (TotalFee, Fare, DiscountFee, PayedMoney, DiscountCoin) are doubles, and no
	 * scale or rounding is applied in this class.
	 */
	private double TotalFee;
	private String Title;
	private int PayFrom;
	private int TradeType;
	private String Mobile;
	/**
	 * OrderTime, DealTime, PayTime and DeliveryTime are plain strings; no date parsing or format
	 * check happens here.
	 */
	private String OrderTime;
	private String DealTime;
	private String PayTime;
	private String Shipping;
	private String DiscountCode;
	private double Fare;
	private String Message;
	private double DiscountFee;
	/**
	 * OrderItems stays a raw Gson JsonArray, so its elements are untyped JSON. Turning them into
	 * objects needs a type such as List<OrderItemIdEntity>, which OrderItemListToken provides.
	 */
	private JsonArray OrderItems;
	private String StatusString;
	private String WaybillCode;
	private int ShippingId;
	private String City;
	private String Province;
	private String ShippingAddress;
	private int RefundStatus;
	private double PayedMoney;
	private String DeliveryTime;
	private double DiscountCoin;
	private String SellerRemark;
	private String PayTypeString;
	private String RefundStatusString;

	public String getDiscountCode() {
		return DiscountCode;
	}

	public void setDiscountCode(String discountCode) {
		DiscountCode = discountCode;
	}

	public double getDiscountCoin() {
		return DiscountCoin;
	}

	public void setDiscountCoin(double discountCoin) {
		DiscountCoin = discountCoin;
	}

	public String getSellerRemark() {
		return SellerRemark;
	}

	public void setSellerRemark(String sellerRemark) {
		SellerRemark = sellerRemark;
	}

	public String getStatusString() {
		return StatusString;
	}

	public void setStatusString(String statusString) {
		StatusString = statusString;
	}

	public String getPayTypeString() {
		return PayTypeString;
	}

	public void setPayTypeString(String payTypeString) {
		PayTypeString = payTypeString;
	}

	public String getRefundStatusString() {
		return RefundStatusString;
	}

	public void setRefundStatusString(String refundStatusString) {
		RefundStatusString = refundStatusString;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getPayFrom() {
		return PayFrom;
	}

	public void setPayFrom(int payFrom) {
		PayFrom = payFrom;
	}

	public int getTradeType() {
		return TradeType;
	}

	public void setTradeType(int tradeType) {
		TradeType = tradeType;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getShippingAddress() {
		return ShippingAddress;
	}

	public void setShippingAddress(String shippingAddress) {
		ShippingAddress = shippingAddress;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public int getShippingId() {
		return ShippingId;
	}

	public void setShippingId(int shippingId) {
		ShippingId = shippingId;
	}

	public double getFare() {
		return Fare;
	}

	public void setFare(double fare) {
		Fare = fare;
	}

	public String getWaybillCode() {
		return WaybillCode;
	}

	public void setWaybillCode(String waybillCode) {
		WaybillCode = waybillCode;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getRefundStatus() {
		return RefundStatus;
	}

	public void setRefundStatus(int refundStatus) {
		RefundStatus = refundStatus;
	}

	public double getPayedMoney() {
		return PayedMoney;
	}

	public void setPayedMoney(double payedMoney) {
		PayedMoney = payedMoney;
	}

	public double getDiscountFee() {
		return DiscountFee;
	}

	public void setDiscountFee(double discountFee) {
		DiscountFee = discountFee;
	}

	public double getTotalFee() {
		return TotalFee;
	}

	public void setTotalFee(double totalFee) {
		TotalFee = totalFee;
	}

	public String getDeliveryTime() {
		return DeliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		DeliveryTime = deliveryTime;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public String getDealTime() {
		return DealTime;
	}

	public void setDealTime(String dealTime) {
		DealTime = dealTime;
	}

	public String getPayTime() {
		return PayTime;
	}

	public void setPayTime(String payTime) {
		PayTime = payTime;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	/**
	 * Returns the stored array itself, so changes made through it show up in this entity.
	 */
	public JsonArray getOrderItems() {
		return OrderItems;
	}

	public void setOrderItems(JsonArray orderItems) {
		OrderItems = orderItems;
	}

	public String getShipping() {
		return Shipping;
	}

	public void setShipping(String shipping) {
		Shipping = shipping;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

}
