package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;

import d.f.b.f.a.a_2;

/**
 * 详情页插页广告的事件监听器。
 */
public class PaperDetailAdListener extends a_2 {
    
    public final PaperDetailActivity activity;
    
    public PaperDetailAdListener(PaperDetailActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Closing the ad also finishes the detail activity.
     */
    @Override
    public void onAdClosed() {
        activity.finish();
    }
    
}
