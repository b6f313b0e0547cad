/*
 * Holds one user's two balances as doubles, PayCoin and LoveCoin, keyed by UserID, with the last
 * update time kept as unparsed text.
 */
package com.garnelio.user;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

/**
 * @desc 用户余额
 */

public class UserCoin extends EmptyPlaceholder implements Serializable {

	/**
	 * Fixed version id, so serialized copies stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private int UserID;
	private double PayCoin;
	private double LoveCoin;
	private String UpdateTime;
	
	public double getLoveCoin() {
		return LoveCoin;
	}
	public void setLoveCoin(double loveCoin) {
		LoveCoin = loveCoin;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public double getPayCoin() {
		return PayCoin;
	}
	public void setPayCoin(double payCoin) {
		PayCoin = payCoin;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	
}
