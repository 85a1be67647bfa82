/*
 * Once MobileAds reports that initialization is complete, this listener triggers
 * AdManager.preloadAds with the context captured at construction.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    private final Context appContext;

    public AdInitListener(Context context) {

        this.appContext = context;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus init) {
        AdManager.preloadAds(this.appContext);
    }
}
