// Stand-in for the SafeDK instrumentation bridge that wraps okhttp calls: it makes the call itself.
package com.safedk.android.internal.partials;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ChartboostNetworkBridge {
    private ChartboostNetworkBridge() {
    }

    public static void okhttp3CallEnqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static ResponseBody okhttp3Response_body(Response response) {
        return response.body();
    }
}
