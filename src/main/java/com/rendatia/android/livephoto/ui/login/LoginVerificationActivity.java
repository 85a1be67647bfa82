/*
 * Shows the code-entry screen for a phone number and zone passed in as intent extras, and hands
 * code-entry completion to a LoginVerifyCodeListener bound to this activity.
 */
package com.rendatia.android.livephoto.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.widget.VerifyCodeView;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.login.listener.LoginVerifyCodeListener;

public class LoginVerificationActivity extends BaseActivity {

    /**
     * Callers pass the zone without a plus sign; the keys PHONENUM and ZONENUM must match the ones
     * onCreate reads back.
     */
    public static void launch(Context context, String phonenum, String zone) {
        Intent intent = new Intent(context, LoginVerificationActivity.class);
        intent.putExtra("PHONENUM", phonenum);
        intent.putExtra("ZONENUM", zone);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verification);
        // Either extra is null when this activity is started without going through launch.
        String zone = getIntent().getStringExtra("ZONENUM");
        String phonenum = getIntent().getStringExtra("PHONENUM");
        VerifyCodeView rl_validate = (VerifyCodeView) findViewById(R.id.rl_validate);
        rl_validate.setInputCompleteListener(new LoginVerifyCodeListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
