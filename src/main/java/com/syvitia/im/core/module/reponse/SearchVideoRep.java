/*
 * Plain data holder for one page of video search results, reusing the content entry type of the
 * recommended list, with counts, end flag, refresh time and tips.
 */
package com.syvitia.im.core.module.reponse;

import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

public class SearchVideoRep {
    public long count;
    /**
     * A long here, while the recommended list holds the same flag as an int.
     */
    public long isEnd;
    /**
     * Null until set; getList returns the same reference that setList stored.
     */
    public List<ContentListInfo> list;
    public long refreshTime;

    public String tips;
    public long totalCount;

    public long getCount() {
        return count;
    }

    public long getIsEnd() {
        return isEnd;
    }

    public List<ContentListInfo> getList() {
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

    public void setList(List<ContentListInfo> list) {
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
