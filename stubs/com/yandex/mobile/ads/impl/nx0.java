// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): a type and its
// nested types.
package com.yandex.mobile.ads.impl;

public class nx0 {
    public static class a {
    }

    public static class b {
    }

    public static class c {
    }
}
