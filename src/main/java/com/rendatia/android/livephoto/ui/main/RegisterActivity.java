/*
 * Empty activity; all of its behaviour comes from BaseActivity.
 */
package com.rendatia.android.livephoto.ui.main;

import com.syvitia.app.framework.wl.ui.BaseActivity;

public class RegisterActivity extends BaseActivity {
}
