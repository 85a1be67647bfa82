/*
 * Plain data holder for one page of recommended content entries, with paging fields and a getter
 * and setter for each field.
 */
package com.syvitia.im.core.module.reponse;

import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

public class RecommendPaperListRep {
    public int count;
    /**
     * count and isEnd are ints here, unlike the longs in the search responses; the class stores
     * any value and checks none.
     */
    public int isEnd;
    public List<ContentListInfo> list;
    public long refreshTime;

    /**
     * snapId appears only in this response among the list responses here.
     */
    public String snapId;
    public String tips;
    public long totalCount;

    public int getCount() {
        return count;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public List<ContentListInfo> getList() {
        return list;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getSnapId() {
        return snapId;
    }

    public String getTips() {
        return tips;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setList(List<ContentListInfo> list) {
        this.list = list;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setSnapId(String snapId) {
        this.snapId = snapId;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
