/*
 * Data holder for a set of parameters: button text, an int named second, a link string, a
 * completion limit, minimum and maximum integral amounts and a minimum like count. All have plain
 * accessors.
 */
package com.syvitia.im.core.module.model;

public class ConditionParam {
    public String clickBtnText;
    public int second;

    public String onelink;

    /**
     * 总共能领取的次数
     */
    public int maxCompleteCount;
    /**
     * 领取水晶最少值
     */
    public int minIntegral;
    /**
     * 领取水晶最大值
     */
    public int maxIntegral;

    /**
     * 壁纸最少赞数量
     */
    public int minLikeCount;

    public String getClickBtnText() {
        return clickBtnText;
    }

    public void setClickBtnText(String clickBtnText) {
        this.clickBtnText = clickBtnText;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getOnelink() {
        return onelink;
    }

    public void setOnelink(String onelink) {
        this.onelink = onelink;
    }

    /**
     * Defaults to 0 when unset; no accessor rejects negative values.
     */
    public int getMaxCompleteCount() {
        return maxCompleteCount;
    }

    public void setMaxCompleteCount(int maxCompleteCount) {
        this.maxCompleteCount = maxCompleteCount;
    }

    /**
     * minIntegral and maxIntegral are set independently, and nothing here checks that the minimum
     * is at most the maximum.
     */
    public int getMinIntegral() {
        return minIntegral;
    }

    public void setMinIntegral(int minIntegral) {
        this.minIntegral = minIntegral;
    }

    public int getMaxIntegral() {
        return maxIntegral;
    }

    public void setMaxIntegral(int maxIntegral) {
        this.maxIntegral = maxIntegral;
    }

    public int getMinLikeCount() {
        return minLikeCount;
    }

    public void setMinLikeCount(int minLikeCount) {
        this.minLikeCount = minLikeCount;
    }
}
