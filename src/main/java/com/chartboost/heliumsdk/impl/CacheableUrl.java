/*
 * Wraps a URL, given either as a URL or as a string, together with request Headers, so it can act
 * as both a cache key and a fetch target. Equality, hashing, toString and the digest all use
 * getCacheKey, which is the text as it was given. toUrl builds its URL from an escaped form of
 * that text. Each derived value (the escaped string, the URL, the key bytes and the hash) is
 * computed on first use and then kept in a field.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class CacheableUrl implements CacheKey {

  private final Headers headers;
  @Nullable
  private final URL urlValue;
  @Nullable
  private final String stringUrl;
  @Nullable
  private URL cachedUrl;
  @Nullable
  private String cachedStringUrl;
  @Nullable private volatile byte[] cachedBytes;
  private int hashCodeCache;

  public CacheableUrl(URL url) {
    this(url, Headers.DEFAULT);
  }

  public CacheableUrl(String url) {
    this(url, Headers.DEFAULT);
  }

  public CacheableUrl(URL url, Headers headers) {
    this.urlValue = Preconditions.checkNotNull(url);
    this.stringUrl = null;
    this.headers = Preconditions.checkNotNull(headers);
  }

  public CacheableUrl(String url, Headers headers) {
    this.urlValue = null;
    this.stringUrl = Preconditions.checkNotEmpty(url);
    this.headers = Preconditions.checkNotNull(headers);
  }

  public URL toUrl() throws MalformedURLException {
    return buildUrl();
  }

  private String getSafeStringUrl() {
    if (TextUtils.isEmpty(cachedStringUrl)) {
      String unsafeStringUrl = stringUrl;
      if (TextUtils.isEmpty(unsafeStringUrl)) {
        unsafeStringUrl = Preconditions.checkNotNull(urlValue).toString();
      }
      cachedStringUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
    }
    return cachedStringUrl;
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    messageDigest.update(getBytes2());
  }

  public String getCacheKey() {
    return stringUrl != null ? stringUrl : Preconditions.checkNotNull(urlValue).toString();
  }

  public Map<String, String> getHeaders() {
    return headers.getHeaders();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof CacheableUrl) {
      CacheableUrl other = (CacheableUrl) o;
      // Compares the unescaped key text, so an instance built from a URL and one built from a
      // string with the same text and headers are equal.
      return getCacheKey().equals(other.getCacheKey()) && headers.equals(other.headers);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Zero means "not yet computed", so a key whose combined hash really is 0 is recomputed on
    // every call.
    if (hashCodeCache == 0) {
      hashCodeCache = getCacheKey().hashCode();
      hashCodeCache = 31 * hashCodeCache + headers.hashCode();
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    return getCacheKey();
  }

  private byte[] getBytes2() {
    if (cachedBytes == null) {
      cachedBytes = getCacheKey().getBytes(UTF8);
    }
    return cachedBytes;
  }

  private URL buildUrl() throws MalformedURLException {
    if (cachedUrl == null) {
      cachedUrl = new URL(getSafeStringUrl());
    }
    return cachedUrl;
  }
}
