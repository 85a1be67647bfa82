/*
 * Shows the autorun guide layout and passes taps anywhere on its root view to an
 * AutorunGuideBackClickListener built with this activity.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.presenter.ModulePresenter;
import app.setting.listener.AutorunGuideBackClickListener;

/**
 * @Description 使用引导
 */

public final class AutorunGuideActivity extends BaseActivity<ModulePresenter> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById, otherwise rl_root is not found and setting
        // the listener on it throws.
        setContentView(R.layout.activity_autorun_guide);
        View rootView = findViewById(R.id.rl_root);
        rootView.setOnClickListener(new AutorunGuideBackClickListener(AutorunGuideActivity.this));
    }
}
