/*
 * Checks how AdxBannerView judges an ad server's answer. A MockWebServer stands in for the host
 * that ServerUrls points at, and its dispatcher shapes each answer from the seat id found in the
 * request body. The helper load builds a view for one seat with type 2, starts a load and waits
 * for the first callback, which it returns as text. Seat "ok" passes every check. Each other seat
 * breaks one rule: a different seat id, a different seat type, a native ad without an image, or a
 * body that is not JSON.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The banner request's checks of an answer: its seat, its type, its ads and its body. */
@RunWith(RobolectricTestRunner.class)
public class AdxBannerViewTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                // Seats are matched as quoted strings, so a branch fires only when the request
                // body carries the seat id as a JSON string value.
                if (body.contains("\"broken\"")) {
                    return new MockResponse().setBody("not json");
                }
                // "other" is answered under another seat id, and "typed" with seat type 1 while
                // the view asks with type 2; any seat not named here is answered as "ok".
                String seat = body.contains("\"other\"") ? "elsewhere" : body.contains("\"typed\"") ? "typed"
                        : body.contains("\"noimage\"") ? "noimage" : "ok";
                int type = seat.equals("typed") ? 1 : 2;
                // A native ad (type 1) needs a main image, which this one lacks.
                int adType = seat.equals("noimage") ? 1 : 2;
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"codeSeatId\":\"" + seat + "\",\"codeSeatType\":"
                        + type + ",\"ads\":[{\"adCreativeId\":\"c1\",\"codeSeatType\":" + adType + "}]}}");
            }
        });
        server.start();
        String host = server.url("/").toString();
        // The base URL ends in a slash, which is cut off so ServerUrls gets the bare host.
        ServerUrls.setHost(host.substring(0, host.length() - 1));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Resets the host so no later test keeps sending requests to the shut-down server.
        ServerUrls.setHost("");
    }

    private static String load(String seat) throws InterruptedException {
        List<String> result = new ArrayList<>();
        AdxBannerView view = new AdxBannerView(seat, 2);
        view.setListener(new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<AdsDTO> list) {
                result.add("loaded " + list.size() + " " + (list.get(0).getUuid().length()));
            }

            @Override
            public void handleAdFailure(List<AdsDTO> list, TaErrorCode errorCode, AdxImpBean adxImpBean) {
                result.add("failed " + errorCode.getErrorCode());
            }
        });
        view.loadAd("r1", 1, "t1");
        // Polls up to 500 times at 10 ms each, about five seconds. Each pass idles the main looper
        // so callbacks posted there run, and polling stops at the first result.
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(seat + " got no answer", !result.isEmpty());
        // Only the first callback counts; any later one is ignored.
        return result.get(0);
    }

    @Test
    public void keepsOnlyAnswersForItsSeatAndType() throws Exception {
        // "ok" yields one ad whose uuid is 32 characters long, though the served JSON carries no
        // uuid, so it is filled in on the client side.
        assertEquals("loaded 1 32", load("ok"));
        assertEquals("failed " + TaErrorCode.RESPONSE_PMID_DIFFRENT_ERROR.getErrorCode(), load("other"));
        assertEquals("failed " + TaErrorCode.RESPONSE_ADT_DIFFRENT_ERROR.getErrorCode(), load("typed"));
        assertEquals("failed " + TaErrorCode.SELF_AD_BE_FILTER.getErrorCode(), load("noimage"));
        // A body that is not JSON fails with code 10001.
        assertEquals("failed 10001", load("broken"));
    }
}
