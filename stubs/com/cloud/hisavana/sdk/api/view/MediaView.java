// Stand-in for the Hisavana SDK's native media view (the SDK is not served): a plain frame that a
// native ad's main image is put in.
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
