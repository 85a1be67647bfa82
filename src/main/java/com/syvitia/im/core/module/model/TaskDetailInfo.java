/*
 * One points-history record: a time, a points change and its label, each with a getter and setter.
 */
package com.syvitia.im.core.module.model;

/**
 * 积分收支记录
 */
public class TaskDetailInfo {
    /**
     * 记录时间
     */
    public long historyDate;
    /**
     * 积分变化
     */
    public int integral;
    /**
     * 变化说明
     */
    public String changeName;

    /**
     * historyDate is a long with no unit fixed in this class.
     */
    public long getHistoryDate() {
        return historyDate;
    }

    public void setHistoryDate(long historyDate) {
        this.historyDate = historyDate;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getChangeName() {
        return changeName;
    }

    public void setChangeName(String changeName) {
        this.changeName = changeName;
    }
}
