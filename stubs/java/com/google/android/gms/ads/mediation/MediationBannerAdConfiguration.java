// Stand-in for Google Mobile Ads' mediated banner request.
package com.google.android.gms.ads.mediation;

public class MediationBannerAdConfiguration {
}
