/*
 * Reuses objects of a Poolable type: obtain takes one from a bounded queue or falls back to the
 * subclass's create, and recycle puts objects back for later calls.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.util.Util;

import java.util.Queue;

abstract class ObjectPool<T extends Poolable> {
    private final Queue<T> pool = Util.createQueue(20);

    abstract T create();

    T obtain() {
        T pooled = this.pool.poll();
        return pooled == null ? create() : pooled;
    }

    // keeps at most 20 objects for reuse
    public void recycle(T t) {
        // Objects offered once the queue holds 20 are dropped and left to the garbage collector.
        if (this.pool.size() < 20) {
            this.pool.offer(t);
        }
    }
}
