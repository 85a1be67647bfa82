package com.rendatia.android.livephoto.stats;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.ui.main.MainActivity;

import org.junit.Test;

import app.common.CommonUtil;
import app.stats.Agent;

import standin.server.StandInServer;

/** Usage analytics and ads, as the start runs them. */
public class AnalyticsAndAdsTest extends AppTest {

    private static boolean serverHasBehavior(String id) {
        return behaviorCount(id) > 0;
    }

    private static int behaviorCount(String id) {
        int count = 0;
        for (JsonElement e : StandInServer.statEvents()) {
            if (e.isJsonObject() && e.getAsJsonObject().has("behavior_id")
                    && id.equals(e.getAsJsonObject().get("behavior_id").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** The usage events of the start reach the analytics address (AppConfig.appId, the stand-in's /stat/event). */
    @Test
    public void startEventsReachTheAnalyticsServer() {
        int before = StandInServer.statEvents().size();
        startApp();
        waitUntil("the start's usage events on the server", () -> StandInServer.statEvents().size() > before);
    }

    /** A batch left unsent by an earlier run goes out once, though a second send starts before the first is answered. */
    @Test
    public void anUnsentBatchIsSentOnce() {
        startApp();
        CommonUtil.putPrefString(Agent.instance.mContext, "BEHAVIOR_CONTENT_NEW", "[{\"event\":\"clientBehavior\",\"behavior_id\":\"unsent\"}]");
        for (int i = 0; i < 2 * Agent.instance.flushThreshold; i++) {
            Agent.instance.onEvent("queued" + i);
        }
        Agent.instance.flushEvents();
        waitUntil("the batch and both sends on the server", () -> serverHasBehavior("unsent") && serverHasBehavior("queued0") && serverHasBehavior("queued9"));
        assertEquals(1, behaviorCount("unsent"));
    }

    /** With no ad to fill the launch interstitial, the main screen opens and the miss is counted. */
    @Test
    public void launchWithoutAnAdOpensTheMainScreen() {
        // the ad is tried on a process's first main screen only; an earlier test class's start took it
        MainActivity.firstAdPending = true;
        Activity main = startApp();
        assertEquals("MainActivity", main.getClass().getSimpleName());
        waitUntil("the no-fill event on the server", () -> serverHasBehavior("02010328"));
    }
}
