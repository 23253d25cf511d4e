/*
 * Adds no behaviour to ImageView; its single two-argument constructor, which layout inflation
 * calls, passes the context and attributes straight up.
 */
package com.lansavan.hobwhatsaap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The viewer's image, inflated from R.layout.alertbox; swipes reach it through its touch listener.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
