package app.ads2;

import android.content.Context;

/**
 * Loads ads for a server ad type and hands out a loaded one for an ad type. AdManager keeps one
 * per product type.
 */
public interface AdLoader {
    void loadAd(Context context, int serverAdType);

    Object getAd(Context context, int adType);
}
