// Stand-in for the Mediation Test Suite's mediation adapter of a network: its class, which the app
// either has or is missing.
package com.google.android.ads.mediationtestsuite.dataobjects;

public class NetworkAdapter {

    private final String className;
    private final Network network;

    public NetworkAdapter(String className, Network network) {
        this.className = className;
        this.network = network;
    }

    public String getClassName() {
        return className;
    }

    public Network getNetwork() {
        return network;
    }

    /** Whether the app has the adapter class. */
    public boolean isInstalled() {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
