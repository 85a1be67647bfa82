/*
 * Holds one user's profile as a name plus boxed Long counters and flags, with public fields that
 * callers may read or write directly or through the getters and setters. Every numeric getter
 * turns a null field into 0, but getUserName passes null through. The setters store whatever they
 * receive, including null, so the null-to-0 rule lives only in the getters. The three constructors
 * build an empty record, a name-only record or a fully filled one.
 */
package com.syvitia.im.core.dao.model;

public class UserProfileEntity {

    public Long _id;
    public String userName;
    public Long iUserTotalPoints;
    public Long iFollowedUserCount;
    public Long iFollowingUserCount;
    public Long iWeAnswerCount;
    public Long followed;
    public Long following;

    public UserProfileEntity() {
    }

    /**
     * Like every other numeric getter here, this reads a null field as 0, so callers can do
     * arithmetic without a null check; the field itself still holds null.
     */
    public Long getFollowed() {
        return followed == null ? 0 : followed;
    }

    public Long getFollowing() {
        return following == null ? 0 : following;
    }

    public Long getIFollowedUserCount() {
        return iFollowedUserCount == null ? 0 : iFollowedUserCount;
    }

    public Long getIFollowingUserCount() {
        return iFollowingUserCount == null ? 0 : iFollowingUserCount;
    }

    public Long getIUserTotalPoints() {
        return iUserTotalPoints == null ? 0 : iUserTotalPoints;
    }

    public Long getIWeAnswerCount() {
        return iWeAnswerCount == null ? 0 : iWeAnswerCount;
    }

    /**
     * Unlike the numeric getters, this has no default and returns null when no name was set.
     */
    public String getUserName() {
        return userName;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    /**
     * Setters keep null as given; code that reads the public field directly rather than the getter
     * must handle that null itself.
     */
    public void setFollowed(Long followed) {
        this.followed = followed;
    }

    public void setFollowing(Long following) {
        this.following = following;
    }

    public void setIFollowedUserCount(Long iFollowedUserCount) {
        this.iFollowedUserCount = iFollowedUserCount;
    }

    public void setIFollowingUserCount(Long iFollowingUserCount) {
        this.iFollowingUserCount = iFollowingUserCount;
    }

    public void setIUserTotalPoints(Long iUserTotalPoints) {
        this.iUserTotalPoints = iUserTotalPoints;
    }

    public void setIWeAnswerCount(Long iWeAnswerCount) {
        this.iWeAnswerCount = iWeAnswerCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


    /**
     * Leaves every numeric field null, so each numeric getter reports 0 until a value is set.
     */
    public UserProfileEntity(String userName) {
        this.userName = userName;
    }

    /**
     * Seven of the eight parameters are Long, so passing two of them in swapped order still
     * compiles and silently stores the counters in the wrong fields.
     */
    public UserProfileEntity(Long _id, String userName, Long iUserTotalPoints,
                             Long iFollowedUserCount, Long iFollowingUserCount,
                             Long iWeAnswerCount, Long followed, Long following) {
        this._id = _id;
        this.userName = userName;
        this.iUserTotalPoints = iUserTotalPoints;
        this.iFollowedUserCount = iFollowedUserCount;
        this.iFollowingUserCount = iFollowingUserCount;
        this.iWeAnswerCount = iWeAnswerCount;
        this.followed = followed;
        this.following = following;
    }
}
