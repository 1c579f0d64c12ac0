// Stand-ins for DivKit's div model and widget defaults that the extension handlers, the visibility
// listener, the tag handler registry, the custom view adapter and the grid validator name (DivKit is not
// served): types, a grid's fields, the div visitor, a patch's items by id, and no-op defaults.
package com.chartboost.heliumsdk.impl

import android.view.View
import com.yandex.div.core.view2.Div2View

sealed class Div {
    abstract val element: DivItem

    class Grid(val value: DivGrid) : Div() {
        override val element get() = value
    }
}

/** A div's common fields. */
interface DivItem {
    val rowSpan: Expression<Long>?
    val columnSpan: Expression<Long>?
    val width: Size2
    val height: Size2
}

class DivGrid(
    val columnCount: Expression<Long>, val items: List<Div>, override val width: Size2, override val height: Size2,
    override val rowSpan: Expression<Long>? = null, override val columnSpan: Expression<Long>? = null,
) : DivItem

sealed class Size2 {
    object MatchParent : Size2()
    object WrapContent : Size2()
}

/** Visits a div: a grid goes to [evaluateGrid], any other div to [evaluateDefault]. */
abstract class ExpressionEvaluator<T> {
    fun evaluate(div: Div, resolver: Resolver): T = when (div) {
        is Div.Grid -> evaluateGrid(div, resolver)
        else -> evaluateDefault(div, resolver)
    }

    open fun evaluateGrid(data: Div.Grid, resolver: Resolver): T = evaluateDefault(data, resolver)

    abstract fun evaluateDefault(data: Div, resolver: Resolver): T
}

/** DivKit's debug assertions: off here. */
object DebugAssert {
    @JvmStatic
    fun isEnabled() = false

    @JvmStatic
    fun fail(message: String): Unit = throw AssertionError(message)
}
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
