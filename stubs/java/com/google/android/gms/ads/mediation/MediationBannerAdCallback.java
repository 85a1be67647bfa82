// Stand-in for Google Mobile Ads' mediated banner callback.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {

    void onAdOpened();

    void onAdLeftApplication();
}
