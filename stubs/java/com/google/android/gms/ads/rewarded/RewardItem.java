// Stand-in for Google Mobile Ads' reward (the stand-in never grants one).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
