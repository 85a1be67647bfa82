/*
 * Holds one challenge tag record with public fields and accessors. Only the creation-time getter
 * substitutes zero for null; id and the three String fields come back exactly as stored.
 */
package com.syvitia.im.core.dao.model;

public class ChallengeTagEntity {

    public Long id;
    /**
     * The only field with a zero fallback in its getter.
     */
    public Long iCreateTime;
    public String tagImgUrl;
    public String tagName;
    public String tagId;

    public ChallengeTagEntity() {
    }

    /**
     * The literal is widened to 0L when iCreateTime is null. For example, a freshly built tag
     * reports 0 here but null from getId.
     */
    public Long getICreateTime() {
        return iCreateTime == null ? 0 : iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTagImgUrl() {
        return tagImgUrl;
    }

    public void setTagImgUrl(String tagImgUrl) {
        this.tagImgUrl = tagImgUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public ChallengeTagEntity(Long id, Long iCreateTime, String tagImgUrl, String tagName, String tagId) {
        this.id = id;
        this.iCreateTime = iCreateTime;
        this.tagImgUrl = tagImgUrl;
        this.tagName = tagName;
        this.tagId = tagId;
    }

    /**
     * Sets only id; the other fields stay null.
     */
    public ChallengeTagEntity(Long id) {
        this.id = id;
    }


}
