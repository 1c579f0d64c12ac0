// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): an advertising id
// with its limit-tracking flag, kept by nothing.
package com.yandex.mobile.ads.impl;

public class z8 {
    public z8(String advertisingId, boolean limitAdTracking) {
    }
}
