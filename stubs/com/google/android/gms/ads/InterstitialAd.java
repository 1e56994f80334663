// Stand-in for the ad SDK's interstitial, which is not rebuilt: an ad that is always to be had,
// loaded a second after loadAd, on the main looper, and used up by show().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> loaded = true, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Displays nothing in this stub, unlike the SDK. It only uses the ad up.
     */
    public void show() {
        loaded = false;
    }
}
