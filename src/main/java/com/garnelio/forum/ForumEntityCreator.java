/*
 * Rebuilds a ForumEntity from a Parcel for Android's Parcelable mechanism. createFromParcel hands
 * the parcel to createEntity, which fills each field with a run of int and string reads. A Parcel
 * stores values without field names, so the order of these reads is the only link between the
 * written data and the fields.
 */
package com.garnelio.forum;

import android.os.Parcel;
import android.os.Parcelable;

class ForumEntityCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return createEntity(source);
	}
	public ForumEntity[] newEntityArray(int size){
		return null;
	}

	@Override
	public Object[] newArray(int size) {
		return newEntityArray(size);
	}
	
	/**
	 * Each read takes the next value from the parcel, so the order and types here must match the
	 * write side exactly. Inserting, dropping or reordering one line shifts every later field onto
	 * the wrong value.
	 */
	public ForumEntity createEntity(Parcel source){
		ForumEntity entity=new ForumEntity();	
		entity.PostID=source.readInt();
		entity.Title=source.readString();
		entity.Content=source.readString();
		entity.BarID=source.readInt();
		entity.Remark=source.readString();
		entity.Icon=source.readString();
		entity.UserID=source.readInt();
		entity.Created=source.readString();
		entity.CId=source.readInt();
		entity.Replys=source.readInt();
		entity.Anonymous=source.readInt();
		entity.Imgs=source.readString();
		entity.Status=source.readInt();
		entity.Digest=source.readInt();
		entity.Top=source.readInt();
		entity.IconType=source.readInt();
		entity.UserNick=source.readString();
		entity.postList=source.readString();
		entity.Voice=source.readString();
		entity.Sex=source.readInt();
		entity.ClickNum=source.readInt();
		entity.VirLikeNum=source.readInt();
		entity.VirClickNum=source.readInt();
		entity.NextPostID=source.readInt();
		entity.UpPostID=source.readInt();
		entity.FollowNum=source.readInt();
		entity.Subtitle=source.readString();
		entity.postPrice=source.readString();
		entity.LikeNum=source.readInt();
		entity.userImg=source.readString();
		entity.imgDescribe=source.readString();
		entity.ItemList=source.readString();
		entity.GameList=source.readString();
		entity.Video=source.readString();
		return entity;
	}

}
