package com.chartboost.heliumsdk.impl

import com.yandex.div.core.view2.Div2View

/**
 * Binds rendered Div views.
 */
interface DivViewBinder {
    /**
     * Bind the rendered Div2View.
     * @param divView The rendered Div2View
     */
    fun bindView(divView: Div2View)
    
    companion object {
        /**
         * Binder that does nothing.
         */
        @JvmField
        val NONE: DivViewBinder = object : DivViewBinder {
            override fun bindView(divView: Div2View) {
                // No-op
            }
        }
    }
}
