/*
 * Suspending contract that resolves an app key into a Result3 of AppKeyType and String.
 */
package com.chartboost.heliumsdk.impl

interface AppKeyFetcher {
    suspend fun fetchResult(appKey: String): Result3<AppKeyType, String>
}
