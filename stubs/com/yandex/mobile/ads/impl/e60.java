// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): the loader's event
// logger; it logs nothing.
package com.yandex.mobile.ads.impl;

public class e60 {
    public e60(zg0<?, ?> loader) {
    }
}
