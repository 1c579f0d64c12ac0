// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): the loader provider
// that the mediation loaders implement.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public interface ah0<T> {
    yg0<T> a(Context context);
}
