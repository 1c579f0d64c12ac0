/*
 * Turns raw response bytes into text and reports them through the abstract onSuccess and onFailure
 * callbacks. sendSuccessMessage and sendFailureMessage each wrap the bytes in a decode task and
 * run it inline on the UI thread or in synchronous mode, otherwise on a new thread. The task then
 * hands a small notifier runnable to postRunnable, and that runnable calls the callback. Decoding
 * uses UTF-8 with a leading byte-order mark removed; if decoding throws, the callback becomes
 * onFailure with a null body.
 */
package com.chartboost.heliumsdk.impl;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
* <p>Handles responses by decoding the response body into a string.</p>
*
* <p>The onSuccess method gets called when response returned from server is parsed into string</p>
*
* <p>The onFailure method gets called when request execution failed or the body could not be decoded</p>
*/
public abstract class TextResponseHandler extends ResponseHandlerBase {

    /**
     * Carries one failure report to the decoding thread; the original throwable rides along
     * untouched unless decoding itself fails.
     */
    static class DecodeFailureTask implements Runnable {

        final TextResponseHandler handler;
        final byte[] bytes;
        final int statusCode;
        final Throwable throwable;

        @Override
        public void run() {
            try {
                // The String constructor throws this only when the charset name is unknown.
                String s = decodeString(bytes, "UTF-8");
                handler.postRunnable(new FailureNotifier(this, s));
            } catch (UnsupportedEncodingException e) {
                // If decoding fails, the original error is replaced by the encoding exception's
                // cause.
                handler.postRunnable(new FailureCauseNotifier(this, e));
            }
        }

        DecodeFailureTask(TextResponseHandler handler, byte[] bytes, int statusCode, Throwable throwable) {
            this.handler = handler;
            this.bytes = bytes;
            this.statusCode = statusCode;
            this.throwable = throwable;
        }

        static class FailureNotifier implements Runnable {
            final DecodeFailureTask task;
            final String decoded;

            @Override
            public void run() {
                // The decoded body is null when the server sent no bytes.
                task.handler.onFailure(task.statusCode, decoded, task.throwable);
            }

            FailureNotifier(DecodeFailureTask task, String decoded) {
                this.task = task;
                this.decoded = decoded;
            }
        }

        static class FailureCauseNotifier implements Runnable {
            final DecodeFailureTask task;
            final UnsupportedEncodingException exception;

            @Override
            public void run() {
                // The body is null here and the reported error is the cause, which may itself be
                // null.
                task.handler.onFailure(task.statusCode, null, exception.getCause());
            }

            FailureCauseNotifier(DecodeFailureTask task, UnsupportedEncodingException exception) {
                this.task = task;
                this.exception = exception;
            }
        }
    }

    /**
     * Same decode-then-post flow as the failure task, but without a throwable.
     */
    static class DecodeSuccessTask implements Runnable {

        final TextResponseHandler handler;
        final byte[] bytes;
        final int statusCode;

        @Override
        public void run() {
            try {
                String s = decodeString(bytes, "UTF-8");
                handler.postRunnable(new SuccessNotifier(this, s));
            } catch (UnsupportedEncodingException e) {
                // An undecodable success body is reported through onFailure, not onSuccess.
                handler.postRunnable(new DecodeErrorNotifier(this, e));
            }
        }

        DecodeSuccessTask(TextResponseHandler handler, byte[] bytes, int statusCode) {
            this.handler = handler;
            this.bytes = bytes;
            this.statusCode = statusCode;
        }

        static class SuccessNotifier implements Runnable {
            final DecodeSuccessTask task;
            final String decoded;

            @Override
            public void run() {
                task.handler.onSuccess(task.statusCode, decoded);
            }

            SuccessNotifier(DecodeSuccessTask task, String decoded) {
                this.task = task;
                this.decoded = decoded;
            }
        }

        static class DecodeErrorNotifier implements Runnable {
            final DecodeSuccessTask task;
            final UnsupportedEncodingException exception;

            @Override
            public void run() {
                task.handler.onFailure(task.statusCode, null, exception.getCause());
            }

            DecodeErrorNotifier(DecodeSuccessTask task, UnsupportedEncodingException exception) {
                this.task = task;
                this.exception = exception;
            }
        }
    }

    public TextResponseHandler(boolean synchronous) {
        super(synchronous);
    }

    /**
     * Null bytes give null and an empty array gives an empty string. Example: the bytes EF BB BF
     * 68 69 decode to a byte-order mark followed by hi, and the first character is cut, leaving
     * hi.
     */
    public static String decodeString(byte[] bytes, String encoding) throws UnsupportedEncodingException {
        String result = bytes == null ? null : new String(bytes, encoding);
        if (result != null && result.startsWith("\ufeff")) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * Headers are ignored; only the status code and body reach the callbacks.
     */
    @Override
    public void handleHeaders(Map<String, List<String>> headers) {
    }

    public abstract void onFailure(int statusCode, String responseBody, Throwable error);

    public abstract void onSuccess(int statusCode, String responseBody);

    @Override
    public void sendFailureMessage(int statusCode, byte[] responseBody, Throwable error) {
        DecodeFailureTask decodeFailureTask = new DecodeFailureTask(this, responseBody, statusCode, error);
        // On the UI thread or in synchronous mode the decode runs on the caller's thread;
        // otherwise each response spawns its own thread.
        if (isUiThread() || isSynchronous()) {
            decodeFailureTask.run();
        } else {
            new Thread(decodeFailureTask).start();
        }
    }

    @Override
    public void sendSuccessMessage(int statusCode, byte[] responseBody) {
        DecodeSuccessTask decodeSuccessTask = new DecodeSuccessTask(this, responseBody, statusCode);
        if (isUiThread() || isSynchronous()) {
            decodeSuccessTask.run();
        } else {
            new Thread(decodeSuccessTask).start();
        }
    }
}
