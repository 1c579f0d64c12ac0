/*
 * Cache key for a URL: the constructor percent-encodes the URL, updateDigest feeds the encoded
 * bytes into a digest, and equality compares hex digests of the encoded URL.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * A class for generating stable keys for URL strings.
 */
public class UrlCacheKey implements CacheKey {

    private final String url;
    private volatile byte[] cachedBytes;

    public UrlCacheKey(String url) {
        // Null and empty URLs are both rejected with NullPointerException.
        if (TextUtils.isEmpty(url)){
            throw new NullPointerException("url must be can not null or empty");
        }
        // Characters in the list, including '%', pass unchanged, so existing escapes are not
        // doubled; a space becomes %20, so "a b" gives "a%20b".
        String safeStringUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        this.url = safeStringUrl;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The bytes are computed lazily and then reused; concurrent first calls may both compute
        // them, producing arrays with equal contents.
        if (cachedBytes == null) {
            cachedBytes = url.getBytes(UTF8);
        }
        messageDigest.update(cachedBytes);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlCacheKey) {
            UrlCacheKey otherKey = (UrlCacheKey) o;
            return getCacheKey().equals(otherKey.getCacheKey());
        }
        return false;
    }

    public String getCacheKey() {
        return getHashedUrl();
    }

    public String getHashedUrl() {
        return DigestUtils.digestHex(url);
    }

    @Override
    public int hashCode() {
        int hash = url.hashCode();
        hash *= 31;
        return hash;
    }
}
