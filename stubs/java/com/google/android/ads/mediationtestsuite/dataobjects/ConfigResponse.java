// Stand-in for the Mediation Test Suite's loaded configuration: the ad units and the networks.
package com.google.android.ads.mediationtestsuite.dataobjects;

import java.util.List;

public class ConfigResponse {

    public final List<AdUnit> adUnits;
    public final List<Network> networks;

    public ConfigResponse(List<AdUnit> adUnits, List<Network> networks) {
        this.adUnits = adUnits;
        this.networks = networks;
    }
}
