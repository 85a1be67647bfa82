// Stand-in for the Mediation Test Suite's ad network, known by its name.
package com.google.android.ads.mediationtestsuite.dataobjects;

public class Network {

    private final String name;

    public Network(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addConfig(NetworkConfig config) {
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
