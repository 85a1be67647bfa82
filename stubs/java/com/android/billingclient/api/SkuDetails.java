// Stand-in for Play Billing's SkuDetails, read from its JSON like the real one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    public final String zza;

    public final JSONObject zzb;

    public SkuDetails(String json) throws JSONException {
        this.zza = json;
        this.zzb = new JSONObject(json);
    }

    public String getSku() {
        return zzb.optString("productId");
    }

    public String getType() {
        return zzb.optString("type");
    }

    /** The package the SKU belongs to. */
    public final String zzc() {
        return zzb.optString("packageName");
    }

    /** The token the store gave these details. */
    public final String zze() {
        return zzb.optString("skuDetailsToken");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + zza;
    }
}
