/*
 * Gives each View an ExpressionSubscriber. A view that implements the interface is returned as
 * itself. Any other view gets a DefaultExpressionSubscriber that is created on first read and
 * cached at key 0 of a SparseArrayCompat stored under the view's R.id.fI tag, so later reads
 * return the same instance.
 */
package com.chartboost.heliumsdk.impl

import android.view.View
import androidx.collection.SparseArrayCompat
import com.yandex.div.R

val View.expressionSubscriber: ExpressionSubscriber
    get() {
        return if (this is ExpressionSubscriber) {
            this
        } else {
            val sparseArray = getTag(R.id.fI) as? SparseArrayCompat<Any>
                ?: SparseArrayCompat<Any>().also { setTag(R.id.fI, it) }
            sparseArray.get(0) as? ExpressionSubscriber
                ?: DefaultExpressionSubscriber().also { sparseArray.put(0, it) }
        }
    }

val View.releasableList: Iterable<Releasable>?
    get() {
        // Returns null when no SparseArrayCompat is stored under that tag yet.
        val sparseArray = getTag(R.id.fI) as? SparseArrayCompat<Releasable>
        return sparseArray?.toIterable()
    }
