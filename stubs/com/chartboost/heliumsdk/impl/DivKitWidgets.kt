// Stand-ins for DivKit's div model and widget defaults that the extension handlers, the visibility
// listener, the tag handler registry and the custom view adapter name (DivKit is not served): types,
// a patch's items by id, and no-op defaults.
package com.chartboost.heliumsdk.impl

import android.view.View
import com.yandex.div.core.view2.Div2View

interface Div
interface DivItem
interface Tooltip
interface DivCustom

interface DivPatch {
    val itemsById: Map<String, List<Div>>
}

interface DivPreloader {
    interface Callback
    interface Ticket
}

object DivExtensionDefaults {
    @JvmStatic
    fun bind(div: DivItem, view: Div2View, callback: DivExtensionHandler.DivExtensionCallback) {}
}

object ViewVisibilityDefaults {
    @JvmStatic
    fun noop(views: Map<View, Div>) {}
}

object DefaultDivExtensionHandlers {
    @JvmField
    val EMPTY: DivExtensionHandler2 = object : DivExtensionHandler2 {
        override fun handleAction(div2View: Div2View, view: View, tooltip: Tooltip, z: Boolean) = false
        override fun handleActionLegacy(div2View: Div2View, view: View, tooltip: Tooltip) = false
        override fun handleClickLegacy(view: View, tooltip: Tooltip) = false
        override fun getCallback(): DivExtensionHandler2.Callback2? = null
    }
}
