// Stand-in for DivKit's tabbed card base and its height calculator factory (DivKit is not served), which
// DivTabsAdapter extends and is handed: a pager over the card's view, the tabs it is given (kept nothing),
// and the calls for a tab's view. In the adapter, `fI` is the nested config type (it shadows the import).
package com.yandex.div.internal.widget.tabs

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.chartboost.heliumsdk.impl.ExpressionSubscriber
import com.chartboost.heliumsdk.impl.Resolver
import com.chartboost.heliumsdk.impl.TaggedViewPool
import com.chartboost.heliumsdk.impl.TextStyleProvider
import com.yandex.div.core.view2.divs.tabs.DivTabsEventManager

internal abstract class bj0d40n0<TAB_DATA, TAB_VIEW, ACTION>(
    viewPool: TaggedViewPool, view: View, config: fI, heightCalculatorFactory: fI,
    textStyleProvider: TextStyleProvider, clickListener: DivTabsEventManager, pageChangeListener: DivTabsEventManager,
) {
    class fI

    fun interface t2<T> {
        fun getTabs(): List<T>
    }

    @JvmField
    protected val k387Zyr_2 = ViewPager(view.context)

    fun Ejx6X72I(data: t2<TAB_DATA>, resolver: Resolver, subscriber: ExpressionSubscriber) {}

    protected abstract fun Jb4(tabView: TAB_VIEW)

    protected abstract fun y305(tabView: TAB_VIEW, tab: TAB_DATA, tabNumber: Int): TAB_VIEW
}

interface fI
