/*
 * Groups a list of ZoneInfo entries under one letter string; nothing here checks that the entries
 * match the letter or that the list is non-null.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

public class ZoneList {

    public String letter;
    public List<ZoneInfo> zoneInfo;

    public String getLetter() {
        return letter;
    }

    public List<ZoneInfo> getZoneInfo() {
        return zoneInfo;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setZoneInfo(List<ZoneInfo> zoneInfo) {
        this.zoneInfo = zoneInfo;
    }
}
