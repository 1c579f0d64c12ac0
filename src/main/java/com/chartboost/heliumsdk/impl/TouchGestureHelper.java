package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Notes a user's tap on a view (a touch that ended), so that a navigation that follows can be told
 * from one the page starts by itself. The flag stays until cleared.
 */
public class TouchGestureHelper {
    private volatile boolean pending;

    public TouchGestureHelper(Context context) {
    }

    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pending = true;
        }
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean value) {
        pending = value;
    }
}
