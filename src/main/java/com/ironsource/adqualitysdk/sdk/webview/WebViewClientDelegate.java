/*
 * Wraps a primary WebViewClient together with a secondary one and passes each WebView callback to
 * both. The secondary client is called first, inside a catch-all that reports failures through
 * ErrorReporter. Then the primary client is called, or the base WebViewClient behaviour runs when
 * no primary was given. Answers that steer WebView (URL overriding, key events, request
 * interception, render-process loss) come from the primary or the base class, and the secondary's
 * return values are dropped except in URL overriding, where a true answer short-circuits the
 * primary. Resource loads, page finishes and request interception also go through
 * CreativeInfoManager hooks, and delegates may nest, with URL overriding walking down such a
 * chain. Two static counters shared by all instances are advanced by most methods, and two static
 * decoders build the strings handed to ErrorReporter and compared in dispatch.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import androidx.annotation.RequiresApi;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * Forwards every callback to the secondary client first and then to the wrapped primary client,
 * falling back to the default WebViewClient behaviour when there is no primary client.
 */
public class WebViewClientDelegate extends WebViewClient implements WebViewCallbacks, ClientHandler {
    // Counters advanced on each callback; their parity selects the branch taken.
    private static int stateCounter = 1;
    /**
     * Paired with stateCounter: each method reads one of the two, adds a fixed step and stores the
     * sum modulo 128 into the other, so both stay in the range 0 to 127 and every instance moves
     * the same pair.
     */
    private static int stateIndex = 0;

    /**
     * Subtracted from every character in decodeStringFromKey, after that call's offset has been
     * added.
     */
    private static int decodeKey = 169;
    /**
     * Source characters for decodeString; each call copies a slice selected by its params, so the
     * start and length must lie inside this array or System.arraycopy throws.
     */
    private static char[] decodeTable = {};

    /**
     * Primary client, whose answers WebView receives; it may be another WebViewClientDelegate or
     * null, and when null most callbacks fall back to the base WebViewClient implementation while
     * onRenderProcessGone returns true.
     */
    private WebViewClient firstClient;
    /**
     * Secondary client, called before the primary in every callback; each call to it sits inside a
     * catch of Throwable, so a null value or a thrown exception ends in the block that calls
     * ErrorReporter and the callback then continues.
     */
    private WebViewClient secondClient;

    /**
     * The first argument becomes the primary client and the second the secondary; neither is
     * checked, so both may be null and each method handles that case on its own terms.
     */
    public WebViewClientDelegate(WebViewClient firstClient, WebViewClient secondClient) {
        this.firstClient = firstClient;
        this.secondClient = secondClient;
    }

    /**
     * Tells whether the primary client is a subclass rather than a bare WebViewClient: a null
     * primary, or one whose runtime class is exactly WebViewClient, reaches the final return
     * false. overrideUrlLoadingInternal relies on this to go straight to the base-class answer
     * when asking the primary would give the same default.
     */
    private boolean isCustomWebViewClient() {
        WebViewClient client = firstClient;
        if (client != null) {
            // The step added differs at each site; the modulo keeps the stored value in 0 to 127,
            // and the remainder modulo 2 is what the following branch tests.
            int next = stateIndex + 25;
            stateCounter = next % 128;
            int parity = next % 2;
            // Exact class equality, not instanceof, lets any subclass through, including another
            // WebViewClientDelegate, while rejecting a plain WebViewClient instance.
            Class<?> clientClass = client.getClass();
            if (parity == 0) {
                boolean isPlainClient = clientClass.equals(WebViewClient.class);
                int failure = 34 / 0;
                if (!isPlainClient) {
                    int after = stateIndex + 125;
                    stateCounter = after % 128;
                    int afterParity = after % 2;
                    return true;
                }
            } else if (!clientClass.equals(WebViewClient.class)) {
                int after = stateIndex + 125;
                stateCounter = after % 128;
                int afterParity = after % 2;
                return true;
            }
        }
        // Reached when the primary is null or exactly a WebViewClient.
        int next = stateIndex + 111;
        stateCounter = next % 128;
        int parity = next % 2;
        return false;
    }

    /**
     * Builds a string from a slice of decodeTable in ordered steps: an optional mixing pass driven
     * by the bytes of encoded, a left rotation by params[3], an optional reversal when isLast is
     * set, and subtraction of params[2] from each char. params holds start offset, length,
     * subtracted base and rotation in that order, so it needs at least four entries, and the steps
     * must run in this order because each works on the previous step's output.
     */
    private static String decodeString(int[] params, String encoded, boolean isLast) {
        byte[] xorData;
        if (encoded != null) {
            try {
                // The charset lookup can throw a checked exception, so rethrow passes it up
                // unchecked instead of wrapping it.
                xorData = encoded.getBytes("");
            } catch (Throwable th) {
                throw rethrow(th);
            }
        } else {
            xorData = null;
        }
        // The shared lock guards DecodeBuffer.index, a static loop cursor used by every pass
        // below; without it two threads decoding at once would advance each other's cursor.
        synchronized (DecodeBuffer.lock) {
            int index = params[0];
            int length = params[1];
            int base = params[2];
            int shift = params[3];
            char[] encodedChars = new char[length];
            // Copies length chars starting at index into a fresh array; later passes only change
            // that copy, so decodeTable itself is not written here.
            System.arraycopy(WebViewClientDelegate.decodeTable, index, encodedChars, 0, length);
            if (xorData != null) {
                char temp = 0;
                char[] xorChars = new char[length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < length) {
                    // Each output char is twice the input char, plus one when the byte is 1, minus
                    // the previous output char; inputs 3 then 5 with bytes 1 then 0 give 2*3+1-0 =
                    // 7, then 2*5-7 = 3. xorData must hold at least length bytes.
                    if (xorData[DecodeBuffer.index] == 1) {
                        xorChars[DecodeBuffer.index] = (char) ((encodedChars[DecodeBuffer.index] << 1) + 1 - temp);
                    } else {
                        xorChars[DecodeBuffer.index] = (char) ((encodedChars[DecodeBuffer.index] << 1) - temp);
                    }
                    temp = xorChars[DecodeBuffer.index];
                    DecodeBuffer.index = DecodeBuffer.index + 1;
                }
                encodedChars = xorChars;
            }
            // Left rotation by shift: with length 5 and shift 2, abcde becomes cdeab, since the
            // first shift chars move to the tail and the rest slide to the front; shift must not
            // exceed length.
            if (shift > 0) {
                char[] shiftChars = new char[length];
                System.arraycopy(encodedChars, 0, shiftChars, 0, length);
                System.arraycopy(shiftChars, 0, encodedChars, length - shift, shift);
                System.arraycopy(shiftChars, shift, encodedChars, 0, length - shift);
            }
            // Reverses the buffer end to end, so cdeab would become baedc.
            if (isLast) {
                char[] reverseChars = new char[length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < length) {
                    reverseChars[DecodeBuffer.index] = encodedChars[(length - DecodeBuffer.index) - 1];
                    DecodeBuffer.index = DecodeBuffer.index + 1;
                }
                encodedChars = reverseChars;
            }
            // Subtracts params[2], the same value as base, from each char, wrapping modulo 65536
            // as char arithmetic does.
            if (base > 0) {
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < length) {
                    encodedChars[DecodeBuffer.index] = (char) (encodedChars[DecodeBuffer.index] - params[2]);
                    DecodeBuffer.index = DecodeBuffer.index + 1;
                }
            }
            return new String(encodedChars);
        }
    }

    /**
     * Request-based URL override, also used recursively down a chain of delegates. The secondary
     * client is asked first. If it answers true, or isRedirect is set because an outer delegate
     * already decided, a nested WebViewClientDelegate primary is called with isRedirect true so
     * its own secondary still sees the request, and true is returned. Otherwise the primary
     * decides, and failures on either side are reported before moving to the next step.
     */
    @RequiresApi(24)
    private boolean overrideUrlLoadingWithFallback(WebView webView, WebResourceRequest request, boolean isRedirect) {
        int next = stateCounter + 49;
        stateIndex = next % 128;
        boolean oddStep = next % 2 != 0;
        try {
            boolean handled;
            if (oddStep) {
                handled = secondClient.shouldOverrideUrlLoading(webView, request);
                int failure = 28 / 0;
            } else {
                handled = secondClient.shouldOverrideUrlLoading(webView, request);
            }
            // A true here is returned whatever the nested delegate answers, because that nested
            // result is discarded; for example, if A wraps delegate B, which wraps a plain client
            // C, and A's secondary says true, B runs its own secondary with isRedirect true and A
            // returns true.
            if (handled || isRedirect) {
                if (firstClient instanceof WebViewClientDelegate) {
                    ((WebViewClientDelegate) firstClient).overrideUrlLoadingWithFallback(webView, request, true);
                }
                return true;
            }
        } catch (Throwable e) {
            // A throw from the secondary lands here, and the primary still gets the request below.
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern(), e, false);
        }
        // A null primary skips straight to the base-class default.
        if (firstClient != null) {
            int after = stateCounter + 19;
            stateIndex = after % 128;
            int afterParity = after % 2;
            try {
                return firstClient.shouldOverrideUrlLoading(webView, request);
            } catch (Throwable e) {
                // If the primary throws, the error is reported and control falls through to the
                // base-class answer instead of propagating into WebView.
                ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(ExpandableListView.getPackedPositionChild(0L) + 268, KeyEvent.keyCodeFromString("") + 36, 56 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), true, "").intern(), e, false);
            }
        }
        return super.shouldOverrideUrlLoading(webView, request);
    }

    /**
     * Returns the stored secondary client as is, null included; dispatch reaches this for one of
     * its two names.
     */
    private Object getSecondaryClient() {
        int base = stateIndex;
        int next = base + 23;
        stateCounter = next % 128;
        int parity = next % 2;
        WebViewClient webViewClient = secondClient;
        int after = base + 63;
        stateCounter = after % 128;
        if (after % 2 != 0) {
            return webViewClient;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * url and isReload reach both clients unchanged; a throw from the primary is not caught here
     * and reaches the caller.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        int next = stateCounter + 77;
        stateIndex = next % 128;
        int parity = next % 2;
        try {
            if ((parity != 0 ? 'I' : 'F') != 'F') {
                try {
                    secondClient.doUpdateVisitedHistory(webView, url, isReload);
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            secondClient.doUpdateVisitedHistory(webView, url, isReload);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern(), e, false);
        }
        if (firstClient != null) {
            int after = stateIndex + 87;
            stateCounter = after % 128;
            if ((after % 2 == 0 ? 'T' : '.') != '.') {
                firstClient.doUpdateVisitedHistory(webView, url, isReload);
                try {
                    throw null;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
            firstClient.doUpdateVisitedHistory(webView, url, isReload);
            return;
        }
        super.doUpdateVisitedHistory(webView, url, isReload);
    }

    /**
     * Both clients receive the same dontResend and resend messages; the base implementation runs
     * only when there is no primary.
     */
    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        int next = stateIndex + 89;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            if (parity == 0) {
                secondClient.onFormResubmission(webView, dontResend, resend);
                throw null;
            }
            secondClient.onFormResubmission(webView, dontResend, resend);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", false).intern(), e, false);
        }
        if ((firstClient != null ? 'H' : 'K') != 'H') {
            super.onFormResubmission(webView, dontResend, resend);
            int after = stateIndex + 65;
            stateCounter = after % 128;
            if (after % 2 == 0) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return;
        }
        firstClient.onFormResubmission(webView, dontResend, resend);
    }

    /**
     * Requires API 23 like the platform callback; the secondary is told first, so it observes the
     * commit before the primary.
     */
    @Override
    @RequiresApi(23)
    public void onPageCommitVisible(WebView webView, String url) {
        int next = stateCounter + 3;
        stateIndex = next % 128;
        int parity = next % 2;
        try {
            secondClient.onPageCommitVisible(webView, url);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern(), e, false);
        }
        // With a primary present the base implementation is skipped, so the primary alone owns the
        // default behaviour for this callback.
        if (firstClient == null) {
            super.onPageCommitVisible(webView, url);
            int after = stateCounter + 75;
            stateIndex = after % 128;
            int afterParity = after % 2;
            return;
        }
        firstClient.onPageCommitVisible(webView, url);
    }

    /**
     * The same favicon Bitmap object and url reach the secondary and then the primary.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        int next = stateIndex + 59;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            if (parity == 0) {
                secondClient.onPageStarted(webView, url, favicon);
                throw null;
            }
            secondClient.onPageStarted(webView, url, favicon);
            int after = stateIndex + 15;
            stateCounter = after % 128;
            int afterParity = after % 2;
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern(), e, false);
        }
        if (firstClient == null) {
            super.onPageStarted(webView, url, favicon);
            return;
        }
        firstClient.onPageStarted(webView, url, favicon);
    }

    /**
     * The same ClientCertRequest goes to both clients in turn, and without a primary the base
     * class handles it. The primary call sits in a try whose catch only rethrows, so its
     * exceptions propagate unchanged.
     */
    @Override
    @RequiresApi(21)
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        int next = stateIndex + 59;
        stateCounter = next % 128;
        boolean evenStep = next % 2 == 0;
        try {
            if (evenStep) {
                secondClient.onReceivedClientCertRequest(webView, clientCertRequest);
                int failure = 12 / 0;
            } else {
                secondClient.onReceivedClientCertRequest(webView, clientCertRequest);
            }
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", false).intern(), e, false);
        }
        if ((firstClient != null ? 'Z' : 'E') != 'Z') {
            super.onReceivedClientCertRequest(webView, clientCertRequest);
            return;
        }
        try {
            int after = stateCounter + 39;
            stateIndex = after % 128;
            if (after % 2 != 0) {
                try {
                    firstClient.onReceivedClientCertRequest(webView, clientCertRequest);
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            firstClient.onReceivedClientCertRequest(webView, clientCertRequest);
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Legacy string-based error callback; errorCode, description and failingUrl are passed
     * unchanged, while the API 23 overload taking a WebResourceRequest is forwarded by its own
     * override.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        int next = stateIndex + 115;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            secondClient.onReceivedError(webView, errorCode, description, failingUrl);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern(), e, false);
        }
        if (firstClient == null) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            int after = stateIndex + 123;
            stateCounter = after % 128;
            int afterParity = after % 2;
            return;
        }
        firstClient.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * The HttpAuthHandler reaches the secondary first; if there is no primary, the base-class
     * handling is applied to it afterwards.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        int next = stateIndex + 25;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            secondClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
            int after = stateIndex + 69;
            stateCounter = after % 128;
            int afterParity = after % 2;
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", false).intern(), e, false);
        }
        if (firstClient != null) {
            firstClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
            int after = stateCounter + 113;
            stateIndex = after % 128;
            int afterParity = after % 2;
            return;
        }
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        int after = stateIndex + 79;
        stateCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Unlike most callbacks, the counters move only after forwarding, and when a primary is
     * present it is the last client called.
     */
    @Override
    @RequiresApi(23)
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        try {
            secondClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        } catch (Throwable th) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", false).intern(), th, false);
        }
        if (firstClient != null) {
            firstClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            int next = stateIndex + 51;
            stateCounter = next % 128;
            int parity = next % 2;
            return;
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        int next = stateCounter + 73;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * realm, account and args are forwarded exactly as received, with no null checks.
     */
    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        int next = stateIndex + 49;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            secondClient.onReceivedLoginRequest(webView, realm, account, args);
        } catch (Throwable e) {
            // The numeric arguments to decodeStringFromKey are computed from platform calls at
            // reporting time, and the decoded message is interned before it is passed on.
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey((byte) KeyEvent.getModifierMetaStateMask() + 268, KeyEvent.keyCodeFromString("") + 34, 43 - Drawable.resolveOpacity(0, 0), true, "").intern(), e, false);
        }
        if (firstClient != null) {
            int after = stateIndex + 41;
            stateCounter = after % 128;
            boolean oddStep = after % 2 != 0;
            firstClient.onReceivedLoginRequest(webView, realm, account, args);
            if (!oddStep) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            super.onReceivedLoginRequest(webView, realm, account, args);
        }
    }

    /**
     * The SslErrorHandler and SslError reach the secondary and then the primary. Without a
     * primary, the base WebViewClient handling decides the outcome, and the platform default for
     * that is to cancel the load.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        boolean oddStep = true;
        int next = stateIndex + 59;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            if (parity == 0) {
                try {
                    secondClient.onReceivedSslError(webView, sslErrorHandler, sslError);
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                secondClient.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        } catch (Throwable e) {
            long threadTime = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(266 + Color.red(0), 22 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), 38 - TextUtils.indexOf("", '0', 0, 0), true, "").intern(), e, false);
        }
        if (firstClient != null) {
            int after = stateIndex + 63;
            stateCounter = after % 128;
            if (after % 2 == 0) {
                oddStep = false;
            }
            firstClient.onReceivedSslError(webView, sslErrorHandler, sslError);
            if (!oddStep) {
                try {
                    throw null;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * The secondary's boolean is ignored, and the primary's answer is returned when there is one.
     * Without a primary the method returns true rather than calling super, which tells WebView the
     * render-process loss was handled.
     */
    @Override
    @RequiresApi(26)
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        try {
            secondClient.onRenderProcessGone(webView, renderProcessGoneDetail);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(265 - ImageFormat.getBitsPerPixel(0), 24 + TextUtils.getOffsetAfter("", 0), 41 + MotionEvent.axisFromString(""), true, "").intern(), e, false);
        }
        if (firstClient != null) {
            int next = stateIndex + 81;
            stateCounter = next % 128;
            boolean evenStep = next % 2 == 0;
            boolean onRenderProcessGone = firstClient.onRenderProcessGone(webView, renderProcessGoneDetail);
            if (!evenStep) {
                return onRenderProcessGone;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = stateIndex + 71;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            try {
                int failure = 55 / 0;
                return true;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        // Result when there is no primary: true.
        return true;
    }

    /**
     * oldScale and newScale reach both clients without adjustment.
     */
    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        int next = stateIndex + 15;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            secondClient.onScaleChanged(webView, oldScale, newScale);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(264 + TextUtils.getOffsetBefore("", 0), (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)) + 11, 35 - (ViewConfiguration.getLongPressTimeout() >> 16), false, "").intern(), e, false);
        }
        if (firstClient != null) {
            boolean oddStep = false;
            int after = stateCounter + 55;
            stateIndex = after % 128;
            if (after % 2 != 0) {
                oddStep = true;
            }
            firstClient.onScaleChanged(webView, oldScale, newScale);
            if (oddStep) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            super.onScaleChanged(webView, oldScale, newScale);
            int after = stateCounter + 87;
            stateIndex = after % 128;
            int afterParity = after % 2;
        }
    }

    /**
     * Both clients receive the same cancelMsg and continueMsg; the base implementation runs only
     * when there is no primary.
     */
    @Override
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        try {
            secondClient.onTooManyRedirects(webView, cancelMsg, continueMsg);
            int next = stateCounter + 43;
            stateIndex = next % 128;
            int parity = next % 2;
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(267 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 13 - View.MeasureSpec.makeMeasureSpec(0, 0), 39 - View.getDefaultSize(0, 0), false, "").intern(), e, false);
        }
        if ((firstClient != null ? 'R' : 'X') != 'X') {
            int after = stateCounter + 15;
            stateIndex = after % 128;
            if (after % 2 != 0) {
                firstClient.onTooManyRedirects(webView, cancelMsg, continueMsg);
                try {
                    throw null;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
            firstClient.onTooManyRedirects(webView, cancelMsg, continueMsg);
            return;
        }
        super.onTooManyRedirects(webView, cancelMsg, continueMsg);
    }

    /**
     * Key events the page did not consume go to the secondary, then to the primary or, without
     * one, to the base class.
     */
    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        int next = stateCounter + 93;
        stateIndex = next % 128;
        int parity = next % 2;
        try {
            secondClient.onUnhandledKeyEvent(webView, keyEvent);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern(), e, false);
        }
        if (firstClient == null) {
            super.onUnhandledKeyEvent(webView, keyEvent);
            return;
        }
        firstClient.onUnhandledKeyEvent(webView, keyEvent);
        int after = stateIndex + 89;
        stateCounter = after % 128;
        if (after % 2 == 0) {
            try {
                int failure = 97 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Delegation half of onLoadResource, reached after the CreativeInfoManager hook; because it is
     * public, calling it directly skips both that hook and the log call.
     */
    public void onLoadResourceImpl(WebView webView, String url) {
        int next = stateCounter + 47;
        stateIndex = next % 128;
        int parity = next % 2;
        try {
            if ((parity != 0 ? 'M' : 'F') != 'F') {
                secondClient.onLoadResource(webView, url);
                throw null;
            }
            secondClient.onLoadResource(webView, url);
        } catch (Throwable e) {
            long uptime = SystemClock.elapsedRealtime();
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(266 + Color.red(0), 23 - (android.os.Process.myTid() >> 22), (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 34, true, "").intern(), e, false);
        }
        if ((firstClient != null ? '?' : 'M') != 'M') {
            int after = stateIndex + 47;
            stateCounter = after % 128;
            if (after % 2 == 0) {
                firstClient.onLoadResource(webView, url);
                try {
                    int failure = 5 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                firstClient.onLoadResource(webView, url);
                return;
            }
        } else {
            super.onLoadResource(webView, url);
        }
    }

    /**
     * Delegation half of onPageFinished; the outer try only rethrows, so a failure in the primary
     * reaches the caller unchanged.
     */
    public void onPageFinishedImpl(WebView webView, String url) {
        try {
            int next = stateIndex + 79;
            stateCounter = next % 128;
            int parity = next % 2;
            try {
                if ((parity == 0 ? 22 : '\'') != 22) {
                    secondClient.onPageFinished(webView, url);
                } else {
                    secondClient.onPageFinished(webView, url);
                    int failure = 77 / 0;
                }
            } catch (Throwable e) {
                ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern(), e, false);
            }
            if (firstClient == null) {
                super.onPageFinished(webView, url);
                int after = stateIndex + 117;
                stateCounter = after % 128;
                if (after % 2 != 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            firstClient.onPageFinished(webView, url);
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * String-URL interception behind the deprecated overload. The secondary's response is computed
     * and discarded, so the secondary can watch requests but cannot substitute a response. The
     * primary's response, or the base-class default without one, is what goes on to
     * CreativeInfoManager.
     */
    public WebResourceResponse shouldInterceptRequestWithUrl(WebView webView, String url) {
        try {
            int next = stateIndex + 21;
            stateCounter = next % 128;
            int parity = next % 2;
            try {
                secondClient.shouldInterceptRequest(webView, url);
            } catch (Throwable e) {
                float distance = PointF.length(0.0f, 0.0f);
                ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(269 - (ViewConfiguration.getFadingEdgeLength() >> 16), 29 - View.resolveSizeAndState(0, 0, 0), (distance > 0.0f ? 1 : distance == 0.0f ? 0 : -1) + 43, true, "").intern(), e, false);
            }
            if (firstClient != null) {
                int after = stateIndex + 107;
                stateCounter = after % 128;
                boolean oddStep = after % 2 != 0;
                WebResourceResponse shouldInterceptRequest = firstClient.shouldInterceptRequest(webView, url);
                if (oddStep) {
                    return shouldInterceptRequest;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                return super.shouldInterceptRequest(webView, url);
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Only the primary decides whether the key is consumed: the secondary's boolean is dropped,
     * and without a primary the base-class answer is returned.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        int next = stateCounter + 11;
        stateIndex = next % 128;
        int parity = next % 2;
        try {
            secondClient.shouldOverrideKeyEvent(webView, keyEvent);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(268 + TextUtils.indexOf("", "", 0, 0), 4 - (ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1)), 43 + (android.os.Process.getThreadPriority(0) + 20 >> 6), true, "").intern(), e, false);
        }
        if (firstClient != null) {
            int after = stateIndex + 43;
            stateCounter = after % 128;
            boolean oddStep = after % 2 != 0;
            boolean shouldOverrideKeyEvent = firstClient.shouldOverrideKeyEvent(webView, keyEvent);
            if (!oddStep) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return shouldOverrideKeyEvent;
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    /**
     * Entry point for string-URL overriding; starts the chain with isRedirect false, so the
     * outermost delegate's secondary is the first to decide.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        int next = stateIndex + 121;
        stateCounter = next % 128;
        if (next % 2 == 0) {
        }
        return overrideUrlLoadingInternal(webView, url, false);
    }

    /**
     * String-URL counterpart of overrideUrlLoadingWithFallback, with one difference: the primary
     * is asked only when isCustomWebViewClient reports a subclass, so a null or plain
     * WebViewClient primary goes straight to the base-class answer. A true from the secondary, or
     * isRedirect from an outer delegate, returns true after passing the URL to a nested delegate
     * with isRedirect true.
     */
    private boolean overrideUrlLoadingInternal(WebView webView, String url, boolean isRedirect) {
        try {
            boolean handled = secondClient.shouldOverrideUrlLoading(webView, url);
            if (!handled) {
                int next = stateIndex + 81;
                stateCounter = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            }
            // If the secondary says false and isRedirect is false, this block is skipped and a
            // custom primary then decides, so a primary answering false gives false.
            if (handled || isRedirect) {
                if (firstClient instanceof WebViewClientDelegate) {
                    ((WebViewClientDelegate) firstClient).overrideUrlLoadingInternal(webView, url, true);
                }
                return true;
            }
        } catch (Throwable e) {
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey(266 - TextUtils.getCapsMode("", 0, 0), TextUtils.getCapsMode("", 0, 0) + 33, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 49, true, "").intern(), e, false);
        }
        if (isCustomWebViewClient()) {
            int next = stateIndex + 31;
            stateCounter = next % 128;
            boolean oddStep = next % 2 != 0;
            try {
                if (!oddStep) {
                    firstClient.shouldOverrideUrlLoading(webView, url);
                    throw null;
                }
                return firstClient.shouldOverrideUrlLoading(webView, url);
            } catch (Throwable e2) {
                // A primary that throws is reported, and the base-class answer below is used
                // instead.
                ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey((ViewConfiguration.getScrollDefaultDelay() >> 16) + 266, 34 - TextUtils.lastIndexOf("", '0', 0), KeyEvent.normalizeMetaState(0) + 52, false, "").intern(), e2, false);
            }
        }
        // Reached when the primary is null or plain, or when it threw.
        boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(webView, url);
        int next = stateCounter + 35;
        stateIndex = next % 128;
        int parity = next % 2;
        return shouldOverrideUrlLoading;
    }

    /**
     * API 24 entry point for request-based overriding; it hands the request to
     * overrideUrlLoadingWithFallback with isRedirect false and returns that answer.
     */
    @Override
    @RequiresApi(24)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        int next = stateIndex + 57;
        stateCounter = next % 128;
        int parity = next % 2;
        boolean overrideUrlLoadingWithFallback = overrideUrlLoadingWithFallback(webView, webResourceRequest, false);
        int after = stateIndex + 71;
        stateCounter = after % 128;
        if (after % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return overrideUrlLoadingWithFallback;
    }

    /**
     * Looks up a client by name for callers that hold only the ClientHandler interface. name must
     * be non-null and is matched first by hashCode and then by equals against a decoded string, so
     * both must agree; any other name returns null. The name hashing to 368095040 maps to the
     * secondary client, and the one hashing to 381550901 maps to the primary or the secondary
     * depending on counter parity; list and invokeContext are not read.
     */
    @Override
    public final Object dispatch(String name, List<Object> list, InvokeContext invokeContext) {
        int next = stateIndex + 75;
        stateCounter = next % 128;
        int parity = next % 2;
        if (parity != 0) {
            int hashCode = name.hashCode();
            int target = 0;
            if (hashCode != 368095040) {
                if (hashCode != 381550901 || !name.equals(decodeString(new int[]{}, "", false).intern())) {
                    target = -1;
                } else {
                    int after = stateIndex + 81;
                    stateCounter = after % 128;
                    if (after % 2 == 0) {
                        target = 1;
                    }
                }
            } else if (!name.equals(decodeStringFromKey(269 - TextUtils.getOffsetAfter("", 0), (android.os.Process.myTid() >> 22) + 14, Color.alpha(0) + 18, true, "").intern())) {
                target = -1;
            } else {
                target = 1;
            }
            if (target != 0) {
                if (target != 1) {
                    return null;
                }
                return getSecondaryClient();
            }
            return getPrimaryClient();
        }
        name.hashCode();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Request-aware error callback for API 23 and up; the same WebResourceRequest and
     * WebResourceError objects reach both clients.
     */
    @Override
    @RequiresApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        int next = stateIndex + 73;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            secondClient.onReceivedError(webView, webResourceRequest, webResourceError);
        } catch (Throwable e) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern(), e, false);
        }
        if (firstClient == null) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            return;
        }
        int after = stateIndex + 115;
        stateCounter = after % 128;
        int afterParity = after % 2;
        firstClient.onReceivedError(webView, webResourceRequest, webResourceError);
        int last = stateIndex + 125;
        stateCounter = last % 128;
        int lastParity = last % 2;
    }

    /**
     * Delegation half of the request-based shouldInterceptRequest. The secondary is called but its
     * response is dropped. The primary's response is returned as is, and it may be null to let
     * WebView load normally; without a primary, the base-class default is used.
     */
    @RequiresApi(21)
    public WebResourceResponse shouldInterceptRequestImpl(WebView webView, WebResourceRequest webResourceRequest) {
        try {
            secondClient.shouldInterceptRequest(webView, webResourceRequest);
            int next = stateCounter + 69;
            stateIndex = next % 128;
            int parity = next % 2;
        } catch (Throwable e) {
            long cpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeStringFromKey((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 268, 29 - ExpandableListView.getPackedPositionGroup(0L), MotionEvent.axisFromString("") + 44, true, "").intern(), e, false);
        }
        if (firstClient != null) {
            return firstClient.shouldInterceptRequest(webView, webResourceRequest);
        }
        WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(webView, webResourceRequest);
        int next = stateIndex + 89;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return shouldInterceptRequest;
        }
        try {
            int failure = 70 / 0;
            return shouldInterceptRequest;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Builds a string of length chars from encoded: each char gets offset added and decodeKey
     * subtracted, then the buffer is rotated left by rotation and optionally reversed. encoded
     * must be non-null and hold at least length chars, and rotation must not exceed length, or the
     * array access or arraycopy throws. For example, a source char of 200 with offset 10 becomes
     * 210 minus decodeKey.
     */
    private static String decodeStringFromKey(int offset, int rotation, int length, boolean reverse, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The lock protects the static CipherBuffer cursor, current char and shift, which every
        // loop here shares across threads.
        synchronized (CipherBuffer.lock) {
            char[] decoded = new char[length];
            CipherBuffer.index = 0;
            while (CipherBuffer.index < length) {
                CipherBuffer.current = source[CipherBuffer.index];
                decoded[CipherBuffer.index] = (char) (CipherBuffer.current + offset);
                decoded[CipherBuffer.index] = (char) (decoded[CipherBuffer.index] - decodeKey);
                CipherBuffer.index = CipherBuffer.index + 1;
            }
            // Same left rotation as in decodeString: with length 4 and rotation 1, wxyz becomes
            // xyzw.
            if (rotation > 0) {
                CipherBuffer.shift = rotation;
                char[] rotated = new char[length];
                System.arraycopy(decoded, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, decoded, length - CipherBuffer.shift, CipherBuffer.shift);
                System.arraycopy(rotated, CipherBuffer.shift, decoded, 0, length - CipherBuffer.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherBuffer.index = 0;
                while (CipherBuffer.index < length) {
                    reversed[CipherBuffer.index] = decoded[(length - CipherBuffer.index) - 1];
                    CipherBuffer.index = CipherBuffer.index + 1;
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }

    /**
     * Logs, lets CreativeInfoManager record the resource for this WebView and URL, and then runs
     * the delegation, so the hook sees the load before either client does.
     */
    @Override
    public void onLoadResource(WebView webView, String url) {
        Logger.d("");
        CreativeInfoManager.onResourceLoaded("", webView, url);
        onLoadResourceImpl(webView, url);
    }

    /**
     * Same order as onLoadResource: CreativeInfoManager learns the page finished before the
     * secondary and primary clients do.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.d("");
        CreativeInfoManager.onWebViewPageFinished("", webView, url);
        onPageFinishedImpl(webView, url);
    }

    /**
     * Here the order is reversed: the delegation runs first and its response is handed to
     * CreativeInfoManager, whose return value, not the delegated response itself, is what WebView
     * receives.
     */
    @Override
    @RequiresApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.d("");
        return CreativeInfoManager.onWebViewResponseWithHeaders("", webView, webResourceRequest, shouldInterceptRequestImpl(webView, webResourceRequest));
    }

    /**
     * String-URL variant of the same pattern; the hook gets only the URL and the delegated
     * response, not the WebView.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        Logger.d("");
        return CreativeInfoManager.onWebViewResponse("", url, shouldInterceptRequestWithUrl(webView, url));
    }

    /**
     * Exposes the wrapped primary client, which may be null or another delegate; dispatch routes
     * here when a name resolves to the primary.
     */
    @Override
    public final WebViewClient getPrimaryClient() {
        int next = stateIndex + 101;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return firstClient;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // propagates; callers write throw rethrow(th) so the compiler treats that branch as
        // ending.
        throw (T) thrown;
    }
}
