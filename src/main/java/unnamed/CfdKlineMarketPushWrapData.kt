/*
 * Pairs optional product data with the price header state for a kline push.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ShareProductData

data class CfdKlineMarketPushWrapData(
    val productData: ShareProductData?,
    val headPriceUIBean: HeadPriceUIBean,
)
