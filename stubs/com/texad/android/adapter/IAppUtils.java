/* Stand-in for the Tex ad SDK (not served): the provider slot IAppUtils that the app fills, with the members it implements. */
package com.texad.android.adapter;

import android.content.Context;

public interface IAppUtils {
    String getAppLabel(Context context, String packageName);
    int getAppVersionCode(Context context, String packageName);
    String getAppVersionName(Context context, String packageName);
    boolean isAppExist(Context context, String packageName);
    boolean isUpdateUser(Context context);
}
