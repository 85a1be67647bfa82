/*
 * Collects a phone number and a dial zone, then opens the verification screen with both. The zone
 * label starts as "+" plus the upper-cased SIM country code. It is replaced whenever a ZoneEvent
 * with the get-zone action arrives on the main thread. The activity stays registered on the
 * default EventBus from onCreate until onDestroy, so it receives those events for its whole life.
 */
package com.rendatia.android.livephoto.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.ZoneEvent;

import app.ui.tracker.ToastUtil;
import app.log.UiLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    public TextView tx_zone_num;
    public EditText et_lable5;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered before any click can open the zone picker, so an event posted while the
        // picker is on top still reaches this label; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        tx_zone_num = (TextView) findViewById(R.id.tx_zone_num);
        et_lable5 = (EditText) findViewById(R.id.et_lable5);
        tx_zone_num.setOnClickListener(view -> {
            LoginZoneSelectActivity.start(this);
        });
        findViewById(R.id.ll_getvalid).setOnClickListener(v -> {
            String phonenum = et_lable5.getText().toString();
            if (TextUtils.isEmpty(phonenum)) {
                ToastUtil.showTip(R.string.lp_login_txt_enter);
            } else {
                // The leading plus is stripped before passing the zone on, so a label of "+44"
                // sends zone "44" along with the typed number.
                LoginVerificationActivity.launch(this, phonenum, tx_zone_num.getText().toString().replace("+", ""));
            }
        });

        //get device data
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String CountryZipCode = telephonyManager.getSimCountryIso().toUpperCase();
        UiLog.debug("ss", "CountryID--->>>" + CountryZipCode);
        tx_zone_num.setText(String.format("+%s", CountryZipCode));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZoneEvent event) {
        if (ZoneEvent.action_get_zone.equals(event.action)) {
            if (TextUtils.isEmpty(event.zone)) return;
            tx_zone_num.setText(String.format("+%s", event.zone));
        }
    }
}
