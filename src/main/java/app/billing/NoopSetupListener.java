/*
 * Gives SetupListener's onSetupSuccess and onQueryInventoryFail empty bodies, so subclasses
 * override only the ones they need.
 */
package app.billing;

import com.rendatia.android.livephoto.utils.SetupListener;

public abstract class NoopSetupListener implements SetupListener {

    @Override
    public void onSetupSuccess() {
    }

    @Override
    public void onQueryInventoryFail() {
    }

}
