// Stand-in for the StartApp SDK, which is not served: only the members this app calls.
package com.startapp.sdk.adsbase;

/** An ad. */
public abstract class Ad {
}
