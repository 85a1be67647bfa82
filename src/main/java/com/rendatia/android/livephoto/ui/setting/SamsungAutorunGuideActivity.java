/*
 * Shows an animated guide for enabling autorun on Samsung devices and a button that opens the
 * device's safe manager. onCreate gives the scroll view's touches to ConsumeTouchListener.INSTANCE
 * and posts SamsungAutorunAnimationRunner 500 ms later with the guide images and scroll view. The
 * button is hidden when the AppPrefs autorun flag is enabled. onOpenClicked is a static entry into
 * openAutorunSettings.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.setting.listener.SamsungAutorunClickListener;
import app.setting.listener.SamsungAutorunAnimationRunner;
import app.setting.listener.ConsumeTouchListener;
import app.billing.DeviceUtils;
import app.billing.AppPrefs;
import app.billing.ToastHelper;
import app.presenter.ModulePresenter;

public final class SamsungAutorunGuideActivity extends BaseActivity<ModulePresenter> {

    public Button btnOpen;

    public static final void onOpenClicked(SamsungAutorunGuideActivity activity) {
        activity.openAutorunSettings();
    }

    public final void openAutorunSettings() {
        // Non-Samsung devices get no action and the guide stays open.
        if (DeviceUtils.isSamsung()) {
            DeviceUtils.openSafeManager(this);
            // The 5000 value is passed as the toast's duration argument alongside the guide text,
            // and the guide then finishes.
            ToastHelper.showGuideToast(this.getString(R.string.lp_txt_wallpaper_purview_samsung1), 5000);
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_samsung_autorun_guide);
        ImageView ivImg11 = (ImageView) this.findViewById(R.id.iv_img1_1);
        this.btnOpen = (Button) this.findViewById(R.id.btn_open);
        this.btnOpen.setOnClickListener(new SamsungAutorunClickListener(this));
        ImageView ivImg1 = (ImageView) this.findViewById(R.id.iv_img1_1);
        ImageView ivImg12 = (ImageView) this.findViewById(R.id.iv_img1_2);
        ImageView ivImgAn21 = (ImageView) this.findViewById(R.id.iv_img_an2_1);
        HorizontalScrollView scrollView = (HorizontalScrollView) this.findViewById(R.id.sv);
        ImageView ivImg13 = (ImageView) this.findViewById(R.id.iv_img_1_3);
        ImageView ivImgAn31 = (ImageView) this.findViewById(R.id.iv_img_an3_1);
        scrollView.setOnTouchListener(ConsumeTouchListener.INSTANCE);
        // Posting on the image runs the runner on the main thread 500 ms later, after the views
        // have been laid out.
        ivImg1.postDelayed(new SamsungAutorunAnimationRunner(this, ivImg12, ivImgAn21, ivImg13, ivImgAn31, scrollView), 500L);
        if (AppPrefs.isAutorunStartTimestampEnabled(this)) {
            this.btnOpen.setVisibility(View.GONE);
        } else {
            this.btnOpen.setVisibility(View.VISIBLE);
        }

    }
}
