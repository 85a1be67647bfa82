// Stand-in for the Mediation Test Suite's ad network, with the configurations that use it.
package com.google.android.ads.mediationtestsuite.dataobjects;

import java.util.ArrayList;
import java.util.List;

public class Network {

    private final String name;
    private final List<NetworkConfig> configs = new ArrayList<>();

    public Network(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addConfig(NetworkConfig config) {
        configs.add(config);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Network && ((Network) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
