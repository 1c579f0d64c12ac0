/*
 * Adapts a DivTabs element to the bj0d40n0 tab base by building one div view per tab, creating it
 * through viewCreator and binding it through divBinder. When the base asks for a tab through y305,
 * the new view is recorded in tabViews under its container, and Jb4 drops that record.
 * rebindTabViews binds every recorded view again with the current path. applyDivPatch swaps in
 * patched items and keeps the selected page. setItems clears all records, so the tab views are
 * recorded again only as y305 rebuilds them.
 */
package com.chartboost.heliumsdk.impl

import android.view.View
import android.view.ViewGroup
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.divs.tabs.DivTabsEventManager
import com.yandex.div.internal.widget.tabs.bj0d40n0
import com.yandex.div.internal.widget.tabs.fI

internal class DivTabsAdapter(
    viewPool: TaggedViewPool,
    view: View,
    tabbedCardConfig: bj0d40n0.fI,
    heightCalculatorFactory: fI,
    isDynamicHeight: Boolean,
    private val div2View: Div2View,
    textStyleProvider: TextStyleProvider,
    private val viewCreator: DeviceInfo,
    private val divBinder: ClockSource2,
    private val divTabsEventManager: DivTabsEventManager,
    internal var path: DivPath,
    private val divPatchCache: TagHandlerRegistry
) : bj0d40n0<TabItem, ViewGroup, Action>(
    viewPool,
    view,
    tabbedCardConfig,
    heightCalculatorFactory,
    textStyleProvider,
    divTabsEventManager,
    divTabsEventManager,
) {
    internal val isDynamicHeight: Boolean = isDynamicHeight
    internal val tabEventManager get() = divTabsEventManager

    /**
     * Maps each tab container to its tab number, div and child view. rebindTabViews walks these
     * entries, so stale containers must be removed.
     */
    private val tabViews = mutableMapOf<ViewGroup, TabHolder>()

    internal val pagerAdapter = PagerAdapter(k387Zyr_2)

    private fun createDivView(div: Div, resolver: Resolver): View {
        val view = viewCreator.createView(div, resolver)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        divBinder.bindView(view, div, div2View, path)
        return view
    }

    fun rebindTabViews() = tabViews.forEach { (tabView, holder) ->
        divBinder.bindView(holder.view, holder.div, div2View, path)
        tabView.requestLayout()
    }

    override fun Jb4(tabView: ViewGroup) {
        tabViews.remove(tabView)
        TabsUtils.prepareTab(tabView, div2View)
    }

    /**
     * @return `null` if no patch is cached for the data tag of the view and the patched
     * [DivTabs] object otherwise.
     */
    fun applyDivPatch(resolver: Resolver, div: DivTabs): DivTabs? {
        // With no patch cached under this view's data tag, nothing changes and the method returns
        // null.
        val cachedPath = divPatchCache.getHandler(div2View.dataTag) ?: return null
        // The tabs are wrapped as a Div for the patch, and the first result is taken as the new
        // DivTabs.
        val newTabsState = DivPatchApplier(cachedPath)
            .applyPatch(Div.Tabs(div), resolver)[0].value as DivTabs

        val metrics = div2View.resources.displayMetrics
        val tabItems = newTabsState.items.map { TabItem(it, metrics, resolver) }
        // Passing the pager's current page keeps the selection across the item swap.
        setItems({ tabItems }, k387Zyr_2.currentItem)

        return newTabsState
    }

    override fun y305(
        tabView: ViewGroup,
        tab: TabItem,
        tabNumber: Int
    ): ViewGroup {
        TabsUtils.prepareTab(tabView, div2View)

        val div = tab.data.div
        val view = createDivView(div, div2View.expressionResolver)
        // Recorded so that later rebindTabViews calls bind this view again with the current path.
        tabViews[tabView] = TabHolder(tabNumber, div, view)

        tabView.addView(view)
        return tabView
    }

    fun setItems(data: bj0d40n0.t2<TabItem>, selectedTab: Int) {
        super.Ejx6X72I(data, div2View.expressionResolver, div2View.expressionSubscriber)
        // Cleared after the base takes the new data, so records of the old tabs cannot be rebound.
        tabViews.clear()
        k387Zyr_2.setCurrentItem(selectedTab, true)
    }
}
