// Stand-in for Google Mobile Ads' native-ad loader: a load ends in "no fill" on its ad listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvd;

public class AdLoader {

    private final zzvd loader;

    public AdLoader(Context context, zzvd loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        AdListener listener = loader.adListener;
        NoFill.report(code -> {
            if (listener != null) {
                listener.onAdFailedToLoad(code);
            }
        });
    }
}
