/*
 * An activity whose onCreate only calls the base class and sets no layout.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.os.Bundle;

import com.syvitia.app.framework.wl.ui.BaseActivity;

public class SystemSettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
