/*
 * Ends the loading screen in response to ad results, using the loading presenter's timeout flag to
 * decide whether to act.
 */
package app.main.listener;

import com.rendatia.android.livephoto.ui.main.LoadingActivity;

import com.google.android.gms.ads.AdListener;

public class LoadingAdListener extends AdListener {
    private final LoadingActivity activity;

    public LoadingAdListener(LoadingActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed ad ends loading only after the presenter's timer has expired; before the timeout
     * this callback does nothing.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (activity.getPresenter().isTimeUp()) {
            LoadingActivity.finishLoading(activity);
        }
    }

    @Override
    public void onAdLoaded() {
        // A loaded ad ends loading only while still within the timeout and while the activity is
        // neither finished nor finishing, so a late result does not act on a closed screen.
        if (!activity.getPresenter().isTimeUp()
                && !LoadingActivity.isActivityFinished(activity)
                && !activity.isFinishing()) {
            LoadingActivity.finishLoading(activity);
        }
    }

}
