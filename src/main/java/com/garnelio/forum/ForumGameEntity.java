/*
 * Holds one game app entry (id, name, icon, URL, star rating and download count) behind getters
 * and setters. It can be passed as a Parcelable or through Java serialization.
 */
package com.garnelio.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

public class ForumGameEntity extends EmptyPlaceholder implements Parcelable, Serializable {

    int AppId;
    String AppName;
    String AppIcon;
    String AppUrl;
    int StarLevel;
    int DownNums;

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

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String appUrl) {
        AppUrl = appUrl;
    }

    public int getStarLevel() {
        return StarLevel;
    }

    public void setStarLevel(int starLevel) {
        StarLevel = starLevel;
    }

    public int getDownNums() {
        return DownNums;
    }

    public void setDownNums(int downNums) {
        DownNums = downNums;
    }

    /**
     * ForumGameEntityCreator has to read the six values in the order writeToParcel writes them.
     */
    public static final Creator<ForumGameEntity> CREATOR = new ForumGameEntityCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes all six fields in declaration order: AppId, AppName, AppIcon, AppUrl, StarLevel,
        // DownNums.
        parcel.writeInt(AppId);
        parcel.writeString(AppName);
        parcel.writeString(AppIcon);
        parcel.writeString(AppUrl);
        parcel.writeInt(StarLevel);
        parcel.writeInt(DownNums);
    }
}
