/*
 * Holds one chat letter: integer ids for the letter, its sender and its recipient, their names,
 * the text, the creation time as a string, and optional param and url strings. It only adds fields
 * to EmptyPlaceholder; the getters and setters store and return values with no checks or
 * conversion.
 */
package com.garnelio.letter;

import com.garnelio.main.EmptyPlaceholder;

public class LetterChatEntity extends EmptyPlaceholder{
	
	private int LetterID;
	private int Sender;
	private int Consignee;
	private String Content;
	/**
	 * Kept as text; nothing here parses or formats it.
	 */
	private String Created;
	private String SenderName;
	private String ConsigneeName;
	private String param;
	private String url;
	
	
	public int getLetterID() {
		return LetterID;
	}
	public void setLetterID(int letterID) {
		LetterID = letterID;
	}
	public int getSender() {
		return Sender;
	}
	public void setSender(int sender) {
		Sender = sender;
	}
	public int getConsignee() {
		return Consignee;
	}
	public void setConsignee(int consignee) {
		Consignee = consignee;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getCreated() {
		return Created;
	}
	public void setCreated(String created) {
		Created = created;
	}
	public String getSenderName() {
		return SenderName;
	}
	public void setSenderName(String senderName) {
		SenderName = senderName;
	}
	public String getConsigneeName() {
		return ConsigneeName;
	}
	public void setConsigneeName(String consigneeName) {
		ConsigneeName = consigneeName;
	}
	public String getParam() {
		return param;
	}
	public void setParam(String param) {
		this.param = param;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
