package com.transsion.sdk.oneid;

/** Stand-in for the one-id SDK's error (not served): a runtime exception with a message. */
public class OneIDException extends RuntimeException {
    public OneIDException(String message) {
        super(message);
    }
}
