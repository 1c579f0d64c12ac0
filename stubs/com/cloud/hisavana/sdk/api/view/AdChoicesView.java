// Stand-in for the Hisavana SDK's AdChoices view (the SDK is not served): a plain image view.
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.widget.ImageView;

public class AdChoicesView extends ImageView {
    public AdChoicesView(Context context) {
        super(context);
    }
}
