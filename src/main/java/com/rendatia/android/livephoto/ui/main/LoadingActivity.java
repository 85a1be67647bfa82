/*
 * Splash screen that starts a presenter timer, stores the device time-zone offset and, when
 * shouldSkipLaunch(false) holds, may preload an interstitial ad and start billing setup. It
 * otherwise leaves at once. Every exit goes through goToMain, which stops the timer before opening
 * MainActivity.
 */
package com.rendatia.android.livephoto.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.main.presenter.ILoadingPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.system.ConfigMng;

import app.ads2.AdManager;
import app.ads2.PreloadItem;
import app.billing.AppPrefs;
import app.billing.BillingManager;
import app.image2.ConfigStore;
import app.log.UiLog;
import app.main.listener.LoadingAdListener;
import app.main.listener.LoadingInventoryListener;
import app.main.presenter.LoadingPresenter;
import app.remote.AppConfigSaver;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class LoadingActivity extends BaseActivity<ILoadingPresenter> implements ILoadingPresenter.View {
    public final String TAG = LoadingActivity.class.getSimpleName();
    public BillingManager startupTask;
    public boolean userInfoReady;

    /**
     * Static wrappers that expose isFinished and goToMain to callers outside the instance.
     */
    public static boolean isActivityFinished(LoadingActivity activity) {
        return activity.isFinished();
    }

    public static void finishLoading(LoadingActivity activity) {
        activity.goToMain();
    }

    @Override
    public boolean hasTranslucentStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A launcher MAIN intent arriving while this activity is not the task root means its task
        // already exists, so this copy closes instead of restarting the flow.
        if (!isTaskRoot()) {
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_loading);
        this.getPresenter().startTimer();
        // The raw offset in milliseconds is stored as whole seconds: UTC+5:30 gives 19,800,000 ms
        // and stores 19800.
        int offset = new GregorianCalendar().getTimeZone().getRawOffset();
        ConfigStore store = ConfigMng.getInstance(this);
        store.saveLongKey("key_time_zone_offset", (long) (offset / 1000));
        store.commitAsync();

        // This flag gates both the ad preload below and onInitUserInfoComplete.
        userInfoReady = AppConfigSaver.isAdCacheEmpty();
        if (shouldSkipLaunch(false)) {
            // The ad preload runs only when the flag is false and the user's subscription type is
            // not 1.
            if (!userInfoReady && !(AppPrefs.getUserSubType(this) == 1)) {
                LoadingAdListener listener = new LoadingAdListener(this);
                AdManager.DefaultInstance.INSTANCE.setInterstitialListener(listener, 3);

                List<PreloadItem> items = new ArrayList<>();
                items.add(new PreloadItem(3, 3));
                AdManager.DefaultInstance.INSTANCE.preloadList(this, items);
            }

            if (BillingManager.Companion.isBillingAvailable(this)) {
                startupTask = new BillingManager();
                startupTask.startSetup(new LoadingInventoryListener(this));
            } else {
                UiLog.debug(TAG, "Purchase service service error");
                // Without billing, user id initialisation runs with null instead of an inventory
                // result.
                if (shouldSkipLaunch(false)) {
                    this.getPresenter().initUserId(null);
                }
            }
        } else {
            goToMain();
        }
    }

    @Override
    public void onDestroy() {
        // Billing teardown errors are printed, so super.onDestroy still runs.
        try {
            if (startupTask != null) {
                startupTask.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onInitUserInfoComplete() {
        if (!userInfoReady) return;

        // Navigation is skipped when the timer has already fired or the activity is finishing,
        // which avoids a second MainActivity start.
        if (!this.getPresenter().isTimeUp() && !this.isFinished() && !this.isFinishing()) {
            this.goToMain();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.init(this);
    }

    @Override
    public ILoadingPresenter createPresenter() {
        return new LoadingPresenter(this);
    }

    @Override
    public void onTimeUp() {
        this.goToMain();
    }

    public final void goToMain() {
        this.getPresenter().stopTimer();
        MainActivity.startFromLoading(this);
        this.finish();
    }
}
