package com.syvitia.im.core.dao.model;

/**
 * Only the status and timestamp getters default to 0 for null. label and reserve are returned as
 * stored.
 */
public class RedotRead {

    public String label;
    public Integer status;
    public Long timestamp;
    public String reserve;

    public RedotRead() {
    }

    public String getLabel() {
        return this.label;
    }

    public String getReserve() {
        return this.reserve;
    }

    public Integer getStatus() {
        return status == null ? Integer.valueOf(0) : status;
    }

    public Long getTimestamp() {
        // A result of 0 means either unset or an actual zero timestamp; the field itself keeps
        // null.
        return timestamp == null ? Long.valueOf(0L) : timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public RedotRead(String label) {
        this.label = label;
    }

    public RedotRead(String label, Integer status, Long timestamp, String reserve) {
        this.label = label;
        this.status = status;
        this.timestamp = timestamp;
        this.reserve = reserve;
    }

}
