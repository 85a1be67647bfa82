/*
 * One page of results: the items plus an end flag. list is null if nothing set it.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

/**
 * 推荐作品的一页
 */
public class RecommendData {
    public List<ContentListInfo> list;
    /**
     * 1 表示没有更多
     */
    public int isEnd;

    public List<ContentListInfo> getList() {
        return list;
    }

    public int getIsEnd() {
        return isEnd;
    }
}
