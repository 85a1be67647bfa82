// Stand-in for the Mediation Test Suite's event "a configuration was tested".
package com.google.android.ads.mediationtestsuite.utils.logging;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public class RequestEvent implements LoggableEvent {

    public enum Origin {
        BATCH_REQUEST
    }

    private final NetworkConfig networkConfig;
    private final Origin origin;

    public RequestEvent(NetworkConfig networkConfig, Origin origin) {
        this.networkConfig = networkConfig;
        this.origin = origin;
    }

    @Override
    public String getEventDescription() {
        return "request " + origin + ": " + networkConfig.getAdapter().getClassName() + " "
                + networkConfig.getLastTestResult();
    }
}
