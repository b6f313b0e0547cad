/*
 * Serializable data holder for a home-page recommended product record, extending EmptyPlaceholder.
 * It carries recommendation fields and item fields. Each getter and setter only reads or writes
 * its one field, with no checks or conversions.
 */
package com.garnelio.code;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

/**
 * 首页-实体商品-实体类
 * */
public class HomePageProEntity  extends EmptyPlaceholder implements Serializable {
	private int RecId;
	private String RecObject;
	/**
	 * Typed as Object, so any value can be stored here, kept apart from the String RecObject.
	 */
	private Object RecObjects;
	private String Recommended;
	public int getRecId() {
		return RecId;
	}
	public void setRecId(int recId) {
		RecId = recId;
	}
	public Object getRecObjects() {
		return RecObjects;
	}
	public void setRecObjects(Object recObjects) {
		RecObjects = recObjects;
	}
	/**
	 * The only field with a non-null default: content starts as an empty string, while the other
	 * Strings start null and the ints start at 0.
	 */
	private String content = "";
	private int modelID;
	private String Name;
	private int ItemId;
	private String Title;
	private String Image;
	private int Type;
	private String CreateTime;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getModelID() {
		return modelID;
	}
	public void setModelID(int modelID) {
		this.modelID = modelID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getItemId() {
		return ItemId;
	}
	public void setItemId(int itemId) {
		ItemId = itemId;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setRecObject(String recObject) {
		RecObject = recObject;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getRecObject() {
		return RecObject;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public int getRecStatus() {
		return recStatus;
	}
	public void setRecStatus(int recStatus) {
		this.recStatus = recStatus;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	/**
	 * Declared after their accessors; like the other ints, they are 0 until set.
	 */
	private int recStatus;
	private int sortOrder;
	public String getRecommended() {
		return Recommended;
	}
	public void setRecommended(String recommended) {
		Recommended = recommended;
	}
}
