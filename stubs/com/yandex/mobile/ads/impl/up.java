// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): the fields that
// AdNameResolver reads.
package com.yandex.mobile.ads.impl;

public class up {
    public Object a;
    public String h;
}
