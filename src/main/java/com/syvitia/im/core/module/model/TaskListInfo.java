/*
 * Groups one task category's id, name and display type, an optional help-page address and its list
 * of TaskInfo, each with a getter and setter.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

/**
 * 任务分类及其下的任务列表
 */
public class TaskListInfo {
    /**
     * 分类id（2 邀请好友，4 每日任务）
     */
    public long id;
    /**
     * 分类名
     */
    public String content;
    /**
     * 展示类型：1 签到，2 每日任务，其它为普通列表
     */
    public int showType;
    /**
     * 分类说明页地址，可为空
     */
    public String categoryDescUrl;
    /**
     * 任务列表
     */
    public List<TaskInfo> taskList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getCategoryDescUrl() {
        return categoryDescUrl;
    }

    public void setCategoryDescUrl(String categoryDescUrl) {
        this.categoryDescUrl = categoryDescUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; the result is
     * null when unset.
     */
    public List<TaskInfo> getTaskList() {
        return taskList;
    }

    /**
     * Stores the caller's list without copying it, so later edits to that list show up here.
     */
    public void setTaskList(List<TaskInfo> taskList) {
        this.taskList = taskList;
    }
}
