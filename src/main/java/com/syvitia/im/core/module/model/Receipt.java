/*
 * Write-only holder of purchase details: it has setters and public fields but no getters. Callers
 * fill it and pass it on whole.
 */
package com.syvitia.im.core.module.model;

/**
 * Google Play 购买凭证，随设备id一起发给 /user/getUserId；没有购买时各字段为空。
 */
public class Receipt {
    public String orderId;
    public boolean autoRenewing;
    /**
     * purchaseTime is a long with no unit fixed here; it and purchaseState stay 0, and
     * autoRenewing stays false, until set.
     */
    public long purchaseTime;
    public String purchaseToken;
    public String packageName;
    public int purchaseState;
    public String productId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
