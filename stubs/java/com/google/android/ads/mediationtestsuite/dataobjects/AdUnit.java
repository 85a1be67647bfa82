// Stand-in for the Mediation Test Suite's ad unit: its network configurations, numbered from the id it
// is given, one for each adapter of its settings that the suite knows.
package com.google.android.ads.mediationtestsuite.dataobjects;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdUnit implements ListItemViewModel, Matchable {

    private final String id;
    private final String name;
    private final List<NetworkConfig> networkConfigs = new ArrayList<>();

    public AdUnit(int firstConfigId, AdUnitResponse response, Map<String, NetworkAdapter> adapterClasses) {
        this.id = response.adUnitId;
        this.name = response.name;
        int configId = firstConfigId;
        for (String className : response.getAdapterClassNames()) {
            NetworkAdapter adapter = adapterClasses.get(className);
            if (adapter != null) {
                networkConfigs.add(new NetworkConfig(configId++, adapter, response.format));
            }
        }
    }

    public String getId() {
        return id;
    }

    public List<NetworkConfig> getNetworkConfigs() {
        return networkConfigs;
    }

    /** Whether the app lacks the adapter of one of the configurations. */
    public boolean hasConfigsMissingComponents() {
        for (NetworkConfig config : networkConfigs) {
            if (!config.getAdapter().isInstalled()) {
                return true;
            }
        }
        return false;
    }

    /** Whether every configuration (all of the unit's one format) passed its last test load. */
    public boolean hasAllConfigsPassingForOneFormat() {
        for (NetworkConfig config : networkConfigs) {
            if (config.getLastTestResult() != TestResult.SUCCESS) {
                return false;
            }
        }
        return !networkConfigs.isEmpty();
    }

    @Override
    public CharSequence getText(Context context) {
        return name + "\n" + id;
    }

    @Override
    public boolean matches(CharSequence query) {
        String text = query.toString().toLowerCase();
        return (name != null && name.toLowerCase().contains(text)) || (id != null && id.toLowerCase().contains(text));
    }
}
