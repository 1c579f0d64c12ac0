/*
 * Pool of up to 128 reusable 4096-byte buffers, created on demand.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.utils.io.pool.DefaultPool
import io.ktor.utils.io.pool.ObjectPool

internal val pool: ObjectPool<ByteArray> = object : DefaultPool<ByteArray>(
    128, // 4K * 128 = 512K
) {
    override fun produceInstance(): ByteArray {
        return ByteArray(4096)
    }
}
