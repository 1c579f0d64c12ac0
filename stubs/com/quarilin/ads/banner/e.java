// Stand-in for the Yandex Mobile Ads SDK (its com.quarilin.ads packages; not served): the banner's
// view, a plain frame.
package com.quarilin.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class e extends FrameLayout {
    public e(Context context) {
        super(context);
    }
}
