/*
 * Checks that the delegate passes each WebViewClient callback to both wrapped clients, the second
 * before the first, and returns the first client's answer. Recording clients append a labelled
 * line to one shared list, so a single list comparison per round proves the order and that no
 * callback is skipped or doubled. A second test gives the delegate no first client: the answers
 * then match WebViewClient's defaults, while the second client still hears every call.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientDelegateTest {
    /**
     * Shared by every recording client and by the handler in the second test; each round clears it
     * so the assertion sees only that round's calls.
     */
    private final List<String> calls = new ArrayList<>();

    /** Writes each callback it receives, with its own name, to calls. */
    private class RecordingClient extends WebViewClient {
        final String name;
        /**
         * Each client owns its own empty response, so assertSame can tell which client's answer
         * the delegate returned.
         */
        final WebResourceResponse response = new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));

        RecordingClient(String name) {
            this.name = name;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            calls.add(name + " started " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            calls.add(name + " finished " + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            calls.add(name + " error " + errorCode);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Reads only the request's URL, so the test can pass a null error.
            calls.add(name + " error " + request.getUrl());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            calls.add(name + " http error " + errorResponse.getStatusCode());
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            calls.add(name + " resubmission");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            calls.add(name + " override " + url);
            // Both clients answer false here, so only the request overload below can show whose
            // answer the delegate keeps.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            calls.add(name + " override " + request.getUrl());
            // Only the client named first answers true, which makes the delegate's choice of
            // answer visible.
            return name.equals("first");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            calls.add(name + " intercept " + url);
            return response;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            calls.add(name + " intercept " + request.getUrl());
            return response;
        }
    }

    /**
     * A main-frame GET with no headers, redirect or gesture; the recording client reads only
     * getUrl.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void forwardsEachCallbackToTheSecondClientThenTheFirst() {
        RecordingClient first = new RecordingClient("first");
        RecordingClient second = new RecordingClient("second");
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.setWebViewClient(new WebViewClientDelegate(first, second));
        // Reads back the client installed on the view, which is the delegate; its callbacks are
        // then called by hand rather than by loading pages.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A 404 response with no headers and no body stream, enough for the recording client to
        // read its status.
        WebResourceResponse notFound = new WebResourceResponse("text/plain", "utf-8", 404, "Not Found", null, null);

        // Every callback moves the delegate's counters, whose parity picks its branches: each round
        // meets them at other values.
        for (int round = 0; round < 3; round++) {
            calls.clear();
            client.onPageStarted(webView, "a", null);
            client.onPageFinished(webView, "a");
            client.onReceivedError(webView, -2, "lookup", "b");
            client.onReceivedError(webView, request("c"), null);
            client.onReceivedHttpError(webView, request("d"), notFound);
            assertFalse(client.shouldOverrideUrlLoading(webView, "e"));
            assertTrue(client.shouldOverrideUrlLoading(webView, request("f")));
            // Both clients return a response, but the delegate hands back the first client's
            // instance.
            assertSame(first.response, client.shouldInterceptRequest(webView, "g"));
            assertSame(first.response, client.shouldInterceptRequest(webView, request("h")));
            assertEquals("round " + round, List.of(
                    "second started a", "first started a", "second finished a", "first finished a",
                    "second error -2", "first error -2", "second error c", "first error c",
                    "second http error 404", "first http error 404", "second override e", "first override e",
                    "second override f", "first override f", "second intercept g", "first intercept g",
                    "second intercept h", "first intercept h"), calls);
        }
    }

    @Test
    public void withoutAFirstClientTheDefaultAnswers() {
        RecordingClient second = new RecordingClient("second");
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // With a null first client the answers below match WebViewClient's defaults: false for
        // override, null for intercept.
        WebViewClientDelegate client = new WebViewClientDelegate(null, second);
        // Turns each message it handles into an entry in calls, so a sent dontResend or resend
        // message shows up in the recorded order.
        Handler answers = new Handler(Looper.getMainLooper(), message -> calls.add("message " + message.what));

        // Two rounds meet the delegate's counters at both parities.
        for (int round = 0; round < 2; round++) {
            calls.clear();
            client.onPageStarted(webView, "a", null);
            client.onPageFinished(webView, "a");
            client.onReceivedHttpError(webView, request("d"), new WebResourceResponse("text/plain", "utf-8", 500, "Error", null, null));
            assertFalse(client.shouldOverrideUrlLoading(webView, "e"));
            // The second client returned its own response, yet the delegate answers null.
            assertNull(client.shouldInterceptRequest(webView, "g"));
            // Messages are obtained fresh each round because a handled Message is recycled. Only
            // message 1 is expected: the default answer sends dontResend and leaves resend unsent.
            client.onFormResubmission(webView, Message.obtain(answers, 1), Message.obtain(answers, 2));
            // Runs the handler's queued message before the list is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("second started a", "second finished a", "second http error 500",
                    "second override e", "second intercept g", "second resubmission", "message 1"), calls);
        }
    }
}
