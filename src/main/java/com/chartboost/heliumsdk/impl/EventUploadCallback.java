/*
 * Uploads a batch of cached ad events over HTTP and reports the outcome to a BatchCallback. upload
 * serializes each non-null entry into a JSON array, encrypts the text, signs it with a hex digest
 * over the salt, payload and current time, and enqueues an OkHttp POST whose callbacks land in
 * onFailure or onResponse on this same object. The events field holds the batch between upload and
 * the callback. On failure or a non-success status the batch goes back through onItemsAdded, on
 * success it goes to onItemsRemoved, and after either callback the field is cleared, so one
 * instance tracks one batch at a time.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

import com.safedk.android.internal.partials.ChartboostNetworkBridge;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.StringFog;

import org.json.JSONArray;

public final class EventUploadCallback implements Callback {

    private BatchCallback listener;

    private List<AdCacheEntry> events;
    /**
     * Shared by all instances; placed before, between and after the payload and timestamp when the
     * signature is computed.
     */
    private static String salt = StringFog.decrypt("");

    public EventUploadCallback(BatchCallback callback) {
        listener = callback;
    }

    /**
     * Logs the URL, then sends an event carrying the URL and the error text through the SDK's
     * typed-event builder.
     */
    private static void reportFailure(String url, String error) {
        Logger7.debug(SdkManager2.placeholder, StringFog.decrypt("") + url);
        ActivityCallback event = SdkManager2.peekInstance()
                .createTypedEvent512(StringFog.decrypt(""))
                .putString(StringFog.decrypt(""), url)
                .putString(StringFog.decrypt(""), error);
        event.send();
    }

    public final void upload(List<AdCacheEntry> entries) {
        // Kept for the asynchronous callbacks; a second upload before the first completes replaces
        // it.
        events = entries;
        EventDispatcher dispatcher = SdkManager2.peekInstance().getAdapter().getEventDispatcher();

        // This local shadows the field, which keeps the original list including null entries.
        JSONArray events = new JSONArray();
        for (AdCacheEntry entry : entries) {
            if (entry != null) {
                // Each entry goes to the dispatcher before it is serialized.
                dispatcher.dispatchResponse(entry);
                events.put(entry.getJson());
            }
        }

        String json = events.toString();
        Logger7.debugWrapped(SdkManager2.placeholder, StringFog.decrypt(""), json, StringFog.decrypt(""));
        // The encrypted text is both the request body and the input to the signature.
        json = EncryptedSettings.encryptText(json);
        long time = System.currentTimeMillis();
        // With time 1000 the signed text is salt + json + salt + "1000" + salt.
        String text = salt + json + salt + time + salt;
        // The same time and this digest are appended to the URL, so the receiver can rebuild the
        // signed text.
        String code = HexDigests.digestHex(text.getBytes());
        Logger7.debugWrapped(SdkManager2.placeholder, StringFog.decrypt(""), json, StringFog.decrypt(""));
        RequestBody body = RequestBody.create(null, json.getBytes());

        // A new client is built per upload, with 30-second connect and read timeouts and retry on
        // connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        builder.addInterceptor(new RequestInterceptor());
        OkHttpClient client = builder.build();
        Request.Builder b = new Request.Builder();
        String url = SdkManager2.peekInstance().getAdapter().getHostProvider().getUploadUrl();
        // Without an upload URL nothing is sent and no callback will fire, so the batch is handed
        // back through onItemsAdded right away.
        if (TextUtils.isEmpty(url)) {
            Logger7.warn(SdkManager2.placeholder, StringFog.decrypt(""));
            if (listener != null){
                StringFog.decrypt("");
                listener.onItemsAdded(this.events);
            }
            return;
        }
        Logger7.debug(SdkManager2.placeholder, StringFog.decrypt("") + url);
        b = b.url(
                url + StringFog.decrypt("") + time + StringFog.decrypt("") + code
        ).addHeader(StringFog.decrypt(""), StringFog.decrypt(""));
        Call call = client.newCall(b.post(body).build());
        // Enqueueing is asynchronous; this object receives the result.
        ChartboostNetworkBridge.okhttp3CallEnqueue(call, this);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (Logger7.isDebugEnabled()) {
            Logger7.debug(SdkManager2.placeholder, StringFog.decrypt("") + e);
        }
        // The batch is returned before the field is cleared, since the listener needs the list.
        if (listener != null){
            e.getMessage();
            listener.onItemsAdded(events);
        }
        events = null;
        // Reporting and the host provider notice run whether or not a listener is set.
        reportFailure(call.request().url().toString(), e.getMessage());
        Logger7.error(SdkManager2.placeholder, StringFog.decrypt(""));
        SdkManager2.peekInstance().getAdapter().getHostProvider().onUploadFailed();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (Logger7.isDebugEnabled()) {
            Logger7.debug(SdkManager2.placeholder, StringFog.decrypt("") + response.code());
        }
        // With no listener the response is only logged, and the batch is dropped when the field is
        // cleared.
        if (listener != null) {
            // isSuccessful accepts status codes 200 to 299.
            if (response.isSuccessful()) {
                listener.onItemsRemoved(events);
            } else {
                StringFog.decrypt("");
                response.code();
                listener.onItemsAdded(events);

                String error;
                try {
                    // The body text becomes the error message; if the body is null or reading it
                    // throws, a message built from the status code is used instead.
                    error = Objects.requireNonNull(ChartboostNetworkBridge.okhttp3Response_body(response)).string();
                } catch (Exception e) {
                    error = StringFog.decrypt("") + response.code();
                }

                reportFailure(response.request().url().toString(), error);
            }
        }
        events = null;
    }
}
