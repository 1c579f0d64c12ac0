/*
 * Declares one method, destroy(), which every implementing type must provide.
 */
package com.chartboost.heliumsdk.impl

interface Disposable {

    fun destroy()
}
