/*
 * Holds one group heading for the coin record list: a change time and a remark, both kept as text.
 */
package com.garnelio.usercenter;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

public class GroupEntity extends EmptyPlaceholder implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String ChangeTime;
	public String getChangeTime() {
		return ChangeTime;
	}
	public void setChangeTime(String changeTime) {
		ChangeTime = changeTime;
	}
	
	private String Remark;

	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
}
