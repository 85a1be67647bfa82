/*
 * Read-only pair of a country name and its dialing code, both Strings and null when absent.
 */
package com.syvitia.im.core.module.model;

/**
 * 国家/地区及其电话区号
 */
public class ZoneInfo {
    public String countryName;
    /**
     * 区号，不带 "+"
     */
    public String phoneCode;

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
