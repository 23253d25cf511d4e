// Stand-in for the Google Mobile Ads SDK, which is not served: only the members this app calls.
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {

    public static class Builder {

        /** Builds the request. */
        public AdRequest build() {
            // Carries no targeting, unlike the SDK's builder.
            return new AdRequest();
        }
    }
}
