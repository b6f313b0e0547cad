/*
 * Rebuilds a ForumGameEntity from a Parcel by reading its six fields in a fixed sequence of ints
 * and strings. Values are read by position, so this sequence must match the order in which the
 * parcel was written.
 */
package com.garnelio.forum;

import android.os.Parcel;
import android.os.Parcelable;

class ForumGameEntityCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return createGameEntity(source);
	}
	
	public ForumGameEntity[] newGameEntityArray(int size){
		return null;
	}

	@Override
	public Object[] newArray(int size) {
		return newGameEntityArray(size);
	}
	
	public ForumGameEntity createGameEntity(Parcel source){
		ForumGameEntity entity=new ForumGameEntity();	
		entity.AppId=source.readInt();
		entity.AppName=source.readString();
		entity.AppIcon=source.readString();
		entity.AppUrl=source.readString();
		entity.StarLevel=source.readInt();
		entity.DownNums=source.readInt();

		return entity;
	}
}
