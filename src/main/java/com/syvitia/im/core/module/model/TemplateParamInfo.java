/*
 * Holds one template parameter's texts, image names, video limit and display flag, and carries
 * them across Android Parcels. writeToParcel and the Parcel constructor walk the same twelve
 * fields in the same order, and CREATOR calls that constructor, so what one instance writes is
 * rebuilt field for field into another. The no-argument constructor leaves isTextShow true and
 * every other field at its Java default.
 */
package com.syvitia.im.core.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TemplateParamInfo implements Parcelable {
    public int type;
    // 内部文字内容，可能为多个
    public List<String> textContents;
    /**
     * Counterpart list to textContents, but it is parcelled after the boolean flag rather than
     * next to textContents, so keep both orders in step when moving it.
     */
    public List<String> textContentsSel;
    // 内部图片名称
    public String imageName;
    public String imageNameSel;
    // 内部视频最大时长
    public int maxVideoDuration;
    // 内部视频模板快照
    public String imageSnap;
    // 内部图片遮罩背景
    public String imageMaskBg;
    // 内部图片遮罩层
    public String imageMask;
    // 内部图片混合效果
    public String mixImg;

    // 界面配置
    // 是否显示文字
    public boolean isTextShow = true;

    public String vodeoSel;

    public TemplateParamInfo() {}

    public int getType() {
        return type;
    }

    public List<String> getTextContents() {
        return textContents;
    }

    public String getImageName() {
        return imageName;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public String getImageSnap() {
        return imageSnap;
    }

    public String getImageMaskBg() {
        return imageMaskBg;
    }

    public String getImageMask() {
        return imageMask;
    }

    public boolean isTextShow() {
        return isTextShow;
    }

    public String getMixImg() {
        return mixImg;
    }

    public List<String> getTextContentsSel() {
        return textContentsSel;
    }

    public String getImageNameSel() {
        return imageNameSel;
    }

    public String getVodeoSel() {
        return vodeoSel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTextContents(List<String> textContents) {
        this.textContents = textContents;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    public void setImageSnap(String imageSnap) {
        this.imageSnap = imageSnap;
    }

    public void setImageMaskBg(String imageMaskBg) {
        this.imageMaskBg = imageMaskBg;
    }

    public void setImageMask(String imageMask) {
        this.imageMask = imageMask;
    }

    public void setTextShow(boolean textShow) {
        isTextShow = textShow;
    }

    public void setMixImg(String mixImg) {
        this.mixImg = mixImg;
    }

    public void setTextContentsSel(List<String> textContentsSel) {
        this.textContentsSel = textContentsSel;
    }

    public void setImageNameSel(String imageNameSel) {
        this.imageNameSel = imageNameSel;
    }

    public void setVodeoSel(String vodeoSel) {
        this.vodeoSel = vodeoSel;
    }


    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write must match the read at the same position in TemplateParamInfo(Parcel);
        // inserting or reordering a field on one side makes every later field come from the wrong
        // bytes.
        parcel.writeInt(this.type);
        // A null list is written as length -1 and comes back null from createStringArrayList,
        // while an empty list comes back empty.
        parcel.writeStringList(this.textContents);
        parcel.writeString(this.imageName);
        parcel.writeInt(this.maxVideoDuration);
        parcel.writeString(this.imageSnap);
        parcel.writeString(this.imageMaskBg);
        parcel.writeString(this.imageMask);
        parcel.writeString(this.mixImg);
        // The flag goes out as one byte, 1 for true and 0 for false; the reading side treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (this.isTextShow ? 1 : 0));
        parcel.writeStringList(this.textContentsSel);
        parcel.writeString(this.imageNameSel);
        parcel.writeString(this.vodeoSel);
    }

    public TemplateParamInfo(Parcel in) {
        this.type = in.readInt();
        this.textContents = in.createStringArrayList();
        this.imageName = in.readString();
        this.maxVideoDuration = in.readInt();
        this.imageSnap = in.readString();
        this.imageMaskBg = in.readString();
        this.imageMask = in.readString();
        this.mixImg = in.readString();
        // Reading overwrites isTextShow from the stream, so its default of true holds only for
        // instances made with the no-argument constructor.
        this.isTextShow = in.readByte() != 0;
        this.textContentsSel = in.createStringArrayList();
        this.imageNameSel = in.readString();
        this.vodeoSel = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Parcelable.Creator<TemplateParamInfo> CREATOR = new Parcelable.Creator<TemplateParamInfo>() {
        @Override
        public TemplateParamInfo createFromParcel(Parcel source) {
            return new TemplateParamInfo(source);
        }

        @Override
        public TemplateParamInfo[] newArray(int size) {
            return new TemplateParamInfo[size];
        }
    };
}
