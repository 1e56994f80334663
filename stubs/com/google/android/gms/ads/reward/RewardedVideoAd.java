// Stand-in for the ad SDK's rewarded ad, which is not rebuilt: an ad that is always to be had,
// loaded a second after loadAd, on the main looper, and watched to the end, with its reward, by
// show().
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fires every callback at once, on the caller's thread. The SDK's callbacks follow real
     * playback.
     */
    public void show() {
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }
}
