/*
 * Plain bean for one row of the coin record, filled through setters and read through getters with
 * no checks. ChangeTime is kept as a String and is never parsed here.
 */
package com.garnelio.usercenter;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

/**
 * One coin change in the coin record: the signed amount, its reason and its time.
 */
public class LoveCoinEntity extends EmptyPlaceholder implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable while the field set stays the same.
	 */
	private static final long serialVersionUID = 1L;

	private double Coin;
	private String Remark;
	private String ChangeTime;

	public double getCoin() {
		return Coin;
	}
	public void setCoin(double coin) {
		Coin = coin;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getChangeTime() {
		return ChangeTime;
	}
	public void setChangeTime(String changeTime) {
		ChangeTime = changeTime;
	}
}
