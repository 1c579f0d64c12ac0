// Stand-in for the Hisavana common utils' round image view (the SDK is not served): a plain
// ImageView.
package com.cloud.sdk.commonutil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TranCircleImageView extends ImageView {
    public TranCircleImageView(Context context) {
        super(context);
    }

    public TranCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
