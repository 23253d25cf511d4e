// Stand-in for the Google Mobile Ads SDK, which is not served: only the members this app calls.
package com.google.android.gms.ads;

/** Told of an ad's events. */
public abstract class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }
}
