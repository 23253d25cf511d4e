// Stand-in for the Google Mobile Ads SDK, which is not served: only the members this app calls.
package com.google.android.gms.ads.t;

/** A request for an interstitial ad. */
public class d_2 {

    /** Its builder. */
    public static class a {

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
