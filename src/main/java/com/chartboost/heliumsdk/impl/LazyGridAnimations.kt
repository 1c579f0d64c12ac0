/*
 * Lets code outside a grid item's scope apply that scope's animateItemPlacement to a modifier.
 * When no spec is passed, it uses a spring with medium-low stiffness and IntOffset's visibility
 * threshold.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

object LazyGridAnimations {
    @OptIn(ExperimentalFoundationApi::class)
    fun animateItemPlacementDefault(
        scope: LazyGridItemScope,
        modifier: Modifier,
        spec: FiniteAnimationSpec<IntOffset> = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold),
    ): Modifier {
        // with(scope) provides the LazyGridItemScope receiver, which animateItemPlacement needs
        // before it can be called.
        return with(scope) {
            modifier.animateItemPlacement(
                spec,
            )
        }
    }
}
