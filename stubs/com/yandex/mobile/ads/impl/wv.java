// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): a type and its
// nested type.
package com.yandex.mobile.ads.impl;

public class wv {
    public static class a {
    }
}
