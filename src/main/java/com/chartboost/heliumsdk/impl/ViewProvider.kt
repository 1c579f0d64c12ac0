/*
 * Lets a type expose one Android View of a specific View subtype.
 */
package com.chartboost.heliumsdk.impl

import android.view.View

interface ViewProvider<T: View> {
    val view: T
}
