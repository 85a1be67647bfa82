/*
 * Data holder for one record, with public fields and no accessors; userId and actUserId are plain
 * longs.
 */
package com.syvitia.im.core.module.model;

public class CrystalDetail {
    /**
     * 收益记录id
     */
    public long id;
    /**
     * 获得的水晶数量
     */
    public int crystal;
    /**
     * 描述
     */
    public String changeDesc;
    /**
     * 获得水晶时间
     */
    public long createTime;
    public long userId;
    public long actUserId;
}
