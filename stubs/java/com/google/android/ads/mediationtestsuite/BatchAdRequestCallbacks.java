// Stand-in for the Mediation Test Suite's callbacks of a batch of test loads (see
// dataobjects.BatchAdRequestManager).
package com.google.android.ads.mediationtestsuite;

import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public interface BatchAdRequestCallbacks {
    void onBatchAdRequestCompleted(BatchAdRequestManager batchAdRequestManager);

    void onNetworkConfigTested(BatchAdRequestManager batchAdRequestManager, NetworkConfig networkConfig);
}
