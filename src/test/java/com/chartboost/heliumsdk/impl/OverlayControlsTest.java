/*
 * Checks dp-to-pixel sizing at density 2 (xhdpi), with native graphics so that views really lay
 * out and draw. `ViewStyle` turns padding, margin and size strings into pixels on request, and
 * `merge` lays a second style's set values over the first. `CircularProgressViewFactory` places a
 * clickable progress view in a frame or relative layout by the style's size, margins and gravity.
 * It fades the view out after the style's delay and detaches it on `destroy`. `ViewportRects` is
 * checked at hdpi, density 1.5.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.explorestack.iab.utils.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** Overlay controls (ViewStyle, CircularProgressViewFactory) and the viewport (ViewportRects), at density 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayControlsTest {

    @Test
    public void styleAnswersInPixelsAndMergeKeepsTheSecondStylesSetValues() {
        Context context = RuntimeEnvironment.getApplication();
        ViewStyle style = new ViewStyle();
        // Two values mean vertical and then horizontal: 4 dp top becomes 8 px, and 8 dp left
        // becomes 16 px.
        style.setPaddingFromString("4 8");
        style.setWidth(30);
        // -1 comes back as MATCH_PARENT without scaling, while the width of 30 dp becomes 60 px.
        style.setHeight(-1);
        style.setTextColor(Color.RED);
        style.setAlignment(Gravity.END);
        assertEquals(8, (int) style.getPaddingTop(context));
        assertEquals(16, (int) style.getPaddingLeft(context));
        assertEquals(60, (int) style.getWidth(context));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, (int) style.getHeight(context));
        assertEquals(Gravity.END, (int) style.getAlignment());

        // Four values go top, right, bottom, left: 1, 2, 3 and 4 dp become 2, 4, 6 and 8 px.
        style.setPaddingFromString("1 2 3 4");
        assertEquals(2, (int) style.getPaddingTop(context));
        assertEquals(4, (int) style.getPaddingRight(context));
        assertEquals(6, (int) style.getPaddingBottom(context));
        assertEquals(8, (int) style.getPaddingLeft(context));

        ViewStyle second = new ViewStyle();
        second.setTextColor(Color.BLUE);
        second.setMarginsFromString("5");
        // The second style sets only the text color and the margins (5 dp, 10 px); the width and
        // alignment it leaves unset keep the first style's values.
        style.merge(second);
        assertEquals(Color.BLUE, (int) style.getTextColor());
        assertEquals(10, (int) style.getMarginBottom(context));
        assertEquals(60, (int) style.getWidth(context));
        assertEquals(Gravity.END, (int) style.getAlignment());
    }

    @Test
    public void progressViewShowsWithItsStyleFadesOutAndIsRemoved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout frame = new FrameLayout(activity);
        RelativeLayout relative = new RelativeLayout(activity);
        // Two halves of equal weight, so one style is checked in both parent types.
        root.addView(frame, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(relative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        activity.setContentView(root);

        ViewStyle style = new ViewStyle();
        // 40 × 20 dp becomes 80 × 40 px, and the 10 dp margins become 20 px from the right and
        // bottom edges.
        style.setWidth(40);
        style.setHeight(20);
        style.setMarginsFromString("10");
        style.setHorizontalGravity(Gravity.RIGHT);
        style.setVerticalGravity(Gravity.BOTTOM);
        style.setCornerRadius(1f); // the hide delay, in seconds
        AtomicInteger clicks = new AtomicInteger();
        CircularProgressViewFactory inFrame = new CircularProgressViewFactory(v -> clicks.incrementAndGet());
        CircularProgressViewFactory inRelative = new CircularProgressViewFactory(v -> clicks.incrementAndGet());
        inFrame.show(activity, frame, style);
        inRelative.show(activity, relative, style);
        shadowOf(Looper.getMainLooper()).idle();

        for (CircularProgressBar view : new CircularProgressBar[]{inFrame.view, inRelative.view}) {
            ViewGroup parent = (ViewGroup) view.getParent();
            assertEquals(80, view.getWidth());
            assertEquals(40, view.getHeight());
            assertEquals(parent.getWidth() - 20, view.getRight());
            assertEquals(parent.getHeight() - 20, view.getBottom());
            // `performClick` returns true only when a click listener is set; each click counts
            // once, giving 2.
            assertTrue(view.performClick());
        }
        assertSame(frame, inFrame.view.getParent());
        assertSame(relative, inRelative.view.getParent());
        assertEquals(2, clicks.get());
        // The drawn window is saved as a PNG for looking at the placement.
        writeScreenshot(activity, "target/overlay-controls.png");

        inFrame.scheduleHide();
        // 1.5 s covers the 1 s delay and the fade: the view ends fully transparent and no longer
        // clickable, while the view in the other layout is untouched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0f, inFrame.view.getAlpha(), 0f);
        assertFalse(inFrame.view.isClickable());
        assertTrue(inRelative.view.isClickable());

        // `destroy` drops the held view and detaches it from its parent.
        inFrame.destroy();
        assertNull(inFrame.view);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void showWithAnotherIconReplacesTheHeldView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        CircularProgressViewFactory holder = new CircularProgressViewFactory(null);
        ViewStyle style = new ViewStyle();
        style.setIcon("first");
        holder.show(activity, frame, style);
        style.setIcon("second");
        // A second show with a changed icon replaces the held view rather than adding one, leaving
        // one child.
        holder.show(activity, frame, style);
        assertEquals(1, frame.getChildCount());
        assertSame(holder.view, frame.getChildAt(0));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void viewportRectsTurnDpIntoPixelsAtTheDevicesDensity() {
        ViewportRects rects = new ViewportRects(RuntimeEnvironment.getApplication());
        // The arguments are x, y, width and height in dp: at 1.5, (10, 20) becomes (15, 30), and
        // the right edge 10 + 100 dp becomes 165 px.
        assertTrue(rects.setContentRect(10, 20, 100, 50));
        assertEquals(new Rect(15, 30, 165, 105), rects.getContentRectPx());
        assertTrue(rects.setRootSize(320, 480));
        assertEquals(new Rect(0, 0, 480, 720), rects.getRootRectPx());
        // The same size again changes nothing and returns false.
        assertFalse(rects.setRootSize(320, 480));
    }

    private static void writeScreenshot(Activity activity, String path) throws Exception {
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; PNG is lossless, so the quality of
        // 100 has no effect.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
