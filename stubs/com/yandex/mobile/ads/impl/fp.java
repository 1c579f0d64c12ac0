// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): a type only.
package com.yandex.mobile.ads.impl;

public class fp {
}
