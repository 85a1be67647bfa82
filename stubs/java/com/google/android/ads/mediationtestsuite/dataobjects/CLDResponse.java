// Stand-in for the ad server's configuration answer: the ad units' settings.
package com.google.android.ads.mediationtestsuite.dataobjects;

import java.util.Collections;
import java.util.List;

public class CLDResponse {

    private final List<AdUnitResponse> adUnitSettings;

    public CLDResponse(List<AdUnitResponse> adUnitSettings) {
        this.adUnitSettings = adUnitSettings;
    }

    public List<AdUnitResponse> getAdUnitSettings() {
        return adUnitSettings == null ? Collections.emptyList() : adUnitSettings;
    }
}
