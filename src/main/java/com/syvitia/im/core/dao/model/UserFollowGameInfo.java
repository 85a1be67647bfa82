/*
 * Keeps a mutable record of an id, a game id and three String fields. Only getIGameId replaces
 * null with 0; getId and the String getters return null when their field is unset.
 */
package com.syvitia.im.core.dao.model;

public class UserFollowGameInfo {

    public Long id;
    public Long iGameId;
    public String pcIcon;
    public String pcIconThumb;
    public String pcGameName;

    public UserFollowGameInfo() {
    }

    public Long getIGameId() {
        return iGameId == null ? Long.valueOf(0L) : iGameId;
    }

    public Long getId() {
        return this.id;
    }

    public String getPcGameName() {
        return this.pcGameName;
    }

    public String getPcIcon() {
        return this.pcIcon;
    }

    public String getPcIconThumb() {
        return this.pcIconThumb;
    }

    public void setIGameId(Long iGameId) {
        this.iGameId = iGameId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPcGameName(String pcGameName) {
        this.pcGameName = pcGameName;
    }

    public void setPcIcon(String pcIcon) {
        this.pcIcon = pcIcon;
    }

    public void setPcIconThumb(String pcIconThumb) {
        this.pcIconThumb = pcIconThumb;
    }

    /**
     * After new UserFollowGameInfo(3L), getId returns 3, getIGameId returns 0 from a null field,
     * and the three String getters return null.
     */
    public UserFollowGameInfo(Long id) {
        this.id = id;
    }

    public UserFollowGameInfo(Long id, Long iGameId, String pcIcon, String pcIconThumb, String pcGameName) {
        this.id = id;
        this.iGameId = iGameId;
        this.pcIcon = pcIcon;
        this.pcIconThumb = pcIconThumb;
        this.pcGameName = pcGameName;
    }

}
