package com.rendatia.android.livephoto.stats;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.ui.main.MainActivity;

import org.junit.Test;

import standin.server.StandInServer;

/** Usage analytics and ads, as the start runs them. */
public class AnalyticsAndAdsTest extends AppTest {

    private static boolean serverHasBehavior(String id) {
        JsonArray events = StandInServer.statEvents();
        for (JsonElement e : events) {
            if (e.isJsonObject() && e.getAsJsonObject().has("behavior_id")
                    && id.equals(e.getAsJsonObject().get("behavior_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The usage events of the start reach the analytics address (AppConfig.appId, the stand-in's /stat/event). */
    @Test
    public void startEventsReachTheAnalyticsServer() {
        int before = StandInServer.statEvents().size();
        startApp();
        waitUntil("the start's usage events on the server", () -> StandInServer.statEvents().size() > before);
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
