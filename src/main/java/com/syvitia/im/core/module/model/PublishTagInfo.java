/*
 * Holds one batch of PublishTagItemInfo entries together with a total count, a count, a refresh
 * time and an int end flag.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

public class PublishTagInfo {

    public List<PublishTagItemInfo> list;

    /**
     * totalCount and count are stored apart from list, so this class derives neither from the list
     * size.
     */
    public long totalCount;

    public long count;

    public long refreshTime;

    public int isEnd;


    public List<PublishTagItemInfo> getList() {
        return list;
    }

    public void setList(List<PublishTagItemInfo> list) {
        this.list = list;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }
}
