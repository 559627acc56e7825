package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

/**
 * <pre>
 *     @desc : 策略跟单列表项bean类
 * </pre>
 */
@Keep
data class StrategyCopyListItemBean(
    /**策略id**/
    val strategyId: String?,
    /**策略名称**/
    val strategyName: String?,
    /**跟单金额**/
    val followAmount: String?,
    /**币种**/
    val currency: String?,
    /**申请时间**/
    val applyTime: String?,
    /**审核时间**/
    val reviewTime: String?,
    /**申请状态**/
    val applyStatus: String?,
    /**报价id**/
    val offerId: String?,
    /**报价编号**/
    val offerNo: String?,
    /**单次跟单最小投入金**/
    val minInvestmentPerCopy: String?,
    /**单次最小手数**/
    val minLotsPerOrder: String? = "0.01",
    /**单次最小手数整数倍**/
    val minLotsMultiplePerOrder: String?,
    /**手数转换比例**/
    val minLotsRatioPerOrder: String?,
    /**结算周期**/
    val settlementCycle: String?,
    /**最大跟随人数**/
    val maxCopiers: String?,
    /**利润分成比例**/
    val profitShareRatio: String?,
    /**当前跟随人数**/
    val currentCopiers: String?,
    /**跟单请求id**/
    val followRequestId: String?,
    /**是否展开**/
    var isExpand: Boolean = false
)
