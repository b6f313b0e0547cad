/*
 * Describes one past exchange: a long serial number, the user, the amount spent as a double, its
 * time and remark as text, the exchanged object and integer codes for payment origin and status.
 */
package com.garnelio.usercenter;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

public class ConvertMyEntity extends EmptyPlaceholder implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A long, so serial numbers beyond the int range fit.
	 */
	private long serialNo;
	private int UserID;
	private double Monetary;
	private String Created;
	private String Remark;
	private String ConObject;
	private int PayFrom;
	private int PayStatus;
	
	public long getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public double getMonetary() {
		return Monetary;
	}
	public void setMonetary(double monetary) {
		Monetary = monetary;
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
	/**
	 * These accessors are named PayForm but read and write the PayFrom field.
	 */
	public int getPayForm() {
		return PayFrom;
	}
	public void setPayForm(int payFrom) {
		PayFrom = payFrom;
	}
	public int getPayStatus() {
		return PayStatus;
	}
	public void setPayStatus(int payStatus) {
		PayStatus = payStatus;
	}
	public String getConObject() {
		return ConObject;
	}
	public void setConObject(String conObject) {
		ConObject = conObject;
	}
}
