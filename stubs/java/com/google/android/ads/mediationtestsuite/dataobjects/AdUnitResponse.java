// Stand-in for one ad unit of the ad server's configuration answer (read with Gson).
package com.google.android.ads.mediationtestsuite.dataobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class AdUnitResponse {

    @SerializedName("ad_unit_id")
    public String adUnitId;

    @SerializedName("ad_unit_name")
    public String name;

    public String format;

    /** The class names of the mediation adapters configured for the ad unit. */
    @SerializedName("adapters")
    public List<String> adapterClassNames;

    public List<String> getAdapterClassNames() {
        return adapterClassNames == null ? Collections.emptyList() : adapterClassNames;
    }
}
