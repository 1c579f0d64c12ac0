/*
 * Describes the set of components tied to one Div2View, with a Builder that takes that view
 * through bindView before build produces the set.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.core.view2.Div2View

public interface DivViewComponents {

    public val divStateChangeListener: DivStateChangeListener

    public val divViewCreator: DivViewCreator

    public val divVisibilityHandler: ConfigBundle

    public val divVariableController: DivVariableController

    public val divExtensionHandler: DivExtensionHandler3

    public val pagerBinder: DivPagerBinder2

    public val divCustomBinder: DivCustomBinder2

    public val tooltipBinder: DivTooltipBinder

    /**
     * bindView returns the Builder so it can be chained into build; the signatures alone do not
     * force bindView to be called first.
     */
    public interface Builder {

        public fun bindView(divView: Div2View): Builder

        public fun build(): DivViewComponents
    }
}
