/*
 * Holds an item's index, count and text label with plain getters and setters.
 */
package com.garnelio.model;

public class ItemInfo {
	
	private int index;
	private int count;
	/**
	 * label starts empty, so getLabel returns non-null until setLabel(null) is called.
	 */
	private String label="";
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
	
	

}
