// Stand-in for the Google Mobile Ads SDK, which is not served: only the members this app calls.
// An ad is always at hand: a request loads one, and showing it is closed by the user at once.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad. */
public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id; every unit has an ad at hand. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the listener told of the ad's events. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        // Loaded at once, unlike the SDK, which fetches an ad over the network and tells the
        // listener later.
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; the user closes it, and none is loaded then. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
