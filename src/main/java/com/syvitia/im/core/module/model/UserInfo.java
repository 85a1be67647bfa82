/*
 * Carries one user's identity, profile strings, counters and status codes between Android
 * components as a Parcel, or through Java serialization. writeToParcel and the Parcel constructor
 * handle all twenty instance fields in matching order, and CREATOR builds new instances through
 * that constructor. Apart from accessors and parcel code, isNormalAccount is the single derived
 * check, reading blacklistType against the BLACK_LIST constants.
 */
package com.syvitia.im.core.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable user profile, also Serializable as the author of a WallpaperEntry. Fields are
 * written and read in one fixed order, with longs and ints kept at their own widths.
 */
public class UserInfo implements Parcelable, Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping members changes it, and bytes serialized before the change no longer load.
     */
    public long id;
    public int userType;
    public int accountType;
    public String nickname;
    public int userRoleType;               // 用户类型
    public String avatar;                  // 头像
    public String frontCover;              // 封面
    public long gmtTimezone;
    public int wallpaperCount;             // 作品数
    // 我是否关注
    public int isFollowed;
    public int fansCount;                  // 粉丝数目
    public int followCount;                // 关注数
    //获赞数
    public int likeCount;
    // 我的积分
    public int integral;
    public long registrationTime;

    //邀请码
    public String invitationCode;
    // 被邀请码
    public String invitedCode;

    public int subscriptionType;

    public int blacklistType;              // 黑名单状态

    public String shareUrl;

    /**
     * Possible blacklistType values; setBlacklistType accepts any int and does not check against
     * them.
     */
    public static final int BLACK_LIST_NONE = 0;
    public static final int BLACK_LIST_BLACK = 1;
    public static final int BLACK_LIST_FORBIDDEN = 2;

    /**
     * The role codes are the distinct powers of two 1, 2, 4 and 8, so each occupies its own bit;
     * nothing in this class tests userRoleType against them.
     */
    public static final int USER_ROLE_NORMAL = 1;
    public static final int USER_ROLE_OFFICAL = 2;
    public static final int USER_ROLE_CONTRACTED = 4;
    public static final int USER_ROLE_TALENT = 8;

    /**
     * Leaves numbers at zero and strings null; blacklistType therefore starts at BLACK_LIST_NONE,
     * so a fresh instance counts as a normal account.
     */
    public UserInfo() {}

    public long getId() {
        return id;
    }

    public int getUserType() {
        return userType;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUserRoleType() {
        return userRoleType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public long getGmtTimezone() {
        return gmtTimezone;
    }

    public int getWallpaperCount() {
        return wallpaperCount;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIntegral() {
        return integral;
    }

    public long getRegistrationTime() {
        return registrationTime;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitedCode() {
        return invitedCode;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public int getBlacklistType() {
        return blacklistType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserRoleType(int userRoleType) {
        this.userRoleType = userRoleType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setGmtTimezone(long gmtTimezone) {
        this.gmtTimezone = gmtTimezone;
    }

    public void setWallpaperCount(int wallpaperCount) {
        this.wallpaperCount = wallpaperCount;
    }

    public void setIsFollowed(int followed) {
        isFollowed = followed;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setRegistrationTime(long registrationTime) {
        this.registrationTime = registrationTime;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setBlacklistType(int blacklistType) {
        this.blacklistType = blacklistType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isNormalAccount() {
        // Only BLACK_LIST_NONE (0) counts as normal. Any other status,
        // listed above or not, yields false.
        return this.blacklistType == BLACK_LIST_NONE;
    }

    @Override
    public int describeContents() {
        // Zero: nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write pairs with the read at the same position in UserInfo(Parcel); changing the
        // sequence on one side only makes the other side read the wrong bytes for every later
        // field.
        parcel.writeLong(this.id);
        parcel.writeInt(this.userType);
        parcel.writeInt(this.accountType);
        // Strings may be null: Parcel records the null, and readString returns null on the other
        // side.
        parcel.writeString(this.nickname);
        parcel.writeInt(this.userRoleType);
        parcel.writeString(this.avatar);
        parcel.writeString(this.frontCover);
        parcel.writeLong(this.gmtTimezone);
        parcel.writeInt(this.wallpaperCount);
        parcel.writeInt(this.isFollowed);
        parcel.writeInt(this.fansCount);
        parcel.writeInt(this.followCount);
        parcel.writeInt(this.likeCount);
        parcel.writeInt(this.integral);
        parcel.writeLong(this.registrationTime);
        parcel.writeString(this.invitationCode);
        parcel.writeString(this.invitedCode);
        parcel.writeInt(this.subscriptionType);
        parcel.writeInt(this.blacklistType);
        parcel.writeString(this.shareUrl);
    }

    /**
     * Reads in the sequence writeToParcel writes; for example, after the long id come userType and
     * accountType as ints, then the nickname string.
     */
    public UserInfo(Parcel in) {
        this.id = in.readLong();
        this.userType = in.readInt();
        this.accountType = in.readInt();
        this.nickname = in.readString();
        this.userRoleType = in.readInt();
        this.avatar = in.readString();
        this.frontCover = in.readString();
        this.gmtTimezone = in.readLong();
        this.wallpaperCount = in.readInt();
        this.isFollowed = in.readInt();
        this.fansCount = in.readInt();
        this.followCount = in.readInt();
        this.likeCount = in.readInt();
        this.integral = in.readInt();
        this.registrationTime = in.readLong();
        this.invitationCode = in.readString();
        this.invitedCode = in.readString();
        this.subscriptionType = in.readInt();
        this.blacklistType = in.readInt();
        this.shareUrl = in.readString();
    }

    /**
     * Required by Android to recreate UserInfo objects from a Parcel; newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
