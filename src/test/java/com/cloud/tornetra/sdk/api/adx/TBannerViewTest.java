/*
 * Tests TBannerView in a plain activity against a MockWebServer that stands in for the ad host.
 * /ad/config answers three seat configs: banner rotates every 30 s, slow has no extras, and
 * limited is already at its show limit. /ad/load counts each request and never answers the slow
 * seat; otherwise it returns adAnswer. Every other path gets a 48x48 PNG. Listener callbacks and
 * ssp_track log lines are collected, and await idles the main looper until a condition holds. The
 * tests cover load, show, click and rotation, the offline cache, config failures, a native wrapper
 * and the 60 s timeout.
 */
package com.cloud.tornetra.sdk.api.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chartboost.heliumsdk.impl.AdDatabaseHelper;
import com.chartboost.heliumsdk.impl.AdListener3;
import com.chartboost.heliumsdk.impl.Logger2;
import com.chartboost.heliumsdk.impl.NativeAdWrapper;
import com.chartboost.heliumsdk.impl.ServerUrls;
import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** A banner in an activity, loading from a local ad server that answers config, ads and images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TBannerViewTest {
    private MockWebServer server;
    /**
     * Incremented on the server's thread and read by the test, so it is atomic.
     */
    private final AtomicInteger adRequests = new AtomicInteger();
    /**
     * Callbacks may come from threads other than the test's, so the list is copy-on-write.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Set by the test and read by the dispatcher thread, hence volatile.
     */
    private volatile String adAnswer;

    private final AdListener3 listener = new AdListener3() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onTimeOut() {
            events.add("timeout");
        }

        @Override
        public void onError(TaErrorCode errorCode) {
            events.add("error " + errorCode.getErrorCode());
        }
    };

    private static String ad(String seat, String logoUrl) {
        // One native ad with creative id c1 and firstPrice 1.5, which the banner reports as its
        // bid price. Its title, description, button text and logo URL are what the show test reads
        // back.
        return "{\"adCreativeId\":\"c1\",\"codeSeatType\":2,\"materialStyle\":\"B20301\",\"firstPrice\":1.5,\"packageName\":\"quiz.night\","
                + "\"nativeObject\":{\"titleTxt\":\"Quiz Night\",\"descriptionTxt\":\"Play with friends\","
                + "\"buttonTxt\":\"Open\",\"logo\":{\"url\":\"" + logoUrl + "\"}}}";
    }

    private String oneAd(String seat) {
        // A success answer (code 0) wrapping a single ad for the given seat.
        return "{\"code\":0,\"data\":{\"codeSeatId\":\"" + seat + "\",\"codeSeatType\":2,\"ads\":["
                + ad(seat, server.url("/logo.png").toString()) + "]}}";
    }

    @Before
    public void setUp() throws Exception {
        Logger2.setDebugEnabled(true);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/ad/config")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":["
                            + "{\"codeSeatId\":\"banner\",\"carouselTime\":30,\"carouselCount\":3},"
                            + "{\"codeSeatId\":\"slow\"},"
                            + "{\"codeSeatId\":\"limited\",\"adShowCountLimit\":2,\"currentShowTimes\":2}]}");
                }
                if (path.equals("/ad/load")) {
                    adRequests.incrementAndGet();
                    // The body names the seat, so a request for slow gets no response, leaving the
                    // banner to time out.
                    if (request.getBody().readUtf8().contains("\"slow\"")) {
                        return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
                    }
                    return new MockResponse().setBody(adAnswer);
                }
                Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(0xFB, 0x8C, 0x00));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return new MockResponse().setBody(new Buffer().write(out.toByteArray()));
            }
        });
        server.start();
        String host = server.url("/").toString();
        // server.url("/") ends in a slash, which is dropped here; the request paths /ad/config and
        // /ad/load are then added to this host.
        ServerUrls.setHost(host.substring(0, host.length() - 1));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Logger2.setDebugEnabled(false);
        ServerUrls.setHost("");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 500 × 10 ms = 5 s, idling the main looper so posted callbacks can run, then
        // asserts.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private TBannerView banner(String seat) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TBannerView banner = new TBannerView(activity, seat);
        // The banner fills the width at 150 px high; the listener is attached after the view is in
        // place.
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        activity.setContentView(root);
        banner.setListener(listener);
        return banner;
    }

    private static boolean reported(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ssp_track")) {
            // A prefix match, so the rest of the report line is not checked.
            if (item.msg.startsWith(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loadsShowsReportsAndRotates() throws Exception {
        adAnswer = oneAd("banner");
        TBannerView banner = banner("banner");
        // -1 before any load; 0 once an ad is loaded.
        assertEquals(-1, banner.getAdStatus());
        banner.loadAd();
        await(() -> events.contains("loaded"));
        assertTrue(banner.isAdReady());
        assertEquals(0, banner.getAdStatus());
        assertEquals(1.5, banner.getBidPrice(), 0);

        banner.show();
        // show() builds its views asynchronously, so the wait is on the title view appearing.
        await(() -> banner.findViewById(R.id.F6) != null);
        assertEquals("Quiz Night", ((TextView) banner.findViewById(R.id.F6)).getText().toString());
        assertEquals("Play with friends", ((TextView) banner.findViewById(R.id.Ejx6X72I)).getText().toString());
        assertEquals("Open", ((TextView) banner.findViewById(R.id.S36)).getText().toString());
        // The logo drawable is only set after its image has been fetched from the server.
        assertTrue(((ImageView) banner.findViewById(R.id.Ny4W8n)).getDrawable() != null);

        // On screen for the configured second: one show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, events.stream().filter("show"::equals).count());
        View window = banner.getRootView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream(new File("target/banner-screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Clicking fires onAdClicked and logs a click report naming creative c1.
        banner.findViewById(R.id.Oj).performClick();
        assertTrue(events.contains("clicked"));
        assertTrue(reported("click ad=c1"));

        // The carousel loads the next ad after its 30 s.
        assertEquals(1, adRequests.get());
        // Moving the looper's clock forward 30 s, the configured carouselTime, triggers the next
        // /ad/load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> adRequests.get() == 2);

        banner.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // destroy removes every child view from the banner.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aFailedRequestFallsBackToTheOfflineCacheThenFails() throws Exception {
        // The server answers the load with code 500, so the banner has to fall back to its cache.
        adAnswer = "{\"code\":500,\"message\":\"no fill\"}";
        // The cache was first written by version 1 of the database.
        File path = RuntimeEnvironment.getApplication().getDatabasePath(AdDatabaseHelper.DB_NAME);
        path.getParentFile().mkdirs();
        // A database built by hand at version 1 makes AdDatabaseHelper upgrade it when it opens it
        // below.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE " + AdDatabaseHelper.CLOUD_LIST + "(codeSeatId VARCHAR(20) PRIMARY KEY, code_seat_bean TEXT)");
        old.execSQL("CREATE TABLE " + AdDatabaseHelper.AD_LIST + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, ad_creative_id VARCHAR(20), codeSeatId VARCHAR(20), file_path VARCHAR(20), price DOUBLE, ad_bean TEXT)");
        old.setVersion(1);
        old.close();
        ContentValues row = new ContentValues();
        row.put("ad_creative_id", "c1");
        row.put("codeSeatId", "banner");
        row.put("price", 1.0);
        row.put("ad_bean", ad("banner", server.url("/logo.png").toString()));
        // Only ad_bean, price, seat and creative id are filled in; the cached ad uses the same
        // JSON as the server's.
        new AdDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(AdDatabaseHelper.AD_LIST, null, row);
        TBannerView banner = banner("banner");
        banner.loadAd();
        await(() -> events.contains("loaded"));
        // Fill type 2 marks an ad that came from the offline cache.
        assertEquals(2, banner.getFillAdType());

        new AdDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete(AdDatabaseHelper.AD_LIST, null, null);
        TBannerView empty = banner("banner");
        empty.loadAd();
        // With the cache emptied and the server still failing, loading ends in AD_NO_CACHED.
        await(() -> events.contains("error " + TaErrorCode.AD_NO_CACHED.getErrorCode()));
        assertFalse(empty.isAdReady());
    }

    @Test
    public void aSeatWithoutConfigOrAtItsShowLimitFails() throws Exception {
        adAnswer = oneAd("banner");
        banner("missing").loadAd();
        // Waiting after each load keeps the two errors in a fixed order in events.
        await(() -> events.size() == 1);
        banner("limited").loadAd();
        await(() -> events.size() == 2);
        assertEquals(List.of("error " + TaErrorCode.CONFIG_IS_NOT_EXIT_ERROR.getErrorCode(),
                "error " + TaErrorCode.CONFIG_SHOW_COUNT_LIMIT_ERROR.getErrorCode()), events);
        // Both seats fail on their config, before any ad request is sent.
        assertEquals(0, adRequests.get());
    }

    @Test
    public void aNativeWrapperLoadRequestsAnAd() throws Exception {
        adAnswer = oneAd("banner");
        // The wrapper has no listener here, so the server's request counter is the only sign that
        // it loaded.
        new NativeAdWrapper("banner").load();
        await(() -> adRequests.get() == 1);
    }

    @Test
    public void noAnswerInSixtySecondsTimesOut() throws Exception {
        TBannerView banner = banner("slow");
        banner.loadAd();
        await(() -> adRequests.get() == 1);
        // The request is never answered; 60 s of looper time trigger onTimeOut and no other
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(List.of("timeout"), events);
    }
}
