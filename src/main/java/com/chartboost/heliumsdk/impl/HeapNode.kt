package com.chartboost.heliumsdk.impl

/**
 * An item that an [IndexedHeap] holds: the heap it is in (null when in none) and its slot there.
 */
interface HeapNode {
    var heap: IndexedHeap<*>?
    var index: Int
}
