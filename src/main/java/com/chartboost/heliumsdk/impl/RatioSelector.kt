/*
 * Picks the key with the largest non-zero weight from an insertion-ordered map, and logs both the
 * input and the choice.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

object RatioSelector {

    /**
     * 根据权重选择
     * @param ratioMap 权重表，key表示唯一id，value表示权重
     */
    fun pickTopKey(ratioMap: LinkedHashMap<String, Int>): String? {
        return pickTopKeyFromMap(ratioMap)
    }

    private fun pickTopKeyFromMap(ratioMap: java.util.HashMap<String, Int>) : String? {
        DebugLog.log(StringFog.decrypt("") + ratioMap)
        val entries = ratioMap.entries

        // Only a weight of exactly zero is dropped, so negative weights remain candidates.
        val activeRatioList = entries.filter {
            it.value != 0
        }

       // sortedByDescending is stable, so ties go to the earlier entry. For example, {a=2, b=5,
       // c=5} gives b. An empty map, or one with only zero weights, gives null.
       val finalKey = if (entries.size > 1) {
           activeRatioList.sortedByDescending { ratioItem -> ratioItem.value }.getOrNull(0)?.key
        } else {
           activeRatioList.getOrNull(0)?.key
        }
        DebugLog.log(StringFog.decrypt("") + finalKey)
        return finalKey
    }
}
