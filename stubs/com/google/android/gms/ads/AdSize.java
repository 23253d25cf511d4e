// Stand-in for the Google Mobile Ads SDK, which is not served: only the members this app calls.
package com.google.android.gms.ads;

/** A banner's size, in dp. */
public class AdSize {

    /** The standard banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    /**
     * Private here; the SDK's constructor is public.
     */
    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
