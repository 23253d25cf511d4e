/*
 * Hands every touch event of its view to one GestureDetector, and onTouch returns the detector's
 * result. On a fling, onFling picks the main direction from the start and end points and calls one
 * of four hooks, which do nothing until a subclass overrides them.
 */
package com.lansavan.hobwhatsaap;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling into a swipe: mostly sideways calls onSwipeRight or onSwipeLeft, mostly up or down
 * calls onSwipeUp or onSwipeDown.
 */
public class GestureTouchListener implements View.OnTouchListener {

    protected final GestureDetector gestureDetector;

    public GestureTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A gesture that is not taken at its start is never reported as a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The platform may pass no start event when the event stream is incomplete; then
                // no swipe fires and the fling counts as unhandled.
                if (e1 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // Distance, not velocity, decides. A drag of -300, 20 is sideways and calls
                // onSwipeLeft. A tie such as 100, 100 falls to the vertical branch, where screen y
                // grows downward, so it calls onSwipeDown.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else if (diffY > 0) {
                    onSwipeDown();
                } else {
                    onSwipeUp();
                }
                return true;
            }
        });
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
