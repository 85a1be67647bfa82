/*
 * Plain data holder for one page of tag search results: counts, an end flag, a refresh time and a
 * tips string, each with a getter and setter.
 */
package com.syvitia.im.core.module.reponse;

import com.syvitia.im.core.module.model.SearchTagInfo;

import java.util.List;

public class SearchTagRep {
    public long count;
    /**
     * count and isEnd are longs here; the class stores any value given and checks none.
     */
    public long isEnd;
    /**
     * May be null when unset; getList returns the field itself, not a copy.
     */
    public List<SearchTagInfo> list;
    public long refreshTime;

    public String tips;
    public long totalCount;

    public long getCount() {
        return count;
    }

    public long getIsEnd() {
        return isEnd;
    }

    public List<SearchTagInfo> getList() {
        return list;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getTips() {
        return tips;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setIsEnd(long isEnd) {
        this.isEnd = isEnd;
    }

    public void setList(List<SearchTagInfo> list) {
        this.list = list;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
