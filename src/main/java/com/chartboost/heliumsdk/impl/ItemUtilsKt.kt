package com.chartboost.heliumsdk.impl

/**
 * Child divs of container-like divs; all other divs have none.
 */
private val Div.items: List<Div>
    get() = when (this) {
        is Div.Container -> value.items
        is Div.Grid -> value.items
        is Div.Gallery -> value.items
        is Div.Pager -> value.items
        is Div.Tabs -> value.items.map { it.div }
        is Div.Stack -> value.items.mapNotNull { it.div }
        else -> emptyList()
    }

fun Div.wrap() = DivWrapper(this)
