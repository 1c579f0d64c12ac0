package com.chartboost.heliumsdk.impl;

import android.os.Build;

final class NativeLibraryLoader implements NativeLibraryHelper.LibraryLoader {
    NativeLibraryLoader() {
    }

    @Override // com.chartboost.heliumsdk.impl.NativeLibraryHelper.LibraryLoader
    public String[] getSupportedAbis() {
        String[] strArr = Build.SUPPORTED_ABIS;
        // SUPPORTED_ABIS can be empty; only then fall back to CPU_ABI, adding CPU_ABI2 when it is
        // non-empty.
        if (strArr.length > 0) {
            return strArr;
        }
        return !StringUtil.isEmpty(Build.CPU_ABI2) ? new String[]{Build.CPU_ABI, Build.CPU_ABI2} : new String[]{Build.CPU_ABI};
    }

    @Override // com.chartboost.heliumsdk.impl.NativeLibraryHelper.LibraryLoader
    public String mapLibraryName(String str) {
        // Names already of the form lib*.so are kept; otherwise the platform maps them, e.g. "foo"
        // becomes "libfoo.so".
        return (str.startsWith("lib") && str.endsWith(".so")) ? str : System.mapLibraryName(str);
    }

    @Override // com.chartboost.heliumsdk.impl.NativeLibraryHelper.LibraryLoader
    public String getLibraryName(String str) {
        // Strips the "lib" prefix and ".so" suffix ("libfoo.so" gives "foo"); names shorter than
        // six characters throw.
        return str.substring(3, str.length() - 3);
    }

    @Override // com.chartboost.heliumsdk.impl.NativeLibraryHelper.LibraryLoader
    public void load(String str) {
        System.load(str);
    }

    @Override // com.chartboost.heliumsdk.impl.NativeLibraryHelper.LibraryLoader
    public void loadLibrary(String str) {
        System.loadLibrary(str);
    }
}
