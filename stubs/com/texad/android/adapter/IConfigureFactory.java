/* Stand-in for the Tex ad SDK (not served): the provider slot IConfigureFactory that the app fills, with the members it implements. */
package com.texad.android.adapter;

import android.content.Context;
import org.json.JSONObject;

public interface IConfigureFactory {
    String getNatHost(Context context);
    String getTexHost(Context context);
    JSONObject load(Context context);
}
