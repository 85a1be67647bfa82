// Stand-in for the Mediation Test Suite's configuration of one network adapter in an ad unit: it can be
// selected in the lists and tested with a load of its ad unit.
package com.google.android.ads.mediationtestsuite.dataobjects;

import android.content.Context;

import app.items.SelectableItem;

public class NetworkConfig implements SelectableItem, Matchable {

    private final NetworkAdapter adapter;
    private final String format;
    private AdUnit adUnit;
    private boolean checked;
    private TestResult lastTestResult = TestResult.UNTESTED;

    public NetworkConfig(int id, NetworkAdapter adapter, String format) {
        this.adapter = adapter;
        this.format = format;
    }

    public NetworkAdapter getAdapter() {
        return adapter;
    }

    /** The ad format: banner, interstitial, rewarded or native. */
    public String getFormat() {
        return format;
    }

    public void setAdUnit(AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    /** A test load asks for the configuration's ad unit. */
    public String getAdUnitIdForTestLoad() {
        return adUnit == null ? null : adUnit.getId();
    }

    public TestResult getLastTestResult() {
        return lastTestResult;
    }

    public void setLastTestResult(TestResult lastTestResult) {
        this.lastTestResult = lastTestResult;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public CharSequence getText(Context context) {
        String network = adapter.getNetwork() == null ? adapter.getClassName() : adapter.getNetwork().getName();
        return network + " (" + format + "): " + lastTestResult;
    }

    @Override
    public boolean matches(CharSequence query) {
        String network = adapter.getNetwork() == null ? adapter.getClassName() : adapter.getNetwork().getName();
        return network.toLowerCase().contains(query.toString().toLowerCase());
    }
}
