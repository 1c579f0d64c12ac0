/* Stand-in for the Tex ad SDK (not served): the provider slot IAppActivate that the app fills, with the members it implements. */
package com.texad.android.adapter;

import android.content.Context;

public interface IAppActivate {
    int getActviteDay(Context context, long nowTime);
}
