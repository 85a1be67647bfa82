package com.rendatia.android.livephoto.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.ManageSubScripActivity;
import com.rendatia.android.livephoto.ui.setting.VipActivity;
import com.rendatia.android.livephoto.ui.setting.VipSubScripActivity;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

/**
 * VIP against the billing stand-in, which answers unpaid unless the test puts a purchase
 * in its store; then the server's verify step decides (it grants nothing).
 */
public class VipTest extends MeTabTest {

    @After
    public void emptyTheStore() {
        BillingClientImpl.setPurchasesForTest(Collections.emptyList());
    }

    static long subscriptionType() throws Exception {
        return new OtherUser("seed-device-2").user(1).get("subscriptionType").getAsLong();
    }

    @Test
    public void manageSubscription() {
        Activity main = meTab("seed-device-1", "Mira");
        Activity manage = click(meView(main, R.id.lay_set_subscription));
        assertTrue(manage instanceof ManageSubScripActivity);
        manage.findViewById(R.id.lay_set_manage).performClick();
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertTrue(String.valueOf(store), store != null && store.getDataString().contains("details?id=" + app().getPackageName()));
        Activity vip = click(manage.findViewById(R.id.lay_set_subscription));
        assertTrue(vip instanceof VipActivity);
    }

    @Test
    public void buyingVipEndsUnpaid() throws Exception {
        Activity main = meTab("seed-device-1", "Mira");
        Activity vip = click(meView(main, R.id.lay_set_un_lock));
        assertTrue(vip instanceof VipActivity);
        // the plans are the server's subscription items
        waitForText(vip, "$1.99");
        assertTrue(texts(vip).containsAll(java.util.Arrays.asList("$19.99", "$4.99")));
        // the store knows no such item: the purchase ends unpaid and the screen stays
        click(vip.findViewById(R.id.lay_vip_week));
        waitUntil("billing to answer", () -> follow() == vip);
        assertFalse(vip.isFinishing());
        assertEquals(0, subscriptionType());
        // a purchase the test put in the store is sent to the server, whose verify step grants nothing
        BillingClientImpl.setPurchasesForTest(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.1\",\"packageName\":\"" + app().getPackageName() + "\",\"productId\":\"vip_month\","
                        + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"autoRenewing\":true}", "")));
        // the month plan is chosen with a tap on its name, inside its card
        tapAt(vip.findViewById(R.id.text_month_title), 0.5f, 0.5f);
        waitUntil("the verified purchase to close the screen", () -> {
            follow();
            return vip.isFinishing();
        });
        assertEquals(0, subscriptionType());
    }

    @Test
    public void freeTrialEndsUnpaid() throws Exception {
        Activity main = meTab("seed-device-1", "Mira");
        // the guide's trial offer (HomeGuideFourActivity) opens the trial screen this way
        VipSubScripActivity.start(main, 463);
        Activity trial = follow();
        assertTrue(trial instanceof VipSubScripActivity);
        click(trial.findViewById(R.id.txt_next_home_guide));
        waitUntil("billing to answer", () -> follow() == trial);
        assertFalse(trial.isFinishing());
        assertEquals(0, subscriptionType());
    }
}
