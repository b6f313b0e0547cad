/*
 * Serializable holder for a product category name record: an id, a name, a sort order and a type,
 * each reached through a plain getter and setter with no checks.
 */
package com.garnelio.code;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

/**
 * 实体商品名称
 * 
 */
public class ProNameEntity extends EmptyPlaceholder implements Serializable {
	public int getCid() {
		return Cid;
	}

	public void setCid(int cid) {
		Cid = cid;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getSortOrder() {
		return SortOrder;
	}

	public void setSortOrder(int sortOrder) {
		SortOrder = sortOrder;
	}

	public int getCtype() {
		return ctype;
	}

	public void setCtype(int ctype) {
		this.ctype = ctype;
	}

	/**
	 * These fields are 0 or null until their setters run.
	 */
	private int Cid;
	private String Name;
	private int SortOrder;
	private int ctype;
}
