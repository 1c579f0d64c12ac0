// Stand-in for DivKit's card view (DivKit is not served, and no file builds a view from div JSON):
// a plain frame; cleanup() releases what it holds (its child views).
package com.yandex.div.core.view2;

import android.content.Context;
import android.widget.FrameLayout;

public class Div2View extends FrameLayout {
    public Div2View(Context context) {
        super(context);
    }

    public void cleanup() {
        removeAllViews();
    }
}
