/*
 * Holds one row of the letter contact list: the other user's id, nickname and avatar, the last
 * letter and content text, and a letter count. Values pass through plain getters and setters
 * unchanged.
 */
package com.garnelio.letter;

import com.garnelio.main.EmptyPlaceholder;

public class LetterListEntity extends EmptyPlaceholder{
	
	private int Consignee; //用户id
	private String UserNick; //昵称
	private String LastLetter;
	private String userImg;// 用户头像
	private String Content;
	/**
	 * An int here, while LetterChatActivity.start takes its letter count as a string.
	 */
	private int LetterNum;
	public int getConsignee() {
		return Consignee;
	}
	public void setConsignee(int consignee) {
		Consignee = consignee;
	}
	public String getUserNick() {
		return UserNick;
	}
	public void setUserNick(String userNick) {
		UserNick = userNick;
	}
	public String getLastLetter() {
		return LastLetter;
	}
	public void setLastLetter(String lastLetter) {
		LastLetter = lastLetter;
	}
	public String getUserImg() {
		return userImg;
	}
	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getLetterNum() {
		return LetterNum;
	}
	public void setLetterNum(int letterNum) {
		LetterNum = letterNum;
	}
}
