// Stand-in for the Mediation Test Suite's loaded configuration: the ad units and the networks.
package com.google.android.ads.mediationtestsuite.dataobjects;

import java.util.List;

public class ConfigResponse {

    public ConfigResponse(List<AdUnit> adUnits, List<Network> networks) {
    }
}
