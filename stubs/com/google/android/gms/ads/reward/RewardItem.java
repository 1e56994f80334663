// Stand-in for the ad SDK's reward, which is not rebuilt: the app reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
