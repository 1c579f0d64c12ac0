/*
 * Exercises the MAX interstitial and native adapters against a local MockWebServer. The server
 * answers the ad config, one ad per placement id, and a solid blue PNG for every other path. setUp
 * points ServerUrls at the server, and each test loads through an adapter with proxied MAX
 * parameters. It waits for callbacks by polling while idling the main looper, and every callback
 * name is collected in the shared events list. The interstitial's display, click and close arrive
 * as broadcasts. Both adapters are also checked to fail loading the placement that gets no fill.
 */
package com.tornetra.applovin.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.chartboost.heliumsdk.impl.AdCallbackHolder;
import com.chartboost.heliumsdk.impl.AdListener3;
import com.chartboost.heliumsdk.impl.InterstitialAdController;
import com.chartboost.heliumsdk.impl.ServerUrls;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The MAX adapters over the SDK's interstitial and native loaders, against a local ad server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaxAdaptersTest {
    private MockWebServer server;
    /**
     * A CopyOnWriteArrayList so the test thread can read it while callbacks add to it from other
     * threads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Routes by path: the config, an ad load picked by the placement id in the request
                // body, and anything else as an image.
                String path = request.getPath();
                if (path.equals("/ad/config")) {
                    // The config lists the three placement ids the tests use.
                    return new MockResponse().setBody("{\"code\":0,\"data\":[{\"codeSeatId\":\"inter\"},"
                            + "{\"codeSeatId\":\"native\"},{\"codeSeatId\":\"empty\"}]}");
                }
                if (path.equals("/ad/load")) {
                    // The load body is matched as raw text, so a body containing the quoted id
                    // "inter" gets the interstitial answer.
                    String body = request.getBody().readUtf8();
                    // Image URLs point back at this server, so the creative download lands in the
                    // image branch below.
                    String image = server.url("/image.png").toString();
                    if (body.contains("\"inter\"")) {
                        // The interstitial answer carries one ad whose image is this server's PNG.
                        return new MockResponse().setBody("{\"code\":0,\"data\":{\"codeSeatId\":\"inter\",\"codeSeatType\":3,"
                                + "\"ads\":[{\"id\":7,\"adCreativeId\":\"i1\",\"codeSeatType\":3,\"adImgUrl\":\"" + image + "\"}]}}");
                    }
                    if (body.contains("\"native\"")) {
                        // The native answer carries the title, description, button text and main
                        // image that the native test reads back.
                        return new MockResponse().setBody("{\"code\":0,\"data\":{\"codeSeatId\":\"native\",\"codeSeatType\":1,"
                                + "\"ads\":[{\"adCreativeId\":\"n1\",\"codeSeatType\":1,\"nativeObject\":{\"titleTxt\":\"Quiz Night\","
                                + "\"descriptionTxt\":\"Play with friends\",\"buttonTxt\":\"Open\",\"mainImages\":[{\"url\":\"" + image + "\"}]}}]}}");
                    }
                    // Any other placement, here empty, gets code 204 with no ads, which the
                    // adapters report as error code 10086 in the assertions.
                    return new MockResponse().setBody("{\"code\":204,\"message\":\"no fill\"}");
                }
                // Every other path, image.png included, gets a fresh 32 by 32 solid blue PNG.
                Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLUE);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return new MockResponse().setBody(new Buffer().write(out.toByteArray()));
            }
        });
        server.start();
        String host = server.url("/").toString();
        ServerUrls.setHost(host.substring(0, host.length() - 1));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // ServerUrls keeps the host statically, so it is cleared to keep later tests away from the
        // closed server.
        ServerUrls.setHost("");
    }

    /**
     * Polls up to 500 rounds of 10 ms, about five seconds, idling the main looper each round so
     * work posted there runs; the final check fails with a message if time ran out.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** MAX's parameters for a placement: only the placement id is asked for. */
    private static MaxAdapterResponseParameters parameters(String placementId) {
        // A dynamic proxy answers only what the adapters ask: the placement id, and false for
        // isTesting. Every other method returns null, which would throw for a primitive return
        // type.
        return (MaxAdapterResponseParameters) Proxy.newProxyInstance(MaxAdaptersTest.class.getClassLoader(),
                new Class<?>[]{MaxAdapterResponseParameters.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getThirdPartyAdPlacementId":
                            return placementId;
                        case "isTesting":
                            return false;
                        default:
                            return null;
                    }
                });
    }

    /**
     * Records each callback's method name and appends the error code when the first argument is a
     * MaxAdapterError, for example onInterstitialAdLoadFailed 10086.
     */
    private MaxInterstitialAdapterListener interstitialListener() {
        return (MaxInterstitialAdapterListener) Proxy.newProxyInstance(MaxAdaptersTest.class.getClassLoader(),
                new Class<?>[]{MaxInterstitialAdapterListener.class}, (proxy, method, args) -> {
                    String event = method.getName();
                    if (args != null && args.length > 0 && args[0] instanceof MaxAdapterError) {
                        event += " " + ((MaxAdapterError) args[0]).getCode();
                    }
                    events.add(event);
                    return null;
                });
    }

    /**
     * The ad screen's events arrive as broadcasts whose action is the package name, _adx_7 and the
     * event suffix, with the same 7 as the served interstitial's id. setPackage limits delivery to
     * this app, and idling delivers it.
     */
    private void broadcast(String action) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app.getPackageName() + "_adx_7" + action).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialReportsLoadDisplayClickHideAndFailure() throws Exception {
        // A plain, set-up Activity is enough to host the adapters' load and show.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialItemProxy proxy = new InterstitialItemProxy();
        MaxInterstitialAdapterListener listener = interstitialListener();
        proxy.loadInterstitialAd(parameters("inter"), activity, listener);
        // Loading fetches the config and the ad and downloads the image asynchronously, so the
        // test waits for the loaded callback.
        await(() -> events.contains("onInterstitialAdLoaded"));

        proxy.showInterstitialAd(parameters("inter"), activity, listener);
        // Showing starts the SDK's interstitial activity; the application's shadow records the
        // intent instead of running it.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.cloud.hisavana.sdk.common.activity.TAdInterstitialActivity", shown.getComponent().getClassName());
        // The ad screen broadcasts its show, a click and its close.
        broadcast(".ad.show");
        broadcast(".ad.click");
        broadcast(".ad.close");
        // Exact order: loaded, then displayed, clicked and hidden from the three broadcasts, with
        // no extra callbacks.
        assertEquals(Arrays.asList("onInterstitialAdLoaded", "onInterstitialAdDisplayed", "onInterstitialAdClicked",
                "onInterstitialAdHidden"), events);

        events.clear();
        // A fresh adapter for the empty placement; the 204 answer ends as a load failure with code
        // 10086.
        new InterstitialItemProxy().loadInterstitialAd(parameters("empty"), activity, listener);
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("onInterstitialAdLoadFailed 10086"), events);
    }

    @Test
    public void aMarkupInterstitialLoadedWithoutNetworkReportsANetworkError() {
        Context app = RuntimeEnvironment.getApplication();
        // Null active network info makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // An ad with inline HTML markup, handed to the controller through the callback holder
        // without going through the server.
        AdsDTO ad = new AdsDTO();
        ad.setAdm("<html><body>Quiz Night</body></html>");
        AdListener3 listener = new AdListener3() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onError(TaErrorCode errorCode) {
                events.add("error " + errorCode.getErrorCode());
            }
        };
        new InterstitialAdController(new AdCallbackHolder() {
            @Override
            public AdListener3 getAdListener() {
                return listener;
            }

            @Override
            public AdsDTO getAdBean() {
                return ad;
            }
        }).loadAd();
        // The offline check reports NETWORK_ERROR before loadAd returns and with no loaded
        // callback, so no wait is needed.
        assertEquals(Arrays.asList("error " + TaErrorCode.NETWORK_ERROR.getErrorCode()), events);
    }

    @Test
    public void nativeReportsLoadDisplayAndClick() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array so the anonymous listener can hand the loaded ad back to the test.
        MaxNativeAd[] loaded = new MaxNativeAd[1];
        MaxNativeAdAdapterListener listener = new MaxNativeAdAdapterListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAd ad, Bundle extras) {
                loaded[0] = ad;
                events.add("loaded");
            }

            @Override
            public void onNativeAdLoadFailed(MaxAdapterError error) {
                events.add("failed " + error.getCode());
            }

            @Override
            public void onNativeAdDisplayed(Bundle extras) {
                events.add("displayed");
            }

            @Override
            public void onNativeAdClicked() {
                events.add("clicked");
            }

            // Both click overloads record the same event, so whichever one the SDK calls is
            // counted.
            @Override
            public void onNativeAdClicked(Bundle extras) {
                events.add("clicked");
            }
        };
        NativeItemProxy proxy = new NativeItemProxy();
        proxy.loadNativeAd(parameters("native"), activity, listener);
        await(() -> events.contains("loaded"));
        // These fields come from the nativeObject served for the native placement.
        assertEquals("Quiz Night", loaded[0].getTitle());
        assertEquals("Play with friends", loaded[0].getBody());
        assertEquals("Open", loaded[0].getCallToAction());

        // The views MAX renders, registered as prepareViewForInteraction does.
        FrameLayout adView = new FrameLayout(activity);
        View cta = new View(activity);
        adView.addView(cta, new FrameLayout.LayoutParams(200, 50));
        activity.setContentView(adView, new FrameLayout.LayoutParams(300, 250));
        // nativeAd and taNativeInfo are read straight from the adapter after the load; both the
        // call-to-action view and the whole ad view are registered as clickable.
        proxy.nativeAd.registerViewForAd(adView, Arrays.asList(cta, adView), proxy.taNativeInfo);
        // Advances the main looper by 1.5 seconds so display work scheduled after registration
        // runs before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Clicking the registered call-to-action gives exactly one clicked event after displayed.
        cta.performClick();
        assertEquals(Arrays.asList("loaded", "displayed", "clicked"), events);

        events.clear();
        // The empty placement fails the native load with the same 10086 code as the interstitial.
        new NativeItemProxy().loadNativeAd(parameters("empty"), activity, listener);
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("failed 10086"), events);
    }
}
