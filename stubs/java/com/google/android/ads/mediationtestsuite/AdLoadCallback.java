// Stand-in for the Mediation Test Suite's callback of one test load (see utils.AdManager).
package com.google.android.ads.mediationtestsuite;

import com.google.android.ads.mediationtestsuite.utils.AdManager;

public interface AdLoadCallback {
    void onAdLoaded(AdManager adManager);

    void onAdFailedToLoad(AdManager adManager, int errorCode);
}
