/*
 * Keeps per-ad-unit pools of loaded native ad controllers in three concurrent maps (pre-bid,
 * bidding and default waterfall) and chooses among them. cacheAdapter works out a price, attaches
 * it to the controller and files the controller into one pool, replacing any entry with the same
 * resolved zone payload, then stores the load time in a preference store. resolveAuction runs
 * collectBids over the three pools in order to find the highest and second prices, notifies each
 * non-winning entry of its ranking and records stats. getNextAdapter instead takes the head of the
 * default list and checks its age against a per-provider time-to-live, evicting it when too old.
 * The lists are CopyOnWriteArrayList values inside ConcurrentHashMap, so each scan iterates a
 * snapshot while other calls add or remove entries.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * Singleton, so every pool, the winner map and the stats are shared process-wide by all callers.
 */
object MediationAdCache {
    /**
     * 45 minutes is 2,700,000 ms; getCacheTtl falls back to this for any provider code it does not
     * list.
     */
    private const val fortyFiveMinutesMillis = 45 * 60 * 1000L // 广告过期时间
    /**
     * The 30L literal makes the product a Long from the start: 2,592,000,000 ms. Most provider
     * codes listed in getCacheTtl use it.
     */
    private const val thirtyDaysMillis = 30L * 24 * 60 * 60 * 1000 // 广告过期时间
    /**
     * 14,400,000 ms, used only for the native format of the first provider code that getCacheTtl
     * checks.
     */
    private const val fourHoursMillis = 4 * 60 * 60 * 1000L // 广告过期时间

    /**
     * cacheAdapter keeps each list ordered for getNextAdapter, which only ever reads index 0.
     * Entries of one fixed provider type are pinned at the head, and the rest sit in descending
     * price order.
     */
    private val defaultAdapters =
        ConcurrentHashMap<String, CopyOnWriteArrayList<NativeAdController>>() // 默认（瀑布流）的适配器列表
    /**
     * Written only when the ad unit's second flag is on and the provider type matches the pre-bid
     * constant; resolveAuction scans this pool first.
     */
    private val preBidPools =
        ConcurrentHashMap<String, CopyOnWriteArrayList<NativeAdController>>() // 预竞价的适配器列表，二次价是true时使用
    /**
     * Written only when the second flag is on and the provider type matches the bidding branch's
     * constant; resolveAuction scans it second.
     */
    private val biddingPools =
        ConcurrentHashMap<String, CopyOnWriteArrayList<NativeAdController>>() // 竞价的适配器列表，二次价是true时使用
    /**
     * One AdStats per ad unit, created lazily the first time resolveAuction finds a winner for
     * that unit.
     */
    private val statsByUnit = ConcurrentHashMap<String, AdStats>()
    /**
     * Filled only by setWinner and read only by getWinnerAdapter. Nothing in this object clears
     * it, so a unit keeps its last winner.
     */
    private var winnersByUnit =
        ConcurrentHashMap<String, NativeAdController>() // 获胜的适配器（键是广告单元 ID）

    /**
     * SYNCHRONIZED lazy init builds the store once even when first touched from several threads.
     * SdkManager.appContext must already be set before the first cacheAdapter or validateAdapter
     * call, since those are the readers and writers.
     */
    private val cacheStore: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SharedPrefsProvider.getForFile(
            SdkManager.appContext,
            StringFog.decrypt("")
        )
    }

    /**
     * Returns true only when the unit has a list with at least one entry. Otherwise it logs the
     * size, which prints as null when no list exists, and returns false.
     */
    fun hasDefaultAdapters(adUnitId: String): Boolean {
        val list = defaultAdapters[adUnitId]
        if (list != null && list.size != 0) {
            return defaultAdapters[adUnitId]!!.size > 0
        }
        SdkManager.logInfo(
            StringFog.decrypt("") + list?.size,
            StringFog.decrypt("")
        )
        return false
    }

    /**
     * Same check and logging as hasDefaultAdapters, applied to the pre-bid pool.
     */
    fun hasPreBidAdapters(adUnitId: String): Boolean {
        val list = preBidPools[adUnitId]
        if (list != null && list.size != 0) {
            return preBidPools[adUnitId]!!.size > 0
        }
        SdkManager.logInfo(
            StringFog.decrypt("") + list?.size,
            StringFog.decrypt("")
        )
        return false
    }

    /**
     * Same check and logging as hasDefaultAdapters, applied to the bidding pool.
     */
    fun hasBiddingAdapters(adUnitId: String): Boolean {
        val list = biddingPools[adUnitId]
        if (list != null && list.size != 0) {
            return biddingPools[adUnitId]!!.size > 0
        }
        SdkManager.logInfo(
            StringFog.decrypt("") + list?.size,
            StringFog.decrypt("")
        )
        return false
    }

    /**
     * Short-circuits in the order pre-bid, bidding, default, and every check that fails writes a
     * log line. A unit holding only default adapters therefore logs twice before returning true.
     */
    fun hasAnyAdapters(adUnitId: String): Boolean {
        return hasPreBidAdapters(adUnitId) || hasBiddingAdapters(adUnitId) || hasDefaultAdapters(
            adUnitId
        )
    }

    /**
     * True only when all three pools are non-empty for the unit; evaluation stops at the first
     * empty pool.
     */
    fun hasAllAdapters(adUnitId: String): Boolean {
        return hasPreBidAdapters(adUnitId) && hasBiddingAdapters(adUnitId) && hasDefaultAdapters(
            adUnitId
        )
    }

    /**
     * Looks only at the default waterfall list and never at the pre-bid or bidding pools. Returns
     * null when the unit has no list or an empty one.
     */
    fun getNextAdapter(adUnitId: String): NativeAdController? {
        val list = defaultAdapters[adUnitId]

        if (list == null || list.size == 0) {
            SdkManager.logInfo(
                StringFog.decrypt("") + list?.size + ']',
                StringFog.decrypt("")
            )
            return null
        }
        SdkManager.logInfo(
            StringFog.decrypt("") + list.size + StringFog.decrypt("") + "0]",
            StringFog.decrypt("")
        )
        if (list.size <= 0) {
            SdkManager.logError(
                StringFog.decrypt("") + 0 + StringFog.decrypt(""),
                StringFog.decrypt("")
            )
            return null
        }
        // 获取当前广告列表的适配器直接返回
        val nextAdapter = list[0]
        // validateAdapter either returns the head unchanged or reloads it, removes it from the
        // list and returns null. A caller that gets null after an expiry can call again to reach
        // the next entry.
        return validateAdapter(nextAdapter, list)
    }

    /**
     * Null until setWinner has been called for this unit.
     */
    fun getWinnerAdapter(adUnitId: String): NativeAdController? {
        return winnersByUnit[adUnitId]
    }

    /**
     * The Ref holders are shared across the three collectBids calls, so the running highest and
     * second bids carry over from pool to pool. Example: pre-bid [3.0], bidding [5.0], default
     * [4.0, 1.0]. Here 3.0 seeds the highest; 5.0 displaces it, making second 3.0 and adding 3.0
     * to the loss set; 4.0 becomes second and is added; 1.0 is added too. The result is first 5.0,
     * second 4.0.
     */
    fun resolveAuction(adUnitId: String): BidPair? {

        // DoubleRef starts at 0.0, so secondPrice stays 0.0 when only one controller exists across
        // all pools.
        val highestPrice = Ref.DoubleRef()
        val secondPrice = Ref.DoubleRef()
        val highestAdapter = Ref.ObjectRef<NativeAdController?>()
        val secondAdapter = Ref.ObjectRef<NativeAdController?>()
        val highestBidder = Ref.ObjectRef<String?>()
        highestBidder.element = ""
        val secondBidder = Ref.ObjectRef<String?>()
        secondBidder.element = ""
        val currentAdProviderName = Ref.ObjectRef<String?>()
        currentAdProviderName.element = ""

        //  保存结果的集合
        val adapterLossBiddings = mutableSetOf<BidPair>()
        // Set to false by the first controller seen in any of the three pools, so only that one
        // seeds the highest bid.
        val firstSamplePreBidAdapter = Ref.BooleanRef()
        firstSamplePreBidAdapter.element = true

        // 计算预竞价价格
        collectBids(
            adUnitId,
            firstSamplePreBidAdapter,
            highestPrice,
            highestAdapter,
            highestBidder,
            secondPrice,
            secondAdapter,
            secondBidder,
            currentAdProviderName,
            adapterLossBiddings,
            preBidPools
        )

        // 计算竞价价格
        collectBids(
            adUnitId,
            firstSamplePreBidAdapter,
            highestPrice,
            highestAdapter,
            highestBidder,
            secondPrice,
            secondAdapter,
            secondBidder,
            currentAdProviderName,
            adapterLossBiddings,
            biddingPools
        )

        // 计算瀑布流的价格
        collectBids(
            adUnitId,
            firstSamplePreBidAdapter,
            highestPrice,
            highestAdapter,
            highestBidder,
            secondPrice,
            secondAdapter,
            secondBidder,
            currentAdProviderName,
            adapterLossBiddings,
            defaultAdapters
        )


        // Happens only when none of the three pools has any entry for the unit. Nothing is
        // notified or recorded, and the caller gets null.
        if (highestAdapter.element == null) {
            SdkManager.logInfo(
                StringFog.decrypt("") + adUnitId + StringFog.decrypt(
                    ""
                ) + highestAdapter.element + StringFog.decrypt("") + highestPrice.element,
                StringFog.decrypt("")
            )
            return null
        }

        // Each losing entry is told the winner's price and adapter, with its own price and adapter
        // as the second slot. Only the loss set is iterated, so the pool removals below do not
        // disturb this loop.
        for (noLossBid in adapterLossBiddings) {
            noLossBid.firstAdapter.notifyRanking(
                BidPair(
                    firstPrice = highestPrice.element,
                    firstAdapter = highestAdapter.element!!,
                    firstBidder = highestBidder.element ?: "",
                    secondPrice = noLossBid.firstPrice,
                    secondAdapter = noLossBid.firstAdapter,
                    secondBidder = noLossBid.firstBidder
                )
            )

            // Provider code decides eviction below; the resolved payload is the zone key that
            // discardZone matches on.
            val providerCode = noLossBid.firstAdapter.getPlatformEntity().getProviderCode()
            val flagCode = noLossBid.firstAdapter.getPlatformEntity().getResolvedPayload()

            SdkManager.logInfo(
                StringFog.decrypt(
                    ""
                ) + providerCode + StringFog.decrypt("") + flagCode,
                StringFog.decrypt("")
            )
            // Losers with this provider code are evicted from every pool through discardZone, so
            // they are not offered in the next auction or by getNextAdapter.
            if (providerCode == StringFog.decrypt("")) {
                SdkManager.logInfo(
                    StringFog.decrypt(""),
                    StringFog.decrypt("")
                )
                discardZone(adUnitId, flagCode)
            }
        }


        // 记录最高价和次高价
        SdkManager.logInfo(
            StringFog.decrypt("") + highestPrice.element + StringFog.decrypt(
                ""
            ) + highestAdapter.element?.getPlatformEntity()?.getResolvedPayload() + StringFog.decrypt("") + secondPrice.element + StringFog.decrypt(
                ""
            ) + secondAdapter?.element?.getPlatformEntity()?.getResolvedPayload(),
            StringFog.decrypt("")
        )
        // Non-null is guaranteed here because the null case returned above.
        val currentAdProviderCode = highestAdapter.element!!.getPlatformEntity().getProviderType()

        // Stats object is created on the unit's first successful auction and reused afterwards.
        var stats = statsByUnit[adUnitId]
        if (stats == null) {
            stats = AdStats()
            statsByUnit[adUnitId] = stats
        }
        // Receives the live pool lists, or null where a pool has no list, after any discards made
        // in the loop above.
        stats.record(
            adUnitId,
            currentAdProviderCode,
            preBidPools[adUnitId],
            biddingPools[adUnitId],
            defaultAdapters[adUnitId]
        )

        // secondAdapter is a non-null Ref, so the safe call always reads its element. That element
        // is null when only one bid existed.
        return BidPair(
            firstPrice = highestPrice.element,
            firstAdapter = highestAdapter.element!!,
            firstBidder = highestBidder.element ?: "",
            secondPrice = secondPrice.element,
            secondAdapter = secondAdapter?.element,
            secondBidder = secondBidder.element ?: ""
        )
    }

    /**
     * Updates the caller's Ref holders in place instead of returning a value. Each controller
     * either becomes the new highest, pushing the old highest into second and into the loss set,
     * or goes into the loss set itself.
     */
    private fun collectBids(
        adUnitId: String,
        firstSamplePreBidAdapter: Ref.BooleanRef,
        highestPrice: Ref.DoubleRef,
        highestAdapter: Ref.ObjectRef<NativeAdController?>,
        highestBidder: Ref.ObjectRef<String?>,
        secondPrice: Ref.DoubleRef,
        secondAdapter: Ref.ObjectRef<NativeAdController?>,
        secondBidder: Ref.ObjectRef<String?>,
        currentAdProviderCode: Ref.ObjectRef<String?>,
        adapterLossBiddings: MutableSet<BidPair>,
        adapterPool: ConcurrentHashMap<String, CopyOnWriteArrayList<NativeAdController>>
    ) {
        // CopyOnWriteArrayList iteration walks a snapshot, so adds and removes made during the
        // scan do not change it. A unit with no list in this pool leaves every Ref untouched.
        adapterPool[adUnitId]?.forEachIndexed { _, nativeAdController ->
            if (firstSamplePreBidAdapter.element && nativeAdController != null) {
                // 获取第一个（高）价，并记录出价方
                firstSamplePreBidAdapter.element = false
                // Seeds the highest bid without any comparison; second stays at its 0.0 start.
                highestPrice.element = nativeAdController.getPrice()
                highestAdapter.element = nativeAdController
                highestBidder.element = nativeAdController.getProviderName()
            } else {
                // Strict comparison means a tie keeps the earlier bidder as highest. The tied
                // controller goes to the else branch and into the loss set.
                if (nativeAdController.getPrice() > highestPrice.element) {
                    // 比较大小，找出最高价和第二价，及相关方
                    secondPrice.element = highestPrice.element
                    secondAdapter.element = highestAdapter.element
                    secondBidder.element = highestBidder.element

                    highestPrice.element = nativeAdController.getPrice()
                    highestAdapter.element = nativeAdController
                    highestBidder.element = nativeAdController.getProviderName()

                    currentAdProviderCode.element =
                        nativeAdController.getPlatformEntity().getProviderType()
                    // After a seed, the displaced highest is always a real controller, so it is
                    // logged and recorded as a loss.
                    if (secondAdapter.element != null) {
                        SdkManager.logInfo(
                            StringFog.decrypt("") + adUnitId + StringFog.decrypt(
                                ""
                            ) + secondBidder.element + StringFog.decrypt("") + secondAdapter.element!!.getPlatformEntity().getResolvedPayload() + ' ',
                            StringFog.decrypt("")
                        )
                        adapterLossBiddings.add(
                            BidPair(
                                secondPrice.element,
                                secondAdapter.element!!,
                                secondBidder.element ?: ""
                            )
                        )
                    }
                } else {
                    // Second is replaced only by a strictly higher price. Example: highest 5.0,
                    // second 2.0; a 3.0 bid makes second 3.0, while a later 1.0 bid leaves it at
                    // 3.0.
                    if (nativeAdController.getPrice() > secondPrice.element) {
                        secondPrice.element = nativeAdController.getPrice()
                        secondAdapter.element = nativeAdController
                        secondBidder.element = nativeAdController.getProviderName()
                    }
                    SdkManager.logInfo(
                        StringFog.decrypt("") + adUnitId + StringFog.decrypt(
                            ""
                        ) + nativeAdController.getProviderName() + StringFog.decrypt("") + nativeAdController.getPlatformEntity().getResolvedPayload() + ' ',
                        StringFog.decrypt("")
                    )

                    // Added whether or not it became the second price, so every non-highest
                    // controller ends up in the loss set.
                    adapterLossBiddings.add(
                        BidPair(
                            nativeAdController.getPrice(), nativeAdController, nativeAdController.getProviderName()
                        )
                    )
                }
            }
        }
    }

    /**
     * Chooses the auction price, attaches price info to the controller and files it into exactly
     * one pool for natAd's ad unit. It then records the load time for the expiry check and logs
     * the event.
     */
    fun cacheAdapter(
        zoneId: String,
        revenue: Double,
        ecpm: Double,
        natAd: AdUnitState,
        mediationAdapter: NativeAdController
    ) {
        // zoneId selects which AdInfo2 entry supplies the fallback revenue and the provider type
        // and name.
        val adUnitId = natAd.getAdUnitId()
        val adInfo: AdUnitState.AdInfo2? = natAd.getAdInfo(zoneId)
        // A positive revenue wins; otherwise the ad info's revenue is used, or 0.0 when there is
        // none. Example: revenue 0.0 with info revenue 2.5 gives 2.5. A NaN revenue fails the > 0
        // test and also falls through to the info.
        var currentAuctionPrice = if (revenue > 0) {
            revenue
        } else {
            adInfo?.getRevenue() ?: 0.0 // 获取广告信息中的价格
        }
        // NaN compares false against everything, so zeroing it keeps the price comparisons in
        // collectBids and the waterfall insertion meaningful.
        if (currentAuctionPrice.isNaN()) {
            currentAuctionPrice = 0.0
        }

        // Null when the zone has no ad info. Null matches neither fixed code, so such a controller
        // goes to the default list and is placed by price.
        val currentAdProviderCode = adInfo?.getAdProviderType()

        // 记录每个广告的相关信息
        SdkManager.logDebug(
            StringFog.decrypt("") + currentAdProviderCode + StringFog.decrypt(
                ""
            ) + mediationAdapter.hashCode() + StringFog.decrypt("") + adInfo?.getAdProviderName() + StringFog.decrypt(
                ""
            ) + adUnitId + StringFog.decrypt("") + zoneId + StringFog.decrypt(
                ""
            ) + currentAuctionPrice + StringFog.decrypt(
                ""
            ) + revenue + StringFog.decrypt(
                ""
            ) + adInfo?.getRevenue() + StringFog.decrypt(
                ""
            ) + ecpm,
            StringFog.decrypt("")
        )
        // Called before filing, so the price information is already attached when resolveAuction
        // or getNextAdapter reads the controller from a pool.
        mediationAdapter.setPriceInfo(
            currentAuctionPrice,
            ecpm,
            adInfo?.getAdProviderName()
        )
        // Pre-bid pool branch, taken only with the second flag on and a provider type equal to the
        // pre-bid constant.
        if (natAd.isSecondFlagEnabled() && currentAdProviderCode == StringFog.decrypt("")) {
            // The list for the unit is created on first use.
            if (preBidPools[adUnitId] == null) {
                preBidPools[adUnitId] = CopyOnWriteArrayList()
            }
            val adapterList = preBidPools[adUnitId]!!
            // Drops at most one existing entry with the same resolved payload, so a zone appears
            // only once per pool. The returned flag only changes the log text.
            val replacedSameZone = removeZoneAdapter(adapterList, mediationAdapter.getPlatformEntity().getResolvedPayload())
            // Appended at the end; order does not matter here because collectBids scans the whole
            // pool.
            adapterList.add(mediationAdapter)

            SdkManager.logInfo(
                "${adUnitId} ${if (replacedSameZone) StringFog.decrypt("") else ""}${StringFog.decrypt("")}${adapterList.size}${StringFog.decrypt("")}",
                StringFog.decrypt("")
            )
        } else if (natAd.isSecondFlagEnabled() && currentAdProviderCode == StringFog.decrypt("")) {
            if (biddingPools[adUnitId] == null) {
                biddingPools[adUnitId] = CopyOnWriteArrayList()
            }
            val adapterList = biddingPools[adUnitId]!!
            val replacedSameZone =
                removeZoneAdapter(adapterList, mediationAdapter.getPlatformEntity().getResolvedPayload())
            adapterList.add(mediationAdapter)
            SdkManager.logInfo(
                "${adUnitId} ${if (replacedSameZone) StringFog.decrypt("") else "" }${StringFog.decrypt("")}${adapterList.size}${StringFog.decrypt("")}",
                StringFog.decrypt("")
            )
        } else {
            // Default waterfall branch, taken when the second flag is off or the provider type
            // matches neither pool constant.
            if (defaultAdapters[adUnitId] == null) {
                defaultAdapters[adUnitId] = CopyOnWriteArrayList()
            }

            // Same-zone dedup runs before the insertion point is chosen, so the entry being
            // replaced does not affect where the new one goes.
            val adapterList = defaultAdapters[adUnitId]!!
            val replacedSameZone = removeZoneAdapter(adapterList, mediationAdapter.getPlatformEntity().getResolvedPayload())
            // This provider type is always put at index 0, ahead of any price, so getNextAdapter
            // serves it first.
            if (currentAdProviderCode == StringFog.decrypt("")) {
                // 该类型只能添加到第一位
                adapterList.add(0, mediationAdapter)
            } else {
                // 判断list是否真的有广告
                if (adapterList.size > 0) {
                    // Inserts before the first entry that costs no more than the new price and is
                    // not of the pinned type, or appends at the end. Example: [pinned 0.5, 3.0,
                    // 1.0] with a new 2.0 gives [pinned, 3.0, 2.0, 1.0]; a new 0.2 is appended.
                    for (index in 0..adapterList.size) {
                        // 根据价格依次和已有的比较
                        val defaultPriceAdapter = adapterList[index]
                        // Because of >=, a newcomer priced equal to an existing entry goes ahead
                        // of it.
                        if (currentAuctionPrice >= defaultPriceAdapter.getPrice() && defaultPriceAdapter.getPlatformEntity().getProviderType() != StringFog.decrypt("")
                        ) {
                            // 找到最合适的地方，并添加，结束循环
                            adapterList.add(index, mediationAdapter)
                            break;
                        } else {
                            // Reached the last existing entry without a spot, so the new
                            // controller goes at the tail.
                            if (index == (adapterList.size - 1)) {
                                //  已到最后但还没找到
                                adapterList.add(mediationAdapter)
                                break;
                            }
                            if (index == adapterList.size) {
                                break; // 获取不到，结束循环
                            }
                        }
                    }
                } else { // list中没有广告，直接添加
                    // Empty list, so the new controller becomes the only entry.
                    adapterList.add(
                        mediationAdapter
                    )
                }
            }
            // Builds a per-entry type-provider-payload trace of the resulting order for the log
            // line below.
            val appLogSb: StringBuilder = StringBuilder()
            adapterList.forEach {
                appLogSb.append(
                    StringBuilder()
                        .append('[')
                        .append(it.getPlatformEntity().getProviderType())
                        .append('-')
                        .append(it.getPlatformEntity().getProviderName()).append('-')
                        .append(it.getPlatformEntity().getResolvedPayload()).append(StringFog.decrypt("")).toString()
                )
            }

            SdkManager.logInfo(
                "${adUnitId} ${ if (replacedSameZone) StringFog.decrypt("") else "" }${StringFog.decrypt("")}${adapterList.size}${StringFog.decrypt("")}${appLogSb}",
                StringFog.decrypt("")
            )
        }

        // 把广告缓存时间放在本地
        cacheStore.putLong(
            StringFog.decrypt("") + adInfo?.getZoneId(), System.currentTimeMillis()
        )
        // The load time stored just above is what validateAdapter later compares against the
        // provider's time-to-live.
        logAdEvent(
            adUnitId,
            natAd.getAdUnitName(),
            adInfo?.getAdProviderName() ?: "",
            natAd.getAdFormat(),
            StringFog.decrypt("") + currentAuctionPrice
        )
    }

    // returns true if found
    fun removeZoneAdapter(
        pool: CopyOnWriteArrayList<NativeAdController>,
        realZoneId: String
    ): Boolean {
        // Stops at the first matching payload, so at most one entry is removed. Removing inside
        // the loop works because the iterator runs over a snapshot.
        for (adapter in pool) {
            if (adapter.getPlatformEntity().getResolvedPayload() == realZoneId) {
                pool.remove(adapter)
                return true
            }
        }
        return false
    }

    /**
     * Overwrites any earlier winner for the unit.
     */
    fun setWinner(adUnitId: String, winAdapter: NativeAdController) {
        winnersByUnit[adUnitId] = winAdapter
    }

    /**
     * Uses the adapter's own ad unit id. It tries pre-bid, then bidding, then default, and stops
     * at the first pool whose list contained it.
     */
    fun removeAdapter(adapter: NativeAdController) {
        val adUnitId = adapter.getPlatformEntity().getAdUnitId()
        val zoneId = adapter.getPlatformEntity().getResolvedPayload()
        if (removeFromPool(adUnitId, adapter, preBidPools)) {
            SdkManager.logInfo(
                StringFog.decrypt("") + zoneId + StringFog.decrypt(""),
                StringFog.decrypt("")
            )
        } else if (removeFromPool(adUnitId, adapter, biddingPools)) {
            SdkManager.logInfo(
                StringFog.decrypt("") + zoneId + StringFog.decrypt(""),
                StringFog.decrypt("")
            )
        } else if (removeFromPool(adUnitId, adapter, defaultAdapters)) {
            SdkManager.logInfo(
                StringFog.decrypt("") + zoneId + StringFog.decrypt(""),
                StringFog.decrypt("")
            )
        }
    }

    /**
     * Removes the first entry whose resolved payload equals zoneId, searching the pools in order.
     * An error is logged only when no pool held that zone.
     */
    fun discardZone(unitId: String, zoneId: String) {
        if (evictMatchingZone(unitId, zoneId, preBidPools)
            || evictMatchingZone(unitId, zoneId, biddingPools)
            || evictMatchingZone(unitId, zoneId, defaultAdapters)
        ) {
            return
        }
        SdkManager.logError(
            StringFog.decrypt("") + zoneId + StringFog.decrypt(""),
            StringFog.decrypt("")
        )
    }

    private fun evictMatchingZone(
        adUnitId: String,
        zoneId: String,
        map: ConcurrentHashMap<String, CopyOnWriteArrayList<NativeAdController>>
    ): Boolean {
        // A unit with no list in this map counts as no match.
        val adapterList = map[adUnitId] ?: return false
        for (adapter in adapterList) {
            if (zoneId == adapter.getPlatformEntity().getResolvedPayload()) {
                // Delegates to removeAdapter, which searches the pools again by the adapter's own
                // unit id and drops it from the first pool holding it.
                removeAdapter(adapter)
                return true
            }
        }
        return false
    }

    private fun removeFromPool(
        adUnitId: String,
        adapter: NativeAdController,
        map: ConcurrentHashMap<String, CopyOnWriteArrayList<NativeAdController>>
    ): Boolean {
        val adapterList = map[adUnitId] ?: return false
        // Returns false for an empty list without calling remove; remove drops only the first
        // occurrence.
        return adapterList.size > 0 && adapterList.remove(adapter)
    }

    /**
     * Decides whether a cached controller is still usable by comparing the time since its stored
     * load time with getCacheTtl for its provider code and format.
     */
    private fun validateAdapter(
        adapter: NativeAdController,
        adapterList: CopyOnWriteArrayList<NativeAdController>?
    ): NativeAdController? {
        val platformEntity = adapter.getPlatformEntity()
        val adProviderType = platformEntity.getProviderCode()

        logAdEvent(
            platformEntity.getAdUnitId(),
            platformEntity.getAdUnitName(),
            platformEntity.getProviderType(),
            platformEntity.getFormat(),
            StringFog.decrypt("")
        )

        // A zone with no stored time reads as 0. Its age then equals the whole current epoch time
        // in ms, which exceeds even the 30-day limit, so it is treated as expired.
        val cacheStartTime = cacheStore.getLong(StringFog.decrypt("") + platformEntity.getResolvedPayload(), 0)
        // 获取广告的有效时间
        val expirationTimeMillis = getCacheTtl(adProviderType, platformEntity.getFormat().label)
        val currentTime = System.currentTimeMillis()
        val adapterCacheTime = currentTime - cacheStartTime
        // Strict comparison, so an age exactly equal to the TTL is still valid. Example: 45-minute
        // TTL and a load 50 minutes ago gives 3,000,000 > 2,700,000, so it is expired.
        if (adapterCacheTime > expirationTimeMillis) {
            logAdEvent(
                platformEntity.getAdUnitId(), platformEntity.getAdUnitName(), platformEntity.getProviderType(), platformEntity.getFormat(), StringFog.decrypt(
                    ""
                ) + TimeUtils.formatDate(
                    TimeUtils.parseMillisToDate(
                        cacheStartTime,
                        StringFog.decrypt("")
                    ), StringFog.decrypt("")
                ) + StringFog.decrypt("") + TimeUtils.formatMinutes(
                    expirationTimeMillis
                ) + StringFog.decrypt("")
            )

            // An expired controller gets load() called, is taken out of the list and yields null
            // to the caller.
            adapter.load()
            adapterList?.remove(adapter)
            return null
        }
        logAdEvent(
            platformEntity.getAdUnitId(), platformEntity.getAdUnitName(), platformEntity.getProviderType(), platformEntity.getFormat(), StringFog.decrypt(
                ""
            ) + TimeUtils.formatDate(
                TimeUtils.parseMillisToDate(
                    cacheStartTime,
                    StringFog.decrypt("")
                ), StringFog.decrypt("")
            ) + StringFog.decrypt("") + TimeUtils.formatMinutes(
                expirationTimeMillis
            ) + StringFog.decrypt("")
        )
        // A fresh controller stays in the list and is returned as is.
        return adapter
    }

    /**
     * The when matches branches top to bottom, so the first equal provider code decides. That
     * first code gets four hours for native and 30 days otherwise, the next five get 30 days, and
     * unknown codes get 45 minutes.
     */
    private fun getCacheTtl(adProvider: String, adType: String): Long {
        return when (adProvider) {
            StringFog.decrypt("") -> {
                if (adType == SessionHolder.NATIVE.label) {
                    // The return exits getCacheTtl directly, skipping the branch's 30-day value.
                    return fourHoursMillis
                }
                thirtyDaysMillis
            }

            StringFog.decrypt("") -> {
                thirtyDaysMillis
            }

            StringFog.decrypt("") -> {
                thirtyDaysMillis
            }

            StringFog.decrypt("") -> {
                thirtyDaysMillis
            }

            StringFog.decrypt("") -> {
                thirtyDaysMillis
            }

            StringFog.decrypt("") -> {
                thirtyDaysMillis
            }

            else -> {
                fortyFiveMinutesMillis
            }
        }
    }

    /**
     * Builds one bracketed line with the unit name, id, format, provider type and the current
     * formatted time, appends msg, and sends the whole line to SdkManager.logDebug.
     */
    fun logAdEvent(
        adUnitId: String,
        adUnitName: String,
        adProviderType: String,
        adFormat: SessionHolder,
        msg: String
    ) {
        val content =
            "[" + adUnitName + StringFog.decrypt(
                ""
            ) + adUnitId + StringFog.decrypt("") + adFormat + StringFog.decrypt(
                ""
            ) + adProviderType + StringFog.decrypt(
                ""
            ) + TimeUtils.formatDate(
                TimeUtils.parseMillisToDate(
                    System.currentTimeMillis(),
                    StringFog.decrypt("")
                ), StringFog.decrypt("")
            )

        SdkManager.logDebug(
            content + StringFog.decrypt("") + msg, StringFog.decrypt("")
        )
    }
}
