/* Stand-in for the Tex ad SDK (not served): the provider slot INetworkUtils that the app fills, with the members it implements. */
package com.texad.android.adapter;

import android.content.Context;

public interface INetworkUtils {
    int getNetworkType(Context context);
}
