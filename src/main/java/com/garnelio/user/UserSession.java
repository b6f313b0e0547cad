/*
 * Keeps the logged-in user in one process-wide object backed by the "user_inf" preferences file.
 * The private constructor loads the stored fields into a User, saveUser and clearUser write or
 * blank those fields and update the in-memory copy, and the per-field getters reload from
 * preferences whenever no user is held. A stored userId of -1 marks the logged-out state. The same
 * file also stores a count of unread messages.
 */
package com.garnelio.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garnelio.main.App;

/**
 * 当前登录用户的Session
 */
@SuppressLint("WorldReadableFiles")
public class UserSession {
	
	/**
	 * Created when the class is first used, so App.getInstance() must already return the
	 * application by then.
	 */
	private static UserSession instance = new UserSession();
	/**当前登录的用户***/
	private User currentUser;
	
	public static UserSession getInstance() {
		
		return instance;
	}
	
	@SuppressLint("WorldReadableFiles")
	private UserSession() {
		super();
		SharedPreferences preferences = App.getInstance().getSharedPreferences("user_inf", Context.MODE_PRIVATE);
		int userId = preferences.getInt("userId", -1);
		// -1 is both the read default and what clearUser writes, so in either case no user is
		// loaded.
		if (userId==-1) {
			currentUser=null;
		}else {
				currentUser = new User(preferences.getInt("userId",-1),
										preferences.getString("Account", ""),
										"",
										preferences.getString("UserNick", ""),
										preferences.getString("Avatar", ""),
										preferences.getString("RegitsterTime", ""),
										preferences.getInt("Sex", -1),
										preferences.getInt("Coin", 0),
										preferences.getString("UserInfoStr", ""),
										preferences.getString("Session", "")
										);
		}
	}
	
	/**
	 * Unlike the other getters this never returns null: with no user held it builds one from
	 * preferences, which after logout gives a User with id -1 and empty strings, and keeps it as
	 * the current user.
	 */
	public User getUser(){
		if (currentUser==null) {
			SharedPreferences preferences = App.getInstance().getSharedPreferences("user_inf", Context.MODE_PRIVATE);
			currentUser = new User(preferences.getInt("userId",-1),
									preferences.getString("Account", ""),
									"",
									preferences.getString("UserNick", ""),
									preferences.getString("Avatar", ""),
									preferences.getString("RegitsterTime", ""),
									preferences.getInt("Sex", -1),
									preferences.getInt("Coin", 0),
									preferences.getString("UserInfoStr", ""),
									preferences.getString("Session", ""));
		}
		return currentUser;
	}
	
	@SuppressLint("WorldWriteableFiles")
	public void saveUser(User u){
		// Passing null re-saves the user already held.
		if (u==null) {
			u = currentUser;
		}
		currentUser = u;
		SharedPreferences p=App.getInstance().getSharedPreferences("user_inf", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putInt("userId", u.getUserId());
		e.putString("Account", u.getAccount());
		e.putString("UserNick", u.getUserNick());
		e.putString("Avatar", u.getAvatar());
		e.putString("RegitsterTime", u.getRegitsterTime());
		e.putInt("Sex", u.getSex());
		e.putInt("Coin", u.getCoin());
		e.putString("UserInfoStr", u.getUserInfoStr());
		e.putString("Session", u.getSession());
		// commit() writes synchronously before returning.
		e.commit();
	}
	
	/**
	 * 存入未读消息的条目数
	 */
	public void saveNewLetters(int newletters){
		SharedPreferences p=App.getInstance().getSharedPreferences("user_inf", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putInt("newletters", newletters);
		e.commit();
	}
	
	/**
	 * 获取存入的未读消息的条目数
	 */
	public int getNewLetters(){
		SharedPreferences p=App.getInstance().getSharedPreferences("user_inf", Context.MODE_PRIVATE);
		// -1 means no count has been stored yet.
		return p.getInt("newletters", -1);
	}
	
	@SuppressLint("WorldWriteableFiles")
	public void clearUser(){
		SharedPreferences p=App.getInstance().getSharedPreferences("user_inf", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putInt("userId", -1);
		e.putString("Account","");
		e.putString("UserNick","");
		e.putString("Avatar","");
		e.putString("RegitsterTime", "");
		e.putInt("Sex",-1);
		e.putInt("Coin", 0);
		e.putString("UserInfoStr", "");
		e.putString("Session", "");
		e.commit();
		// Dropping the in-memory user makes the next getter reload from the now-blanked
		// preferences.
		currentUser=null;
	}
	
	/**
	 * With no user held, replaces the shared instance with a freshly loaded one and copies its
	 * user here; if preferences still hold no user this returns 0, not -1. Each getter below
	 * repeats this reload step and returns its own empty default.
	 */
	public int getUserId(){
		if (currentUser==null) {
			instance=new UserSession();
			currentUser=instance.currentUser;
		}
		return currentUser==null?0:currentUser.getUserId();
	}
	
	public String getSession(){
		if (currentUser==null) {
			instance=new UserSession();
			currentUser=instance.currentUser;
		}
		return currentUser==null?"":currentUser.getSession();
	}
	
	public String getUserNick(){
		if (currentUser==null) {
			instance=new UserSession();
			currentUser=instance.currentUser;
		}
		return currentUser==null?"":currentUser.getUserNick();
	}
	
	public String getAccount(){
		if (currentUser==null) {
			instance=new UserSession();
			currentUser=instance.currentUser;
		}
		return currentUser==null?"":currentUser.getAccount();
	}
	
	public String getUserInfoStr(){
		if (currentUser==null) {
			instance=new UserSession();
			currentUser=instance.currentUser;
		}
		return currentUser==null?"":currentUser.getUserInfoStr();
	}
	
	public String getAvatar(){
		if (currentUser==null) {
			instance=new UserSession();
			currentUser=instance.currentUser;
		}
		return currentUser==null?"":currentUser.getAvatar();
	}
	public String getRegitsterTime(){
		if (currentUser==null) {
			instance=new UserSession();
			currentUser=instance.currentUser;
		}
		return currentUser==null?"":currentUser.getRegitsterTime();
	}
	
	public int getSex(){
		if (currentUser==null) {
			instance=new UserSession();
			currentUser=instance.currentUser;
		}
		return currentUser==null?-1:currentUser.getSex();
	}
}
