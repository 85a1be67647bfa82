// Stand-in for Play Billing's internal helper: logging, the buy intent's extra params, and reading a
// store answer's response code and debug message.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;

/**
 * Logs warnings and verbose messages through android.util.Log, builds a buy flow's extras Bundle
 * from the params fields that are set, and reads a response bundle's code and debug message.
 */
public final class zza {

    private zza() {
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void Q(String tag, String message) {
        Log.v(tag, message);
    }

    public static Bundle a(BillingFlowParams params, boolean api9, boolean enablePendingPurchases, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        if (params.zze != 0) {
            bundle.putInt("prorationMode", params.zze);
        }
        if (params.zzb != null) {
            bundle.putString("accountId", params.zzb);
        }
        if (params.zzd != null) {
            bundle.putString("obfuscatedProfileId", params.zzd);
        }
        if (params.xTa) {
            bundle.putBoolean("vr", true);
        }
        if (api9 && enablePendingPurchases) {
            bundle.putBoolean("enablePendingPurchases", true);
        }
        return bundle;
    }

    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
