package com.chartboost.heliumsdk.impl

import android.view.View
import com.yandex.div.core.view2.Div2View
import kotlin.ReplaceWith

@Deprecated(
    message = "deprecated",
    replaceWith = ReplaceWith("DivCustomContainerViewAdapter")
)
public interface DivCustomViewAdapter {
    /**
     * Returns true if DivCustomViewAdapter can provide view for this custom type
     */
    public fun isCustomTypeSupported(type: String): Boolean

    /**
     * Creates a view to render a given [div].
     */
    public fun createView(div: DivCustom, divView: Div2View): View

    /**
     * Associates the view with the given custom [div].
     */
    public fun bindView(view: View, div: DivCustom, divView: Div2View)

    /**
     * Starts preloading the given custom [div] and reports to [callBack].
     */
    public fun preload(div: DivCustom, callBack: DivPreloader.Callback): DivPreloader.Ticket

    /**
     * Cleans up resources associated with the view.
     */
    public fun release(view: View, div: DivCustom): Unit
}
