// Stand-in for the Yandex Mobile Ads SDK (its com.quarilin.ads packages; not served): a type only.
package com.quarilin.ads.base;

public class AdResponse<T> {
}
