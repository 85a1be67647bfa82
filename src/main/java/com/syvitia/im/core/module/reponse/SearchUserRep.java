/*
 * Plain data holder for one page of user search results, carrying counts, an end flag, a refresh
 * time and tips, each behind a getter and setter.
 */
package com.syvitia.im.core.module.reponse;

import com.syvitia.im.core.module.model.SearchUserInfo;

import java.util.List;

public class SearchUserRep {
    public long count;
    /**
     * Stored as a long with no check on its value; this class applies no paging logic itself.
     */
    public long isEnd;
    /**
     * Left null until set; getList hands out this same list object, not a copy.
     */
    public List<SearchUserInfo> list;
    public long refreshTime;

    public String tips;
    public long totalCount;

    public long getCount() {
        return count;
    }

    public long getIsEnd() {
        return isEnd;
    }

    public List<SearchUserInfo> getList() {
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

    public void setList(List<SearchUserInfo> list) {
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
