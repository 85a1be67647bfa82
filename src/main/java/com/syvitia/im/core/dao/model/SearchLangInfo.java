/*
 * Keeps one record of language text fields with an object count and a game id, all public and
 * mutable. get_id, getObjCount and getGameId return 0 when their field is null. The three String
 * getters return whatever is stored, null included.
 */
package com.syvitia.im.core.dao.model;

public class SearchLangInfo {

    public Long _id;
    public String pcLang;
    public String pcLangName;
    public Integer objCount;
    public Integer gameId;
    public String pcLangIconUrl;

    /**
     * There is no single-argument constructor, so a record starts either empty, with every field
     * null, or filled by the six-argument constructor; setters can fill it later.
     */
    public SearchLangInfo() {
    }

    public Integer getGameId() {
        return gameId == null ? Integer.valueOf(0) : gameId;
    }

    public Integer getObjCount() {
        return objCount == null ? Integer.valueOf(0) : objCount;
    }

    public String getPcLang() {
        return this.pcLang;
    }

    public String getPcLangIconUrl() {
        return this.pcLangIconUrl;
    }

    public String getPcLangName() {
        return this.pcLangName;
    }

    public Long get_id() {
        return _id == null ? Long.valueOf(0L) : _id;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setObjCount(Integer objCount) {
        this.objCount = objCount;
    }

    public void setPcLang(String pcLang) {
        this.pcLang = pcLang;
    }

    public void setPcLangIconUrl(String pcLangIconUrl) {
        this.pcLangIconUrl = pcLangIconUrl;
    }

    public void setPcLangName(String pcLangName) {
        this.pcLangName = pcLangName;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public SearchLangInfo(Long _id, String pcLang, String pcLangName, Integer objCount, Integer gameId, String pcLangIconUrl) {
        this._id = _id;
        this.pcLang = pcLang;
        this.pcLangName = pcLangName;
        this.objCount = objCount;
        this.gameId = gameId;
        this.pcLangIconUrl = pcLangIconUrl;
    }

}
