// Stand-in for the SafeDK instrumentation's start-up hook, which its build tool injects into the
// app. It does nothing.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
    }
}
