/*
 * Holds one user's account details, profile text, counters and login session token as plain fields
 * with getters and setters. UserSession builds it through the ten-argument constructor when
 * loading from preferences, and writes nine of its fields back, leaving the password out.
 */
package com.garnelio.user;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

public class User extends EmptyPlaceholder implements Serializable {
	
    /**
     * Is -1 when UserSession built this object from preferences that hold no saved user.
     */
    private int UserId;
    private String Account;//用户名
    private String PassWord;//密码
    private String UserNick;//昵称
    private String Avatar;//头像
    private String RegitsterTime;//注册时间
    private int Sex;//性别
    private int Coin;//爱心币
    private String UserInfoStr;//个性签名
    /**
     * Login session token; UserSession returns an empty string in its place when it holds no user.
     */
    private String Session;
    private String Image;//背景照片
    
    /**
     * These counters and the fields below are set only through setters: the constructor leaves
     * them at 0 or null and UserSession never stores them.
     */
    private int videoNum;
    private int postNum;//贴子总条数
    private String userImg;
    
    private int BeUserID;
    private String RecObject;
    private String Name;
    
    
    public String getSession() {
		return Session;
	}
    
    public void setSession(String session) {
		Session = session;
	}
    
    public int getBeUserID() {
		return BeUserID;
	}
    
    public void setBeUserID(int beUserID) {
		BeUserID = beUserID;
	}
    
    public String getUserImg() {
		return userImg;
	}
    
    public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
    
    public int getPostNum() {
		return postNum;
	}
    
    public void setPostNum(int postNum) {
		this.postNum = postNum;
	}
    
    public int getVideoNum() {
		return videoNum;
	}
    
    public void setVideoNum(int videoNum) {
		this.videoNum = videoNum;
	}
    
    public String getName() {
		return Name;
	}
    
    public void setName(String name) {
		Name = name;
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
    
    public void setRecObject(String recObject) {
		RecObject = recObject;
	}
    
    public String getRegitsterTime() {
		return RegitsterTime;
	}
    
    public void setRegitsterTime(String regitsterTime) {
		RegitsterTime = regitsterTime;
	}
    
    public int getUserId() {
		return UserId;
	}
    
    public void setUserId(int userId) {
		UserId = userId;
	}
    
    public String getAccount() {
		return Account;
	}
    
    public void setAccount(String account) {
		Account = account;
	}
    
    /**
     * Objects rebuilt by UserSession carry an empty string here.
     */
    public String getPassWord() {
		return PassWord;
	}
    
    public void setPassWord(String passWord) {
		PassWord = passWord;
	}
    
    public String getUserNick() {
		return UserNick;
	}
    
    public void setUserNick(String userNick) {
		UserNick = userNick;
	}
    
    public String getAvatar() {
		return Avatar;
	}
    
    public void setAvatar(String avatar) {
		Avatar = avatar;
	}
    
    public int getSex() {
		return Sex;
	}
    
    public void setSex(int sex) {
		Sex = sex;
	}
    
    public int getCoin() {
		return Coin;
	}
    
    public void setCoin(int coin) {
		Coin = coin;
	}
    
    /**
     * Leaves every field at its default, 0 for numbers and null for strings.
     */
    public User() {
		super();
	}
    
    /**
     * Fills the ten fields passed in, with userInfo landing in UserInfoStr. UserSession passes an
     * empty password, so a user rebuilt from preferences never has one.
     */
    public User(int userId, String account, String passWord, String userNick,
			String avatar, String regitsterTime, int sex, int coin,
			String userInfo ,String session) {
		super();
		UserId = userId;
		Account = account;
		PassWord = passWord;
		UserNick = userNick;
		Avatar = avatar;
		RegitsterTime = regitsterTime;
		Sex = sex;
		Coin = coin;
		Session = session;
		UserInfoStr = userInfo;
	}
    
    public String getUserInfoStr() {
		return UserInfoStr;
	}
    
    public void setUserInfoStr(String userInfoStr) {
		UserInfoStr = userInfoStr;
	}
    
    
}
