// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): an exception type.
package com.yandex.mobile.ads.impl;

public class vv extends Exception {
}
