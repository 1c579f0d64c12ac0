/*
 * Gives ReLinker the device's ABI list, converts between plain library names and lib…so file
 * names, and loads libraries through System.load or System.loadLibrary.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Build;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;

final class NativeLibraryLoader implements ReLinker.LibraryLoader {
    NativeLibraryLoader() {
    }

    @Override // com.getkeepsafe.relinker.ReLinker.LibraryLoader
    public String[] supportedAbis() {
        String[] strArr = Build.SUPPORTED_ABIS;
        // A device that reports no entries here falls back to the older CPU_ABI fields, and the
        // secondary ABI is added only when it is set.
        if (strArr.length > 0) {
            return strArr;
        }
        return !TextUtils.isEmpty(Build.CPU_ABI2) ? new String[]{Build.CPU_ABI, Build.CPU_ABI2} : new String[]{Build.CPU_ABI};
    }

    @Override // com.getkeepsafe.relinker.ReLinker.LibraryLoader
    public String mapLibraryName(String str) {
        // A name already shaped like libfoo.so is kept as is, while a plain foo goes through
        // System.mapLibraryName.
        return (str.startsWith("lib") && str.endsWith(".so")) ? str : System.mapLibraryName(str);
    }

    @Override // com.getkeepsafe.relinker.ReLinker.LibraryLoader
    public String unmapLibraryName(String str) {
        // Strips three characters from each end, so libfoo.so gives foo; input shorter than six
        // characters throws.
        return str.substring(3, str.length() - 3);
    }

    @Override // com.getkeepsafe.relinker.ReLinker.LibraryLoader
    public void loadPath(String str) {
        // Takes a full file path, whereas loadLibrary takes a bare library name.
        System.load(str);
    }

    @Override // com.getkeepsafe.relinker.ReLinker.LibraryLoader
    public void loadLibrary(String str) {
        System.loadLibrary(str);
    }
}
