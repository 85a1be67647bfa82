/*
 * Message for one template-editing action, carrying action and type codes, text, file paths, a
 * position, purchase state and a template id. It implements Android's Parcelable, so it can be
 * written into a Parcel, for example to travel in a Bundle or Intent, and rebuilt on the other
 * side. writeToParcel and the Parcel constructor must handle the same twelve fields in the same
 * order, and CREATOR is the entry point the framework uses to run that constructor.
 */
package com.syvitia.im.core.eventbus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateEvent implements Parcelable {

    // 解压
    public static final int ACTION_UNZIP = 100;
    // 编辑文字
    public static final int ACTION_EDIT_TEXT = 101;
    // 编辑图片
    public static final int ACTION_EDIT_IMG = 102;
    // 编辑视频
    public static final int ACTION_EDIT_VIDEO = 103;

    public static final int ACTION_PUBLISH_CATEGORY = 104;

    public static final int ACTION_PUBLISH_TAG = 105;

    public static final int ACTION_BUY_POINT = 106;
    public static final int ACTION_CHANGE_POINT = 107;

    /**
     * Skips from 107 to 121, so 108 to 120 are unused by this class's codes.
     */
    public static final int ACTION_DESTROY_DETAIL = 121;

    public int action;
    public int type;
    public String path;
    public String mixImgPath;
    public String key;
    public String text;
    public String video;
    public int position;
    public boolean isShow;
    public int purchaseStatus;
    public long templateId;
    public String point;

    public TemplateEvent() {
    }

    /**
     * Returning 0 tells the framework this object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve fields in a fixed order; a new field must be added at the same position
     * here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.action);
        dest.writeInt(this.type);
        dest.writeString(this.path);
        dest.writeString(this.mixImgPath);
        dest.writeString(this.key);
        dest.writeString(this.text);
        dest.writeString(this.video);
        dest.writeInt(this.position);
        // Parcel has no boolean write here, so the flag becomes one byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.purchaseStatus);
        dest.writeLong(this.templateId);
        dest.writeString(this.point);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; if one read is moved or missing, every later
     * field gets the wrong bytes.
     */
    public TemplateEvent(Parcel in) {
        this.action = in.readInt();
        this.type = in.readInt();
        this.path = in.readString();
        this.mixImgPath = in.readString();
        this.key = in.readString();
        this.text = in.readString();
        this.video = in.readString();
        this.position = in.readInt();
        // Any nonzero byte reads back as true, so the 1 written for true round-trips.
        this.isShow = in.readByte() != 0;
        this.purchaseStatus = in.readInt();
        this.templateId = in.readLong();
        this.point = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<TemplateEvent> CREATOR = new Parcelable.Creator<TemplateEvent>() {
        @Override
        public TemplateEvent createFromParcel(Parcel source) {
            return new TemplateEvent(source);
        }

        @Override
        public TemplateEvent[] newArray(int size) {
            return new TemplateEvent[size];
        }
    };
}
