package com.chartboost.heliumsdk.impl

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode

/** [view] and every view below it. */
internal fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** The semantics nodes of every composition in [view]'s tree. */
internal fun nodes(view: View): List<SemanticsNode> = views(view).filterIsInstance<ViewRootForTest>().flatMap { composition ->
    generateSequence(listOf(composition.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
}
