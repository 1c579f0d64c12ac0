/* Stand-in for the Mintegral SDK (not served): the native ad's media view, a plain frame holding its campaign. */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

public class MBMediaView extends FrameLayout {
    private Campaign campaign;

    public MBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }
}
