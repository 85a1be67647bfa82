/*
 * Carries a push message made of an int id and five strings, each with a getter and setter. It can
 * travel in an Intent or Bundle because writeToParcel and the Parcel constructor handle the same
 * six values in the same order. CREATOR is the factory the Android framework looks up to rebuild
 * instances.
 */
package com.syvitia.im.core.module.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息。Parcelable, since notifications carry it as the "extrs_bundle" extra.
 */
public class PushInfo implements Parcelable {
    public int id;
    /**
     * 消息类型，数字字符串
     */
    public String type;
    public String categoryId;
    /**
     * 相关用户，UserInfo 的 JSON
     */
    public String user;
    public String title;
    public String content;

    public PushInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel constructor reads back in this order.
        parcel.writeInt(this.id);
        // Parcel.writeString accepts null, and readString gives null back, so a missing field
        // round-trips as null rather than as an empty string.
        parcel.writeString(this.type);
        parcel.writeString(this.categoryId);
        parcel.writeString(this.user);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
    }

    /**
     * Public so CREATOR can call it. A new field needs a write and a read at the same position;
     * otherwise every later field is read from the wrong slot.
     */
    public PushInfo(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.categoryId = in.readString();
        this.user = in.readString();
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<PushInfo> CREATOR = new Parcelable.Creator<PushInfo>() {
        @Override
        public PushInfo createFromParcel(Parcel source) {
            return new PushInfo(source);
        }

        @Override
        public PushInfo[] newArray(int size) {
            // Used by the framework for arrays of this type; every slot starts null.
            return new PushInfo[size];
        }
    };
}
