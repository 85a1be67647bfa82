// Stand-in for Play Billing's Purchase, read from the purchase JSON like the real one.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {

    /** The purchase JSON. */
    public final String zza;

    private final JSONObject json;

    /**
     * The signature argument is dropped, unlike the real Purchase, which keeps it and returns it
     * from getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.zza = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    /** 1 purchased, 2 pending (the JSON's state 4). */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", json.optString("token"));
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + zza;
    }
}
