/*
 * Holds one display string with a plain getter and setter.
 */
package com.syvitia.im.core.module.model;

public class PublishTagItemInfo {

    public String displayContent;

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }
}
