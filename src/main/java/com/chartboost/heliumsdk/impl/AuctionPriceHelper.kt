package com.chartboost.heliumsdk.impl

/**
 * Helper for auction price handling and service access.
 */
internal object AuctionPriceHelper {
    private val serviceLazy: Lazy<AuctionService> =
        lazy {
            AuctionService(
                requestProvider = PersistentHttpRequestProvider.provide()
            )
        }

    /**
     * Get the AuctionService singleton.
     */
    @JvmStatic
    fun getService(): AuctionService = serviceLazy.value

    /**
     * Get the AuctionService singleton as a BurlNotifier.
     */
    @JvmStatic
    fun getServiceProxy(): BurlNotifier = getService()

    /**
     * Regex pattern for auction price macro: ${AUCTION_PRICE}
     */
    private val auctionPricePattern = Regex("\\$\\{AUCTION_PRICE\\}")

    /**
     * Replace auction price macro in a URL template.
     *
     * @param urlTemplate The URL template containing the macro
     * @param auctionPrice The auction price to insert (null inserts an empty string)
     * @return URL with price macro replaced
     */
    @JvmStatic
    fun replacePrice(
        urlTemplate: String,
        auctionPrice: Float?
    ): String = replacePriceInternal(urlTemplate, auctionPrice)

    private fun replacePriceInternal(
        urlTemplate: String,
        auctionPrice: Float?
    ): String {
        val priceValue = auctionPrice?.toString() ?: ""
        return auctionPricePattern.replace(urlTemplate, priceValue)
    }
}
