/*
 * Pairs a type string with one TemplateContentInfo; both fields are public, and the accessors only
 * read or assign them without checks.
 */
package com.syvitia.im.core.module.model;

public class TemplateListInfo {
    public String type;
    public TemplateContentInfo content;

    public TemplateContentInfo getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setContent(TemplateContentInfo content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }


}
