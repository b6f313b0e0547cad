/*
 * Serializable record for one game entry, with plain getters and setters and no logic of its own.
 * GridGameAdapter reads it to fill a list row and to decide what the row's button does. The only
 * field the adapter writes is isDown, which it sets when a download starts.
 */
package com.garnelio.girdgame;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

public class GirdGameEndtity extends EmptyPlaceholder implements Serializable{
	
	/**
	 * Sent with the adapter's download and launch reports.
	 */
	private int AppId;
	private String AppName;
	/**
	 * Icon URL; the adapter uses it both as the image load key and as the icon view's tag.
	 */
	private String AppIcon;
	/**
	 * Package name: used for the installed check, as the package of launch intents and when
	 * starting a download.
	 */
	private String AppBaginfo;
	/**
	 * Launch mode: 1 starts the explicit component AppBaginfo/AppStart, 2 sends a VIEW intent for
	 * AppUrl, and any other value launches the package by name.
	 */
	private int AppType;
	private String AppInfo;
	private int Status;
	/**
	 * Target of type-2 VIEW intents, and also the URL handed to the download manager.
	 */
	private String AppUrl;
	private String AppStart;
	/**
	 * 1 means launching requires a signed-in user, whose info string then goes out as the Login
	 * extra on type 1 and 2 launches; other values skip the session check.
	 */
	private int IsLogin;
	private int Language;
	private String version;
	private String imgs;
	private String UpdateTime;
	private int DownNums;	
	private String CreateTime;
	/**
	 * The adapter divides this by 1024 and labels the result MB.
	 */
	private double PacketSize;
	/**
	 * Scale of 1 to 10 that setStarRating turns into five star images.
	 */
	private int StarLevel;
	/**
	 * 1 draws the row's button as downloading and disabled; set by the adapter's click handler.
	 */
	private int isDown;
	private int Sort;
	
	public int getSort() {
		return Sort;
	}
	public void setSort(int sort) {
		Sort = sort;
	}
	public int getIsDown() {
		return isDown;
	}
	public void setIsDown(int isDown) {
		this.isDown = isDown;
	}
	public int getLanguage() {
		return Language;
	}
	public void setLanguage(int language) {
		Language = language;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getImgs() {
		return imgs;
	}
	public void setImgs(String imgs) {
		this.imgs = imgs;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public int getDownNums() {
		return DownNums;
	}
	public void setDownNums(int downNums) {
		DownNums = downNums;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public double getPacketSize() {
		return PacketSize;
	}
	public void setPacketSize(double packetSize) {
		PacketSize = packetSize;
	}
	public int getStarLevel() {
		return StarLevel;
	}
	public void setStarLevel(int starLevel) {
		StarLevel = starLevel;
	}
	public int getAppId() {
		return AppId;
	}
	public void setAppId(int appId) {
		AppId = appId;
	}
	public String getAppName() {
		return AppName;
	}
	public void setAppName(String appName) {
		AppName = appName;
	}
	public String getAppIcon() {
		return AppIcon;
	}
	public void setAppIcon(String appIcon) {
		AppIcon = appIcon;
	}
	public String getAppBaginfo() {
		return AppBaginfo;
	}
	public void setAppBaginfo(String appBaginfo) {
		AppBaginfo = appBaginfo;
	}
	public int getAppType() {
		return AppType;
	}
	public void setAppType(int appType) {
		AppType = appType;
	}
	public String getAppInfo() {
		return AppInfo;
	}
	public void setAppInfo(String appInfo) {
		AppInfo = appInfo;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getAppUrl() {
		return AppUrl;
	}
	public void setAppUrl(String appUrl) {
		AppUrl = appUrl;
	}
	public String getAppStart() {
		return AppStart;
	}
	public void setAppStart(String appStart) {
		AppStart = appStart;
	}
	public int getIsLogin() {
		return IsLogin;
	}
	public void setIsLogin(int isLogin) {
		IsLogin = isLogin;
	}
	
	

}
