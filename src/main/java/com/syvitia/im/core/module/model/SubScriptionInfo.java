/*
 * Describes one subscription product: its sku, a recommend flag, a trial note and a nested Display
 * of preformatted strings. All accessors are read-only.
 */
package com.syvitia.im.core.module.model;

/**
 * 订阅商品
 */
public class SubScriptionInfo {
    /**
     * Play 商品id (sku)
     */
    public String itemId;
    /**
     * 是否推荐（1=是）
     */
    public int recommend;
    /**
     * 试用说明
     */
    public String trialDesc;
    /**
     * 展示文案
     */
    public Display display;

    public String getItemId() {
        return itemId;
    }

    /**
     * recommend stays 0 when unset.
     */
    public int getRecommend() {
        return recommend;
    }

    public String getTrialDesc() {
        return trialDesc;
    }

    public Display getDisplay() {
        return display;
    }

    /**
     * 订阅页展示的文案
     */
    public static class Display {
        /**
         * Display fields are Strings shown as given; nothing here parses a number from price or
         * save.
         */
        public String price;
        public String period;
        public String feature;
        public String interval;
        public String save;

        public String getPrice() {
            return price;
        }

        public String getPeriod() {
            return period;
        }

        public String getFeature() {
            return feature;
        }

        public String getInterval() {
            return interval;
        }

        public String getSave() {
            return save;
        }
    }
}
