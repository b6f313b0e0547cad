/*
 * Holds one comment record read from the server's JSON. CommentLoadCallback builds a list of these
 * through Gson, and CommentAdapter shows only UserNick and Content. The field names, capitals
 * included, are what Gson matches against the JSON keys, so renaming a field stops that key from
 * being filled.
 */
package com.garnelio.code.detail;

import com.garnelio.main.EmptyPlaceholder;

public class CodeDetailCommEntity extends EmptyPlaceholder{

	private int AppID;// 评价ID
	private int UserId;// 用户ID
	private String Headimg;// 用户头像
	private String UserNick;// 用户名
	/**
	 * Kept as a raw int; no code here maps its values to meanings.
	 */
	private int Sex;// 性别
	private int ItemID;// 评论商品ID
	private String Content;// 评论内容
	private String Created;// 时间
	private int Status;// 状态

	public int getAppID() {
		return AppID;
	}

	public void setAppID(int appID) {
		AppID = appID;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getHeadimg() {
		return Headimg;
	}

	public void setHeadimg(String headimg) {
		Headimg = headimg;
	}

	public String getUserNick() {
		return UserNick;
	}

	public void setUserNick(String userNick) {
		UserNick = userNick;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public int getItemID() {
		return ItemID;
	}

	public void setItemID(int itemID) {
		ItemID = itemID;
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

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

}
