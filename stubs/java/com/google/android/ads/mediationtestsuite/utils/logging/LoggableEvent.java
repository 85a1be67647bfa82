// Stand-in for the Mediation Test Suite's loggable usage event.
package com.google.android.ads.mediationtestsuite.utils.logging;

public interface LoggableEvent {
    String getEventDescription();
}
