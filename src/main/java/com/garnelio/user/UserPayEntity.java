/*
 * Describes one recharge order: its order number, the amount as a float, the paying user and
 * integer codes for where the payment came from, its source and its status. The codes' meanings
 * are not defined in this class; Created and Remark are kept as plain text.
 */
package com.garnelio.user;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

public class UserPayEntity extends EmptyPlaceholder implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A long, so order numbers beyond the int range fit.
	 */
	private long OrderNo;
	private float RechargeMoney;
	private int UserID;
	private int PayFrom;
	private int PaySource;
	private int PayStatus;
	private String Created;
	private String Remark;
	public long getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(long orderNo) {
		OrderNo = orderNo;
	}
	public float getRechargeMoney() {
		return RechargeMoney;
	}
	public void setRechargeMoney(float rechargeMoney) {
		RechargeMoney = rechargeMoney;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public int getPayFrom() {
		return PayFrom;
	}
	public void setPayFrom(int payFrom) {
		PayFrom = payFrom;
	}
	public int getPaySource() {
		return PaySource;
	}
	public void setPaySource(int paySource) {
		PaySource = paySource;
	}
	public int getPayStatus() {
		return PayStatus;
	}
	public void setPayStatus(int payStatus) {
		PayStatus = payStatus;
	}
	public String getCreated() {
		return Created;
	}
	public void setCreated(String created) {
		Created = created;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
}
