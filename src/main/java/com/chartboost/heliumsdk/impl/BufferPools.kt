package com.chartboost.heliumsdk.impl

internal val pool: ObjectPool3<ByteArray> = object : ByteArrayPool<ByteArray>(
    128, // 4K * 128 = 512K
) {
    override fun create(): ByteArray {
        // Every pooled buffer has the same fixed 4096-byte size.
        return ByteArray(4096)
    }
}
