// Stand-in for Play Billing's SkuDetailsParams: SKU type (zza) and SKU list (zzb).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    public String zza;

    public List<String> zzb;
}
