/*
 * Plain data holder for one preferential record. It holds an id, a name, content text and three
 * int values (type, money and line money), and each has a getter and setter with no checks.
 */
package com.garnelio.code.preferential;

import com.garnelio.main.EmptyPlaceholder;

public class PreferentialEntity extends EmptyPlaceholder {
	private int PreId;
	private String PreName;
	private String Content;
	private int Type;
	/**
	 * Both money values are ints, and the setters accept any value, including negatives, without a
	 * range check.
	 */
	private int Money;
	private int LineMoney;

	public int getPreId() {
		return PreId;
	}

	public void setPreId(int preId) {
		PreId = preId;
	}

	public String getPreName() {
		return PreName;
	}

	public void setPreName(String preName) {
		PreName = preName;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getMoney() {
		return Money;
	}

	public void setMoney(int money) {
		Money = money;
	}

	public int getLineMoney() {
		return LineMoney;
	}

	public void setLineMoney(int lineMoney) {
		LineMoney = lineMoney;
	}
}
