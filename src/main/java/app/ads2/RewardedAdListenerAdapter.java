/*
 * Empty RewardedAdLoadCallback subclass that callers register on RewardedAdLoader to receive load
 * results.
 */
package app.ads2;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdListenerAdapter extends RewardedAdLoadCallback {

}
