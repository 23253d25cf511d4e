// Stand-in for the Google Mobile Ads SDK, which is not served: only the members this app calls.
// An ad is always at hand: a request loads one, and showing it is closed by the user at once.
package com.google.android.gms.ads.t;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/** An interstitial ad. */
public class f_2 {

    private AdListener listener;
    private boolean loaded;

    public f_2(Context context) {
    }

    /** Sets the ad unit id; every unit has an ad at hand. */
    public void d(String adUnitId) {
    }

    /** Sets the listener told of the ad's events. */
    public void c(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void b(d_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad; the user closes it, and none is loaded then. */
    public void e() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.D();
        }
    }
}
