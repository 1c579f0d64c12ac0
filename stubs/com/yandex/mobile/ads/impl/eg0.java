// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): a type and its
// nested type.
package com.yandex.mobile.ads.impl;

public class eg0 {
    public static class b {
    }
}
