/*
 * Closes the topic detail activity once its interstitial ad is closed. Other ad events keep
 * AdListener's empty defaults.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;

import com.google.android.gms.ads.AdListener;

/**
 * 专题详情插页广告的事件监听器。
 */
public class PaperListAdListener extends AdListener {
    
    public final PaperListDetailActivity activity;
    
    public PaperListAdListener(PaperListDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClosed() {
        activity.finish();
    }
    
}
