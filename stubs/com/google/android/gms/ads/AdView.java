// Stand-in for the ad SDK's banner, which is not rebuilt: a plain view that the layout colours as
// a placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub. The SDK's banner would fetch and show an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
