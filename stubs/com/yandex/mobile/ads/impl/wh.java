// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): its shared instance.
package com.yandex.mobile.ads.impl;

public class wh {
    public static final wh a = new wh();
}
