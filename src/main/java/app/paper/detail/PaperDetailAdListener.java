/*
 * Closes the detail activity once its interstitial ad is closed. Other ad events keep AdListener's
 * empty defaults.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;

import com.google.android.gms.ads.AdListener;

/**
 * 详情页插页广告的事件监听器。
 */
public class PaperDetailAdListener extends AdListener {
    
    public final PaperDetailActivity activity;
    
    public PaperDetailAdListener(PaperDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClosed() {
        activity.finish();
    }
    
}
