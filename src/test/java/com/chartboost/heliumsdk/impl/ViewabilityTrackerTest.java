/*
 * Registers an ad view that starts invisible and checks the impression callback. It fires nothing
 * while the view is invisible and nothing after 800 ms visible, then once by 1200 ms, with no
 * second call 3 s later.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** An ad view's impression: reported once after it was on screen for the configured second. */
@RunWith(RobolectricTestRunner.class)
public class ViewabilityTrackerTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void reportsOnceAfterTheConfiguredTimeOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View adView = new View(activity);
        // A fixed 300 by 100 size, so the view has area on screen once laid out.
        root.addView(adView, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root);
        AtomicInteger impressions = new AtomicInteger();
        // The tracker comes from the shared registry, for an empty ad object.
        ViewabilityTracker<AdsDTO> tracker = ViewabilityRegistry.getInstance().createTracker(new AdsDTO());

        // The view is invisible before registering, so the 2 s that follow don't count as time on
        // screen.
        adView.setVisibility(View.INVISIBLE);
        tracker.registerView(adView, ad -> impressions.incrementAndGet());
        idle(2000);
        assertEquals(0, impressions.get());

        adView.setVisibility(View.VISIBLE);
        idle(800);
        assertEquals(0, impressions.get());
        idle(400);
        // The threshold lies between 800 and 1200 ms of visibility.
        assertEquals(1, impressions.get());
        idle(3000);
        assertEquals(1, impressions.get());
    }
}
