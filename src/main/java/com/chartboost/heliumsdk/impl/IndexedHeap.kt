/*
 * Keeps a binary min-heap in an array that grows on demand, and each node stores its owning heap
 * and its current slot, so it can be removed directly without a search. add, poll, peek and remove
 * hold the heap's monitor, while removeAt takes no lock of its own. The size lives in a volatile
 * field updated through an AtomicIntegerFieldUpdater, so size and isEmpty can be read without the
 * lock.
 */
package com.chartboost.heliumsdk.impl

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * 二叉堆数据结构，每个节点记录自身在堆中的索引。
 */
 open class IndexedHeap<T>() where T : HeapNode, T : Comparable<T> {
    @Volatile
    private var _size = 0
    private var items: Array<T?>? = null

    fun first() = items?.firstOrNull()

    fun isEmpty() = size == 0

    fun peek() = synchronized(this) { this.first() }

    fun poll() = synchronized(this) {
        if (this.size > 0) removeAt(0) else null
    }

    fun add(item: T): Unit = synchronized(this) {
        item.heap = this
        val items = this.grow()
        val index = this.size
        size++
        items[index] = item
        item.index = index
        siftUp(index)
    }

    fun remove(item: T): Boolean = synchronized(this) {
        // heap becomes null once a node is removed, so removing the same node twice returns false.
        if (item.heap === null) {
            false
        } else {
            removeAt(item.index)
            true
        }
    }

    fun removeAt(index: Int): T {
        val localItems = items!!

        this.size--
        if (index < this.size) {
            swap(index, this.size)
            val parentIndex = (index - 1) / 2
            if (index > 0 && localItems[index]!! < localItems[parentIndex]!!) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                siftDown(index)
            }
        }

        val removedItem = localItems[this.size]!!
        removedItem.heap = null
        removedItem.index = -1
        localItems[this.size] = null
        return removedItem
    }

    @Suppress("UNCHECKED_CAST")
    private fun grow(): Array<T?> {
        var localItems = this.items
        if (localItems == null) {
            localItems = arrayOfNulls<HeapNode>(HEAP_INITIAL_CAPACITY) as Array<T?>
            this.items = localItems
        } else if (this.size >= localItems.size) {
            // Doubles the capacity when full: 4, then 8, then 16.
            val growTo = this.size * 2
            localItems = localItems.copyOf(growTo)
            this.items = localItems
        }
        return localItems
    }

    private fun siftDown(index: Int) {
        var current = index
        var next = 0
        while (current * 2 + 1 < this.size) {
            next = current * 2 + 1
            // Picks the smaller child, so the parent stays no larger than either child.
            if (next + 1 < this.size && items!![next + 1]!! < items!![next]!!) {
                ++next
            }

            if (items!![current]!! > items!![next]!!) {
                swap(current, next)
                current = next
            } else {
                break
            }
        }
    }

    private fun siftUp(index: Int) {
        var current = index
        var next: Int
        while (current > 0) {
            next = (current - 1) / 2
            if (items!![next]!! > items!![current]!!) {
                swap(current, next)
                current = next
            } else {
                break
            }
        }
    }

    private fun swap(lhsIndex: Int, rhsIndex: Int) {
        val localItems = items!!
        val lhs = localItems[rhsIndex]!!
        val rhs = localItems[lhsIndex]!!
        localItems[lhsIndex] = lhs
        localItems[rhsIndex] = rhs
        // Both nodes record their new slots, which remove(item) relies on to find them.
        lhs.index = lhsIndex
        rhs.index = rhsIndex
    }

    var size: Int get() = sizeUpdater.get(this)
            private set(value) = sizeUpdater.set(this, value)

        companion object {
            private val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size")
            private const val HEAP_INITIAL_CAPACITY = 4
        }
    }
