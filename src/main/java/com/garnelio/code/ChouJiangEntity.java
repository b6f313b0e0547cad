/*
 * Holds one lottery activity's values behind plain getters and setters, with no logic of its own.
 * ChouJiangActivity reads its id, rules text, start and end times, and people and prize counts.
 */
package com.garnelio.code;

import com.garnelio.main.EmptyPlaceholder;

public class ChouJiangEntity extends EmptyPlaceholder{

	/**
	 * A value of 0 makes ChouJiangActivity ignore the join button.
	 */
	private int ActID;
	/**
	 * CRLF-separated rules text that fillRules cuts into the calendar and public sections.
	 */
	private String Content;
	private String ActObject;
	private String Created;
	/**
	 * Both times are parsed with the yyyy-MM-dd HH:mm:ss pattern, and EndTime is also passed on as
	 * timestr.
	 */
	private String StartTime;
	private String EndTime;
	private int PeopleNumber;
	private int PrizeNumber;
	private int State;
	private String itemList;

	public int getActID() {
		return this.ActID;
	}

	public void setActID(int ActID) {
		this.ActID = ActID;
	}

	public String getContent() {
		return this.Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public String getActObject() {
		return this.ActObject;
	}

	public void setActObject(String ActObject) {
		this.ActObject = ActObject;
	}

	public String getCreated() {
		return this.Created;
	}

	public void setCreated(String Created) {
		this.Created = Created;
	}

	public String getStartTime() {
		return this.StartTime;
	}

	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}

	public String getEndTime() {
		return this.EndTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public int getPeopleNumber() {
		return this.PeopleNumber;
	}

	public void setPeopleNumber(int PeopleNumber) {
		this.PeopleNumber = PeopleNumber;
	}

	public int getPrizeNumber() {
		return this.PrizeNumber;
	}

	public void setPrizeNumber(int PrizeNumber) {
		this.PrizeNumber = PrizeNumber;
	}

	public int getState() {
		return this.State;
	}

	public void setState(int State) {
		this.State = State;
	}

	public String getItemList() {
		return this.itemList;
	}

	public void setItemList(String itemList) {
		this.itemList = itemList;
	}
	
}
