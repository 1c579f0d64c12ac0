/*
 * Lays a view out twice in a row and advances the main looper in two steps. At 100 ms nothing has
 * been reported; at 250 ms the second layout alone is.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A view's visibility and size follow its layout, the last change of each 200 ms. */
@RunWith(RobolectricTestRunner::class)
class ViewVisibilityTrackerTest {
    @Test
    fun theLastLayoutWithin200msGivesTheVisibilityAndSize() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FrameLayout(activity)
        activity.setContentView(view)
        val parent = CoroutineScope(Dispatchers.Main)
        val tracker = ViewVisibilityTracker(view, activity, parent)
        shadowOf(Looper.getMainLooper()).idle()

        view.layout(0, 0, 100, 50)
        // Left 10, top 20, right 310, bottom 220: bounds come out as 10, 20, 300, 200, which is
        // position, then width and height.
        view.layout(10, 20, 310, 220)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, tracker.getMetricsFlow().value.metrics.width)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(true, tracker.getVisibleFlow().value)
        val metrics = tracker.getMetricsFlow().value.metrics
        assertEquals(listOf(10, 20, 300, 200), metrics.bounds.toList())

        // Both the tracker and its parent scope are stopped, so nothing keeps running after the
        // test.
        tracker.destroy()
        parent.cancel()
    }
}
