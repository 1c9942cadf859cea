// Stand-in for Google Mobile Ads' reward: the game reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
