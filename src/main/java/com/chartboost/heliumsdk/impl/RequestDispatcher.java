package com.chartboost.heliumsdk.impl;

/** Sends RequestQueue's entries. */
public interface RequestDispatcher {
    void execute(RequestEntry entry);
}
