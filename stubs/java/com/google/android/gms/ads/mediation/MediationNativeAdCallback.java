// Stand-in for Google Mobile Ads' mediated native-ad callback.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {

    void onVideoComplete();
}
