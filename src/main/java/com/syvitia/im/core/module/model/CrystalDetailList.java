/*
 * Holds one batch of CrystalDetail records and an int end flag.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

public class CrystalDetailList {

    /**
     * 是否查询完
     */
    public int isEnd;
    /**
     * 返回记录列表
     */
    public List<CrystalDetail> list;
}
