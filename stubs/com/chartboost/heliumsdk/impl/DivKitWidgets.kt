// Stand-ins for DivKit's div model and widget defaults that the extension handlers, the visibility
// listener, the tag handler registry, the custom view adapter, the grid validator and the div-model
// group (item utils, Element, blur, borders, popups, errors, histograms) name (DivKit is not served):
// types, the divs' items, the div visitor, a patch's items by id, the number helpers and no-op defaults.
package com.chartboost.heliumsdk.impl

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.yandex.div.core.view2.Div2View
import kotlin.math.roundToInt

sealed class Div {
    abstract val value: DivItem
    val element: DivItem get() = value

    class Grid(override val value: DivGrid) : Div()
    class Container(override val value: DivContainer) : Div()
    class Gallery(override val value: DivGallery) : Div()
    class Pager(override val value: DivPager) : Div()
    class Tabs(override val value: DivTabs) : Div()
    class Stack(override val value: DivStack) : Div()
}

/** A div's common fields: DivKit's defaults unless a div sets them. */
interface DivItem {
    val rowSpan: Expression<Long>? get() = null
    val columnSpan: Expression<Long>? get() = null
    val width: Size2 get() = Size2.MatchParent
    val height: Size2 get() = Size2.WrapContent
}

class DivGrid(
    val columnCount: Expression<Long>, val items: List<Div>, override val width: Size2, override val height: Size2,
    override val rowSpan: Expression<Long>? = null, override val columnSpan: Expression<Long>? = null,
) : DivItem

class DivContainer(val items: List<Div>) : DivItem
class DivGallery(val items: List<Div>) : DivItem
class DivPager(val items: List<Div>) : DivItem
class DivTabs(val items: List<Item>) : DivItem {
    class Item(val div: Div)
}
class DivStack(val items: List<Item>) : DivItem {
    class Item(val div: Div?)
}
class DivWrapper(div: Div)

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

interface HistogramReporterDelegate

fun newHistogramReporter(delegate: HistogramReporterDelegate): HistogramReporter = object : HistogramReporter {}

interface BorderStyle
interface DivBorderDrawer
interface TemplateDeserializer

/** The error overlay (ErrorsBinder): a model over the collectors and a view that keeps nothing. */
class ErrorModel(collectors: DivPagerBinder2) {
    fun collect(value: Any) {}
}

class ErrorView(root: ViewGroup, model: ErrorModel) {
    fun close() {}
}

/** An image's filters: a blur of a radius. */
sealed class Filter {
    class Blur(val value: RadiusTemplate) : Filter()
}

/** DivKit's number helpers: a long clamped to Int, dp to pixels. */
fun Long.toIntSafely(): Int = coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

fun Int.toPx(metrics: DisplayMetrics): Int = (this * metrics.density).roundToInt()

// The types a div's common fields (Element) name.
interface HorizontalAlignment
interface VerticalAlignment
interface Padding
interface Transform
interface Extension
interface Visibility
interface Accessibility
interface Action2
interface Variable
interface Function
interface Offset
interface Animation

/** The tabs' pieces (DivTabsAdapter): a tab, a tab's view, a patch applied (the div unchanged), no-op helpers. */
class TabItem(val data: DivTabs.Item, metrics: DisplayMetrics, resolver: Resolver)
class TabHolder(tabNumber: Int, val div: Div, val view: View)
class PagerAdapter(pager: ViewPager)

class DivPatchApplier(patch: DivPatch) {
    fun applyPatch(div: Div, resolver: Resolver): List<Div> = listOf(div)
}

object TabsUtils {
    fun prepareTab(tabView: ViewGroup, divView: Div2View) {}
}
