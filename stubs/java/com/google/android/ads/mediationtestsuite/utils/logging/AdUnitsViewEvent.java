// Stand-in for the Mediation Test Suite's event "a page of ad units was shown".
package com.google.android.ads.mediationtestsuite.utils.logging;

public class AdUnitsViewEvent implements LoggableEvent {

    public enum ViewType {
        FAILING, WORKING
    }

    private final ViewType viewType;

    public AdUnitsViewEvent(ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public String getEventDescription() {
        return "ad units viewed: " + viewType;
    }
}
