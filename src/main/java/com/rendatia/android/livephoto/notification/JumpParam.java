/*
 * Parcelable bundle of notification text and jump targets that is passed to the main screen. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, which differs
 * from the declaration order. Both sides must change together, or every later field is read
 * misaligned.
 */
package com.rendatia.android.livephoto.notification;

import android.os.Parcel;
import android.os.Parcelable;

import app.notify.JumpParamCreator;

import java.util.ArrayList;

public class JumpParam implements Parcelable {
    public String title;
    public String text;
    public String type;
    public String action;
    public String categoryId;
    public String user;
    public String jumpParam2;
    public String jumpParam1;
    public ArrayList<String> extraList;
    public String extra1, extra2,extra3;
    public int badge;

    public JumpParam() {

    }

    /**
     * Order: title, text, categoryId, user, action, type, jumpParam2, jumpParam1, list, extra1 to
     * extra3, badge.
     */
    public JumpParam(Parcel in) {
        title = in.readString();
        text = in.readString();
        categoryId = in.readString();
        user = in.readString();
        action = in.readString();
        type = in.readString();
        jumpParam2 = in.readString();
        jumpParam1 = in.readString();
        // Reads back the list written by writeList; a null list written there comes back as null.
        extraList = in.readArrayList(String.class.getClassLoader());
        extra1 = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        badge = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(categoryId);
        dest.writeString(user);
        dest.writeString(action);
        dest.writeString(type);
        dest.writeString(jumpParam2);
        dest.writeString(jumpParam1);
        dest.writeList(extraList);
        dest.writeString(extra1);
        dest.writeString(extra2);
        dest.writeString(extra3);
        dest.writeInt(badge);
    }

    @Override
    public int describeContents() {
        // Zero: no field holds a file descriptor.
        return 0;
    }

    /**
     * Framework entry point for rebuilding instances; the rebuilding itself lives in
     * JumpParamCreator.
     */
    public static final Creator<JumpParam> CREATOR = new  JumpParamCreator();

}
