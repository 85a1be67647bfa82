package com.syvitia.im.core.module.system.model;

/**
 * 国家信息，来自 assets 中的 countries.json
 */
public class Country {
    /**
     * 国家/地区代码，例如 "US"
     */
    public String region;
    /**
     * 电话区号，不带 "+"，例如 "1"
     */
    public String zoneCode;
}
