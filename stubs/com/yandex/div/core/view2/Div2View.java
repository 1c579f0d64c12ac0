// Stand-in for DivKit's card view (DivKit is not served, and no file builds a view from div JSON):
// a plain frame; cleanup() releases what it holds (its child views); no card's tag, a plain resolver.
package com.yandex.div.core.view2;

import android.content.Context;
import android.widget.FrameLayout;
import com.chartboost.heliumsdk.impl.AdTag;
import com.chartboost.heliumsdk.impl.Resolver;

public class Div2View extends FrameLayout {
    public Div2View(Context context) {
        super(context);
    }

    public void cleanup() {
        removeAllViews();
    }

    public AdTag getDataTag() {
        return AdTag.INVALID;
    }

    public Resolver getExpressionResolver() {
        return new Resolver() {};
    }
}
