/*
 * Declares two suspend operations: running work and returning an optional count.
 */
package com.chartboost.heliumsdk.impl

interface Executable {
    suspend fun run()
    suspend fun getCount(): Int?
}
