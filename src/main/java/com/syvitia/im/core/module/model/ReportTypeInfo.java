package com.syvitia.im.core.module.model;

/**
 * 举报类型
 */
public class ReportTypeInfo {
    /**
     * 举报类型id
     */
    public long id;
    /**
     * 多语言名称，可为空
     */
    public ContentConfigInfo content;
    /**
     * 默认名称
     */
    public String defaultContent;
    /**
     * 是否直接提交（1=是），否则先填写举报内容
     */
    public int isDirectlySubmit;
    /**
     * The chosen row of the report list, kept on the item the user picked.
     */
    public int position = -1;

    public long getId() {
        return id;
    }

    public ContentConfigInfo getContent() {
        return content;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public int getIsDirectlySubmit() {
        return isDirectlySubmit;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
