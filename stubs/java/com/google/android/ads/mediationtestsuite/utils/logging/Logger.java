// Stand-in for the Mediation Test Suite's event logger: no analytics server is reached here, so events
// go to the log.
package com.google.android.ads.mediationtestsuite.utils.logging;

import android.content.Context;
import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void logEvent(LoggableEvent event, Context context) {
        Log.i("gma_test", event.getEventDescription());
    }
}
