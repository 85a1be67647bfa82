// Stand-in for Google Mobile Ads' (older API) reward (never granted).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
