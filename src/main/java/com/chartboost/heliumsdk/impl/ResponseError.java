package com.chartboost.heliumsdk.impl;

/** A response's error; ResultReasonListener is handed its reason, which nothing reads. */
public class ResponseError {
    public interface Reason {
    }
}
