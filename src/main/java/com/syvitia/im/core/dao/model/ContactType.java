/*
 * Holds one contact-type record with public fields and accessors. Every numeric getter, including
 * get_id, returns zero in place of null. The two String getters return whatever is stored. The
 * constructors either fill one field or all eight.
 */
package com.syvitia.im.core.dao.model;

/**
 * 联系人类型
 */
public class ContactType {

    /**
     * get_id defaults this to 0 when null, unlike getId in the other entities of this package,
     * which returns null.
     */
    public Long _id;
    public String userName;// 用户名
    /**
     * bitMask and bitVal are stored and returned as given, and both read as 0 when unset. No bit
     * operations are done on them here.
     */
    public Long bitMask;
    public Long bitVal;
    public String remark;// 备注
    /**
     * The only Integer field; its getter yields an Integer 0 when unset.
     */
    public Integer source;
    public Long createTime;
    public Long contactType;// 联系人类型

    public ContactType() {
    }

    public Long getBitMask() {
        return bitMask == null ? 0 : bitMask;
    }

    public Long getBitVal() {
        return bitVal == null ? 0 : bitVal;
    }

    public Long getContactType() {
        return contactType == null ? 0 : contactType;
    }

    public Long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSource() {
        return source == null ? 0 : source;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Falls back to 0, so an object whose _id was never set cannot be told apart from one with _id
     * 0 through this getter.
     */
    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void setBitMask(Long bitMask) {
        this.bitMask = bitMask;
    }

    public void setBitVal(Long bitVal) {
        this.bitVal = bitVal;
    }

    public void setContactType(Long contactType) {
        this.contactType = contactType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Sets only userName. All numeric getters then return 0 and getRemark returns null.
     */
    public ContactType(String userName) {

        this.userName = userName;
    }

    /**
     * Positional arguments follow field declaration order. bitMask and bitVal are adjacent Longs,
     * so swapping them compiles without error.
     */
    public ContactType(Long _id, String userName, Long bitMask, Long bitVal, String remark, Integer source, Long createTime, Long contactType) {
        this._id = _id;
        this.userName = userName;
        this.bitMask = bitMask;
        this.bitVal = bitVal;
        this.remark = remark;
        this.source = source;
        this.createTime = createTime;
        this.contactType = contactType;
    }

}
