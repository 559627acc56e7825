/*
 * Holds the settings of one strategy offer as a kotlinx.serialization data class. Every field is a
 * mutable var with a default, so a partial payload still decodes and callers can edit an instance
 * in place.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Numeric settings such as the share ratio and copier limits are kept as strings. Defaults like
 * "0.00" and "-1" fill any field missing during decoding. Data-class equality compares every
 * field, including activeUI.
 */
@Serializable
data class StrategyOfferBean(
    var offerNo: Int? = 1, // 优惠序号
    var active: Boolean = false, // 是否激活(启用)
    var activeUI: Boolean = false, // 是否激活(启用)UI
    var profitShareRatio: String? = "0.00", // 分润比例
    var settlementFrequency: String? = "2", // 分润结算频率
    var currentSettlementFrequency: String? = null, // 当前分润结算频率
    var nextSettlementFrequency: String? = null, // 下次分润结算频率
    var nextSettlementTime: String? = null, // 下次结算时间
    var targetAudience: String? = "1", // 目标受众
    var accessMode: String? = "2", // 访问模式
    var expiryDate: String? = "31/12/9999", // 有效期
    var maxCopiers: String? = "-1", // 最大跟单人数
    var minInvestmentPerCopy: String? = null, //单笔最小跟单额
    var minLotsPerOrder: String? = null, // 单次最小跟单手数
    var minLotsMultiplePerOrder: String? = null, // 单次最小跟单手数变动倍数
    var minLotsRatioPerOrder: String? = null, // 单次最小跟单手数比例
    var shareUrl: String? = null, //分享链接
    var remark: String? = null, //备注
    var offerId: String? = null, // 优惠ID
    var isEditOpen: Boolean? = false, // 是否开启编辑
    var strategyCurrency: String? = null, // 策略货币
)
