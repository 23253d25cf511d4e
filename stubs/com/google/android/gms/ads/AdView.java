// Stand-in for the Google Mobile Ads SDK, which is not served: only the members this app calls.
// It has no ad to draw, so the view stays blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner ad's view. */
public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        // Unlike the SDK's AdView, which is a ViewGroup, this is a plain View with no ad child.
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Takes the banner's size, as the ad it would show. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.width * density);
        int height = adSize == null ? 0 : Math.round(adSize.height * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Loads an ad for the request; there is none to show. */
    public void loadAd(AdRequest request) {
    }
}
