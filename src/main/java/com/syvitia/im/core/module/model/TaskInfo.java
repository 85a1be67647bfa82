/*
 * Mutable description of one points task: id, name, description, icon, a completion code and a
 * ConditionParam, each with a getter and setter. Because it is Serializable, writing it out also
 * writes conditionParam, which fails with NotSerializableException if that object is not
 * serializable.
 */
package com.syvitia.im.core.module.model;

import java.io.Serializable;

/**
 * 积分任务。Serializable, so it can travel inside WallpaperEntry.
 */
public class TaskInfo implements Serializable {
    /**
     * 任务id
     */
    public long id;
    /**
     * 任务名
     */
    public String name;
    /**
     * 任务描述（奖励说明）
     */
    public String description;
    /**
     * 任务图标
     */
    public String icon;
    /**
     * 完成状态：1 已完成，2/3/4 见 TaskViewHolder
     */
    public int completeStatus;
    /**
     * 任务条件参数
     */
    public ConditionParam conditionParam;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * A plain int; nothing in this class checks that it is one of the documented codes.
     */
    public int getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }

    /**
     * May be null; nothing here creates a default.
     */
    public ConditionParam getConditionParam() {
        return conditionParam;
    }

    public void setConditionParam(ConditionParam conditionParam) {
        this.conditionParam = conditionParam;
    }
}
