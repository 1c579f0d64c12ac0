// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): a key and a value.
package com.yandex.mobile.ads.impl

class t01(val key: String, val value: Any?)
