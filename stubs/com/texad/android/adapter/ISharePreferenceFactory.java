/* Stand-in for the Tex ad SDK (not served): the provider slot ISharePreferenceFactory that the app fills, with the members it implements. */
package com.texad.android.adapter;

import android.content.Context;

public interface ISharePreferenceFactory {
    ISharedPreferencesUtils getSpImpl(Context context, String fileName);
}
