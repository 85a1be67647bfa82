// Stand-in for Play Billing's BillingFlowParams, with the fields the app's inlined launchBillingFlow sets.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {

    public boolean zza;

    public String zzb;

    public String zzc;

    public String zzd;

    public int zze;

    public ArrayList<SkuDetails> zzf;

    public boolean xTa;

    public final ArrayList<SkuDetails> zzj() {
        return zzf;
    }

    /** Whether the purchase flow is the VR one. */
    public final boolean Un() {
        return xTa;
    }
}
