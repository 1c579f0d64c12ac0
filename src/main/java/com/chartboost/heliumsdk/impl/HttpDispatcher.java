/*
 * Runs one athena request on the calling thread and reports the headers, then the success or the
 * failure, to the handler. It sets TLS options only on HTTPS connections, and then method,
 * timeouts, redirects, caching and headers. It writes a body only for a POST, then reads either
 * the success stream or the error stream, depending on the status.
 */
package com.chartboost.heliumsdk.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/** Sends one athena request over HttpURLConnection and hands the answer to its handler. */
public class HttpDispatcher {

    public void dispatch(BaseRequest request, ResponseHandlerBase handler) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // The socket factory and the hostname verifier apply only to HTTPS, and each one only
            // when the request sets it; otherwise the connection keeps its defaults.
            if (connection instanceof HttpsURLConnection) {
                if (request.sslSocketFactory != null) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(request.sslSocketFactory);
                }
                if (request.hostnameVerifier != null) {
                    ((HttpsURLConnection) connection).setHostnameVerifier(request.hostnameVerifier);
                }
            }
            connection.setRequestMethod(request.httpMethod.name());
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            connection.setInstanceFollowRedirects(request.allowHttpRedirects);
            connection.setUseCaches(request.enableCaching);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // This is set after the custom headers, so it replaces a Content-Type given among
            // them.
            if (request.contentType != null) {
                connection.setRequestProperty("Content-Type", request.contentType.value);
            }
            // A body on any other method, or a POST without a body, sends no output at all.
            if (request.httpMethod == AthenaHttpMethod.POST && request.body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(String.valueOf(request.body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // The headers reach the handler before the body, on success and on failure alike.
            handler.handleHeaders(connection.getHeaderFields());
            if (code >= 200 && code < 300) {
                handler.sendSuccessMessage(code, read(connection.getInputStream()));
            } else {
                // Any status outside 200..299 is a failure; the error body is passed along and may
                // be null when the server sends none.
                handler.sendFailureMessage(code, read(connection.getErrorStream()), new IOException("http " + code));
            }
        } catch (Exception e) {
            // Code 0 marks a failure with no status; it can follow handleHeaders when reading the
            // body throws after the status was already known.
            handler.sendFailureMessage(0, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        // A null stream, such as an absent error stream, gives a null body rather than an empty
        // one.
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
