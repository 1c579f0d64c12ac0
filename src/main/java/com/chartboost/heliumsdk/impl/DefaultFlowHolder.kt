/*
 * Holds one shared ObjectPool of BufferChunk, created when the object is first accessed.
 */
package com.chartboost.heliumsdk.impl

object DefaultFlowHolder {

    val defaultFlow: ObjectPool<BufferChunk> = ObjectPoolImpl<BufferChunk>()
}
