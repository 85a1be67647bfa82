/*
 * Stores one marker row with two ids, a status and a spare string. Every field is boxed or a
 * String, so any of them can be null, and the empty constructor leaves all five null.
 */
package com.syvitia.im.core.dao.model;

/**
 * A red-dot (unread marker) node; table of RedotDao, keyed by redotId.
 */
public class Redot {

    public Long _id;
    public Long redotId;
    public Long parentId;
    /**
     * Integer, not int: an unset status is null, and comparing it with an int unboxes it and
     * throws on null.
     */
    public Integer status;
    public String reserve;

    public Redot() {
    }

    public Redot(Long _id, Long redotId, Long parentId, Integer status, String reserve) {
        this._id = _id;
        this.redotId = redotId;
        this.parentId = parentId;
        this.status = status;
        this.reserve = reserve;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getRedotId() {
        return redotId;
    }

    public void setRedotId(Long redotId) {
        this.redotId = redotId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }
}
