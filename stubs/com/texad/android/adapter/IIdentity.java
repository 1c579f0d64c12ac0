/* Stand-in for the Tex ad SDK (not served): the provider slot IIdentity that the app fills, with the members it implements. */
package com.texad.android.adapter;

import android.content.Context;

public interface IIdentity {
    String getGaIdASynIfNeed(Context context);
    String getCompatAndroidId(Context context);
}
