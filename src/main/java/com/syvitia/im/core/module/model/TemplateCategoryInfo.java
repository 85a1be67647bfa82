/*
 * A category with an int id, unlike the long ids of the other models, and a name; only the name
 * has a setter.
 */
package com.syvitia.im.core.module.model;

/**
 * 模板分类
 */
public class TemplateCategoryInfo {
    /**
     * 分类id
     */
    public int id;
    /**
     * 分类名
     */
    public String displayContent;

    public int getId() {
        return id;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }
}
