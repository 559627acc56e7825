/*
 * Holds the figures for a wallet's earn section: crypto and fiat balances and yields for
 * fixed-term, dual-currency (Dci) and combined holdings, plus product, recommendation, guide,
 * per-currency asset, product-type summary and dual-currency holding lists. Most amounts come in
 * pairs, a String for display next to a Double "Origin" value for calculation. The class has no
 * logic. Every field is nullable and defaults to null, so each reader must handle a missing value.
 * productDataDelayed set to true marks product data as unavailable.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletHomeEarnData(
    val totalCryptoBalance: String? = null, // 总币数
    val totalOriginCryptoBalance: Double? = null,
    val totalFiatBalance: String? = null, // 定期总法币
    val totalOriginFiatBalance: Double? = null,
    val totalFiatYield: String? = null, // 定期总收益
    val totalOriginFiatYield: Double? = null,
    val yesterdayFiatYield: String? = null, // 定期昨日收益
    val yesterdayOriginFiatYield: Double? = null,
    val totalDciFiatBalance: String? = null, // 双币总法币
    val totalOriginDciFiatBalance: Double? = null,
    val yesterdayDciFiatYield: String? = null, // 双币昨日收益
    val yesterdayOriginDciFiatYield: Double? = null,
    val totalDciFiatYield: String? = null, // 双币总收益
    val totalOriginDciFiatYield: Double? = null,
    val totalAllFiatBalance: String? = null, // 双币+定期法币余额
    val totalOriginAllFiatBalance: Double? = null,
    val yesterdayAllFiatYield: String? = null, // 双币+定期昨日收益
    val yesterdayOriginAllFiatYield: Double? = null,
    val totalAllFiatYield: String? = null, // 双币+定期总收益
    val totalOriginAllFiatYield: Double? = null,
    val productHoldRes: List<ProductHold>? = null,
    val highestAnnualRate: String? = null, // 定期最高年化 %
    val highestCoin: String? = null, // 定期最高币种
    val highestProductNo: String? = null, // 定期最高年化对应的产品编号
    val highestAnnualRateMin: String? = null, // 定期最低年化 %
    val highestAnnualRateMax: String? = null, // 定期最高年化 %
    val highestAnnualRateDisplay: String? = null, // 定期最高年化 %
    val dualHighestAprMin: String? = null, // 双币最低年化 %
    val dualHighestAprMax: String? = null, // 双币最高年化 %
    val dualHighestAprDisplay: String? = null, // 双币最高年化 %
    val dualCurrencyProductList:List<DciProductItemResp>? = null, // 双币产品列表
    /**
     * true 时表示「产品数据暂不可用」。
     */
    val productDataDelayed: Boolean? = null,
    val recommendedList: List<EarnRecommendedResp>? = null,
    val guideList: List<EarnGuideResp>? = null,
    val currencyAssetList:List<CurrencyAssetResp>? = null,
    val productTypeSummaryList:List<ProductTypeSummaryResp>?=null,
    val dciHoldingDetailItemList:List<DciHoldingDetailItemResp>? = null,
    val currency: WalletCurrentCurrency? = null
)
