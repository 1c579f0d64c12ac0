/*
 * Builds the fallback i model, with one shared n for two slots and every colour set to
 * defaultTextColor.
 */
package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.a
import com.moloco.sdk.internal.ortb.model.h
import com.moloco.sdk.internal.ortb.model.j
import com.moloco.sdk.internal.ortb.model.n
import com.moloco.sdk.internal.ortb.model.p

internal object DefaultModelFactory {
    /**
     * invoke lets callers write DefaultModelFactory(). Each call builds a new instance, and
     * defaultModel keeps only the first one.
     */
    operator fun invoke(): com.moloco.sdk.internal.ortb.model.i {
        val defaultSkip = n(
            5,
            10,
            30u,
            com.moloco.sdk.internal.ortb.model.g.End,
            p.Top,
            defaultTextColor,
        )
        // The same defaultSkip object fills the first two arguments, so both slots share one n.
        // The two nulls leave those parts absent, which the overlay builders turn into hidden or
        // default overlays.
        return com.moloco.sdk.internal.ortb.model.i(
            defaultSkip,
            defaultSkip,
            j(
                0,
                com.moloco.sdk.internal.ortb.model.g.Center,
                p.Bottom,
                defaultTextColor,
            ),
            h(
                false,
                10,
                com.moloco.sdk.internal.ortb.model.g.Start,
                p.Top,
                defaultTextColor,
            ),
            null,
            null,
            true,
            a(false),
        )
    }
}
