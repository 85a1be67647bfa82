package com.syvitia.im.core.module.model;

/**
 * 语言。
 * */

public class LanguageInfo{
    /**
     * key For Language list
     * */
    public String key;

    /**
     * String For Language list show Language name
     * */
    public String showLanguage;



    /**
     * Leaves key and showLanguage null; their values come only through the setters.
     */
    public LanguageInfo() {

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getShowLanguage() {
        return showLanguage;
    }

    public void setShowLanguage(String showLanguage) {
        this.showLanguage = showLanguage;
    }
}
