/*
 * Adapts a Facebook banner to the Google Mobile Ads mediation banner contract, serving as both the
 * mediated ad and the Facebook ad listener. The constructor keeps the load callback, and Facebook
 * events then drive it. A load error reports failure, and a successful load reports success and
 * keeps the returned banner callback, which clicks are later forwarded through. getView returns
 * adView exactly as it is, so it returns null until that public field is assigned.
 */
package ads.facebook.bridge;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/** Mediation implementation of the Facebook SDKs Banner Renderer */
public class FacebookBannerRenderer implements MediationBannerAd, AdListener {

    public MediationBannerAdConfiguration adConfiguration;
    public MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback;
    /**
     * Stays null until onAdLoaded runs, which is why the click handler checks it.
     */
    public MediationBannerAdCallback bannerCallback;

    public AdView adView;

    public FacebookBannerRenderer(MediationBannerAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        this.adConfiguration = adConfiguration;
        this.callback = callback;
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the Facebook error message reaches the mediation load callback.
        callback.onFailure(adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bannerCallback = callback.onSuccess(this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click before a successful load has no callback and is dropped. After a load, a click
        // is reported both as an open and as leaving the app.
        if (bannerCallback != null) {
            bannerCallback.onAdOpened();
            bannerCallback.onAdLeftApplication();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
