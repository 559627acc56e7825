/*
 * Bundles the five subscription keys a chart scene needs: four PageType values plus one PageKey in
 * the third position. The companion offers one ready-made bundle per scene, so callers pick a
 * constant instead of assembling keys. Being a data class, bundles compare by value.
 */
package unnamed

/**
 * K线订阅Key集合，不同页面/场景使用不同的Key。
 *
 * 使用方式：根据当前场景选择对应的常量
 */
data class KlineSubscribeKeys(
    val chartPush: PageType,
    val chartPushCurrency: PageType,
    val marketPushBusiness: PageKey,
    val marketPush: PageType,
    val marketPushCurrency: PageType
) {
    /**
     * The presets are created once with the companion and shared by every caller.
     */
    companion object {
        /**
         * Arguments are positional in the order chartPush, chartPushCurrency, marketPushBusiness,
         * marketPush, marketPushCurrency; swapping two PageType arguments still compiles.
         */
        val pageKeys = KlineSubscribeKeys(
            PageType.KLinePageChartPush,
            PageType.KLinePageChartPushCurrency,
            PageKey.KLinePageMarketPush,
            PageType.KLinePageMarketPush,
            PageType.KLinePageMarketPushCurrency
        )

        val landscapeKeys = KlineSubscribeKeys(
            PageType.KLineLandscapeTradingPush,
            PageType.KLineLandscapeTradingPushCurrency,
            PageKey.KLineLandscapeTradingMarketPush,
            PageType.KLineLandscapeTradingMarketPush,
            PageType.KLineLandscapeTradingMarketPushCurrency
        )

        val miniKeys = KlineSubscribeKeys(
            PageType.KLineMiniChartPush,
            PageType.KLineMiniChartPushCurrency,
            PageKey.KLineMiniMarketPush,
            PageType.KLineMiniMarketPush,
            PageType.KLineMiniMarketPushCurrency
        )

        /**
         * The perpetual presets mirror the page, landscape and mini presets above, using the
         * Perpetual-prefixed PageType values and Perp-prefixed PageKey values.
         */
        val perpetualPageKeys = KlineSubscribeKeys(
            PageType.PerpetualKLinePageChartPush,
            PageType.PerpetualKLinePageChartPushCurrency,
            PageKey.PerpKLinePageMarketPush,
            PageType.PerpetualKLinePageMarketPush,
            PageType.PerpetualKLinePageMarketPushCurrency
        )

        val perpetualLandscapeKeys = KlineSubscribeKeys(
            PageType.PerpetualKLineLandscapeTradingPush,
            PageType.PerpetualKLineLandscapeTradingPushCurrency,
            PageKey.PerpKLineLandscapeTradingMarketPush,
            PageType.PerpetualKLineLandscapeTradingMarketPush,
            PageType.PerpetualKLineLandscapeTradingMarketPushCurrency
        )

        val perpetualMiniKeys = KlineSubscribeKeys(
            PageType.PerpetualKLineMiniChartPush,
            PageType.PerpetualKLineMiniChartPushCurrency,
            PageKey.PerpKLineMiniMarketPush,
            PageType.PerpetualKLineMiniMarketPush,
            PageType.PerpetualKLineMiniMarketPushCurrency
        )

        // 指数价格 K 线
        val perpetualIndexPriceKeys = KlineSubscribeKeys(
            PageType.PerpetualIndexPriceChartPush,
            PageType.PerpetualIndexPriceChartPushCurrency,
            PageKey.PerpIndexPriceChartPush,
            PageType.PerpetualIndexPriceMarketPush,
            PageType.PerpetualIndexPriceMarketPushCurrency
        )
    }
}
