/*
 * Records whether the main interstitial ad was clicked. On close it posts a sticky MainAdEvent
 * carrying true when there was no click, then clears the interstitial listener in AdManager.
 */
package app.main.listener;

import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.syvitia.im.core.eventbus.model.MainAdEvent;

import app.ads2.AdManager;
import org.greenrobot.eventbus.EventBus;
import com.google.android.gms.ads.AdListener;

public class MainAdListener extends AdListener {
    /**
     * Starts false and is set by a click; nothing here resets it.
     */
    public boolean adClicked = false;

    public MainAdListener(MainActivity activity) {
    }

    @Override
    public void onAdClicked() {
        this.adClicked = true;
    }

    @Override
    public void onAdClosed() {
        EventBus.getDefault().postSticky(new MainAdEvent(!this.adClicked));
        AdManager.DefaultInstance.INSTANCE.setInterstitialListener(null, 3);
    }
}
