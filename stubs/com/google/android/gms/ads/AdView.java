// Stand-in for the ad network's banner view, which is not served here: it inflates from a
// layout and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network is here: nothing is loaded. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Empty here; the SDK's AdView pauses ad refresh.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
