/*
 * Plain data holder for one red packet as listed by RedPackActivity: an amount, receive and
 * overdue time strings, an owner id and a status code. Each field has a getter and setter pair.
 */
package com.garnelio.usercenter;

import com.garnelio.main.EmptyPlaceholder;

public class RedPackEntity extends EmptyPlaceholder{
	private String RID="";
	private int RedID;
	private int Money;
	/**
	 * The time strings default to "" so that RedPackActivity's date formatting gets text rather
	 * than null, unless a setter stores null.
	 */
	private String ReceiveTime="";
	private String OverdueTime="";
	private long UserID;
	/**
	 * Read by RedPackActivity's adapter: 1 means usable, 2 means used, and any other value means
	 * expired.
	 */
	private int Stutas;
	private String Reamrk;
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public int getRedID() {
		return RedID;
	}
	public void setRedID(int redID) {
		RedID = redID;
	}
	public int getMoney() {
		return Money;
	}
	public void setMoney(int money) {
		Money = money;
	}
	public String getReceiveTime() {
		return ReceiveTime;
	}
	public void setReceiveTime(String receiveTime) {
		ReceiveTime = receiveTime;
	}
	public String getOverdueTime() {
		return OverdueTime;
	}
	public void setOverdueTime(String overdueTime) {
		OverdueTime = overdueTime;
	}
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	public int getStutas() {
		return Stutas;
	}
	public void setStutas(int stutas) {
		Stutas = stutas;
	}
	public String getReamrk() {
		return Reamrk;
	}
	public void setReamrk(String reamrk) {
		Reamrk = reamrk;
	}
	
	
}
