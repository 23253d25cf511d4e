// Stand-in for the StartApp SDK, which is not served: only the members this app calls.
// An ad is always at hand, and the user closes it at once.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/** A full-screen ad. */
public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /** Displays the ad, which the user then closes. */
    public void showAd(AdDisplayListener listener) {
        // Displays and hides at once, with no ad fetched.
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
