/*
 * Holds a post id, a price and an integer type as plain fields behind getters and setters; the
 * setters store values without any check.
 */
package com.garnelio.forum;

import com.garnelio.main.EmptyPlaceholder;

/**
 * 带价的发帖实体
 *
 */
public class VideoPostPrice extends EmptyPlaceholder{
	private int postID;
	private double Price;
	private int Type;
	public int getPostID() {
		return postID;
	}
	public void setPostID(int postID) {
		this.postID = postID;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	
	
}
