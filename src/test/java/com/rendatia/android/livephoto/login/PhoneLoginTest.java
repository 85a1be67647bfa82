/*
 * Opens LoginActivity directly by its class name and walks the phone login: asking for a code with
 * no number shows a prompt, the zone selector lists China with +86, and once a number is typed the
 * same button opens the verification screen, which receives that number.
 */
package com.rendatia.android.livephoto.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone login. No screen of the app starts it; the host starts the declared LoginActivity.
 */
public class PhoneLoginTest extends AppTest {

    @Test
    public void phoneLoginAsksForANumberThenTheSmsCode() {
        Activity login = open(new Intent().setClassName(app(), "com.rendatia.android.livephoto.ui.login.LoginActivity"));

        // The number field is still empty here, so the tap only shows the enter-number prompt.
        click(login.findViewById(R.id.ll_getvalid));
        assertEquals(login.getString(R.string.lp_login_txt_enter), ShadowToast.getTextOfLatestToast());

        Activity zones = click(login.findViewById(R.id.tx_zone_num));
        assertEquals("LoginZoneSelectActivity", zones.getClass().getSimpleName());
        assertTrue(texts(zones).contains("China"));
        assertTrue(texts(zones).contains("+86"));
        zones.finish();
        follow();

        ((EditText) login.findViewById(R.id.et_lable5)).setText("5550100");
        // With the number filled in, the same tap starts the verification screen and returns it.
        Activity verify = click(login.findViewById(R.id.ll_getvalid));
        assertEquals("LoginVerificationActivity", verify.getClass().getSimpleName());
        assertEquals("5550100", verify.getIntent().getStringExtra("PHONENUM"));
        assertTrue(verify.findViewById(R.id.rl_validate).isShown());
    }
}
