package com.rendatia.android.livephoto.utils;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Callbacks for billing setup and for a query of existing purchases, each with separate success
 * and failure methods.
 */
public interface SetupListener {

    void onSetupSuccess();

    void onSetupFail();

    void onQueryInventorySuccess(List<? extends Purchase> purchases);


    void onQueryInventoryFail();

}
