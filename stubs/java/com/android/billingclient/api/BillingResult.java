// Stand-in for Play Billing's BillingResult: response code (zza) and debug message (zzb).
package com.android.billingclient.api;

public final class BillingResult {

    public int zza;

    public String zzb;

    public BillingResult() {
    }

    BillingResult(int responseCode, String debugMessage) {
        this.zza = responseCode;
        this.zzb = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + zza + ", Debug Message: " + zzb;
    }
}
