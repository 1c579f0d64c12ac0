/*
 * Checks the image loading around Glide: a real load of a PNG served by a MockWebServer into an
 * ImageView, the cache key's digest of a URL, and BitmapData's equality. The server starts before
 * and shuts down after each test, so each test gets its own port and response queue.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A native ad's icon: glide puts the image that a local server serves into an ImageView. */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoadingTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        server.start();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    @Test
    public void loadsServedIconIntoImageView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO encodes a 12x9 RGB image, all black, to PNG bytes that the server returns once.
        ImageIO.write(new BufferedImage(12, 9, BufferedImage.TYPE_INT_RGB), "png", png);
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView icon = new ImageView(activity);
        // Glide waits for the target's size before decoding, so the view gets fixed 24x18 layout
        // params.
        activity.setContentView(icon, new ViewGroup.LayoutParams(24, 18));
        Glide.with(activity).load(server.url("/icon.png").toString()).into(icon);

        // The load runs on glide's threads and ends on the main thread: idle it until the icon is set.
        long deadline = System.currentTimeMillis() + 10_000;
        // Idles the main looper in 5 ms steps for up to 10 s, stopping as soon as a drawable is
        // set.
        while (icon.getDrawable() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull(icon.getDrawable());
        assertEquals(BitmapDrawable.class, icon.getDrawable().getClass());
        // The served request must be the one Glide made for the icon's path.
        assertEquals("/icon.png", server.takeRequest().getPath());
    }

    @Test
    public void urlCacheKeyDigestsTheEncodedUrl() throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        new UrlCacheKey("http://host/a b.png").updateDigest(digest);
        byte[] expected = MessageDigest.getInstance("SHA-256").digest("http://host/a%20b.png".getBytes("UTF-8"));
        assertArrayEquals(expected, digest.digest());
        // Two keys made from the same URL string are equal.
        assertEquals(new UrlCacheKey("http://host/a b.png"), new UrlCacheKey("http://host/a b.png"));
    }

    @Test
    public void bitmapDataEqualityIgnoresTheSourceBytes() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ImageOptions options = new ImageOptions();
        Uri uri = Uri.parse("file:///icon.png");
        // Only the first object carries source bytes, {1}; the objects still compare equal and
        // share a hash code.
        BitmapData data = new BitmapData(bitmap, new byte[] {1}, uri, options);
        assertEquals(data, new BitmapData(bitmap, uri, options));
        assertEquals(data.hashCode(), new BitmapData(bitmap, uri, options).hashCode());
        // A different ImageOptions instance, though made the same way, makes the data unequal.
        assertNotEquals(data, new BitmapData(bitmap, uri, new ImageOptions()));
    }
}
