/* Stand-in for the Tex ad SDK (not served): the provider slot IFileCacheUtils that the app fills, with the members it implements. */
package com.texad.android.adapter;

public interface IFileCacheUtils {
    boolean saveCacheData(String cachePath, String fileName, String cacheContent, boolean isEncrypt);
    String readCacheData(String cachePath, String fileName, boolean isDecrypt);
}
