// Part of the Google Mobile Ads stand-in: a built native-ad loader, with the ad listener it reports to.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class zzvd {

    public final AdListener adListener;

    zzvd(AdListener adListener) {
        this.adListener = adListener;
    }
}
