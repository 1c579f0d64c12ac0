package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for Google Mobile Ads (not served as a jar): the start state of each adapter. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
