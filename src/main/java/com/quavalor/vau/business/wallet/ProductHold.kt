/*
 * Describes one investment product in the wallet along with the user's holding in it. Every field
 * is nullable with a null default, so an instance can be built from any subset of values. Many
 * amounts and rates come in pairs: a raw number and a ready-made text form. The one method
 * compares the remaining pool with the minimum purchase amount to tell whether the product is sold
 * out.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class ProductHold(
    /**
     * 产品ID
     */
    val productNo: String? = null,

    /**
     * 类型
     */
    val type: String? = null,

    /**
     * ISO货币编码
     */
    val currency: String? = null,

    /**
     * 年化利率
     */
    val baseAnnualRate: Double? = null,

    /**
     * 年化利率，文本格式
     */
    val baseAnnualRateStr: String? = null,

    /**
     * 最小申购金额
     */
    val purchaseMinAmount: Double? = null,

    /**
     * 最大申购金额
     */
    val purchaseMaxAmount: Double? = null,

    /**
     * 币种精度
     */
    val minPrecision: Int? = null,

    /**
     * 是否有平台补贴
     */
    val hasPlatformBonus: Int? = null,

    /**
     * 平台补贴上限
     */
    val platformBonusCap: Double? = null,

    /**
     * 补贴期利率
     */
    val bonusAnnualRate: Double? = null,

    /**
     * 补贴期利率，文本格式
     */
    val bonusAnnualRateStr: String? = null,

    /**
     * 产品状态
     */
    val purchaseStatus: Int? = null,

    /**
     * 申购池大小（可申购剩余金额）
     */
    val poolSize: Double? = null,

    /**
     * 持仓No
     */
    val holdingNo: String? = null,

    /**
     * 持仓金额
     */
    val holdOriginAmount: Double? = null,

    /**
     * 持仓金额，文本格式
     */
    val holdAmount: String? = null,

    /**
     * 持仓原生法币金额
     */
    val holdOriginAmountFiat: Double? = null,

    /**
     * 持仓原生法币金额，文本格式
     */
    val holdAmountFiat: String? = null,

    /**
     * 可提现余额
     */
    val originAvailableBalance: Double? = null,

    /**
     * 可提现余额，文本格式，可能为空
     */
    val availableBalance: String? = null,

    /**
     * 累计收益
     */
    val totalYield: String? = null,

    /**
     * 累计收益法币
     */
    val totalYieldFiat: String? = null,

    /**
     * 是否有额外利息
     */
    val hasExtraInterest: Boolean? = null,

    /**
     * 额外利息最大年化
     */
    val extraInterestMaxAnnualRate: Double? = null,

    /**
     * 包含补贴的总利率
     */
    val originTotalMaxAnnualRate: Double? = null,

    /**
     * 包含补贴的总利率，文本格式
     */
    val totalMaxAnnualRate: String? = null
) {
    /**
     * 产品是否已经卖空
     *
     * 当 [poolSize] 不为空、不等于 -1 且小于 [purchaseMinAmount] 时，返回 true；否则返回 false。
     */
    fun showOut(): Boolean {
        // With pool 50.0 and minimum 100.0, this returns true. A pool of -1.0 or null always
        // returns false. A null minimum counts as 0.0, so a pool of 0.0 returns false.
        return poolSize != null && poolSize != -1.0 && poolSize < (purchaseMinAmount ?: 0.0)
    }
}
