/*
 * Holds one copy-trading strategy offer's settings, including profit share, settlement timing,
 * audience and access rules, expiry, copier limit and minimum investment or lot rules, as a
 * mutable Parcelable data class that can be passed between Android components.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so the class can be built with no arguments, and all fields are var
 * so they can be edited in place. Numbers and codes are kept as strings, such as "0.00" for the
 * ratio. targetAudience, accessMode, expiryDate and maxCopiers are non-null and never hold null.
 */
@Keep
@Parcelize
data class StrategyOfferBean(
    var offerNo: Int? = 1,
    var active: Boolean = false,
    var activeUI: Boolean = false,
    var profitShareRatio: String? = "0.00",
    var settlementFrequency: String? = "2",
    var currentSettlementFrequency: String? = null,
    var nextSettlementFrequency: String? = null,
    var nextSettlementTime: String? = null,
    var targetAudience: String = "1",//目标人群
    var accessMode: String = "2",  //准入模式
    var expiryDate: String = "31/12/9999",//过期时间
    var maxCopiers: String = "-1",//跟随名额
    var minInvestmentPerCopy: String? = null,
    var minLotsPerOrder: String? = null,
    var minLotsMultiplePerOrder: String? = null,
    var minLotsRatioPerOrder: String? = null,
    var shareUrl: String? = null,
    var remark: String? = null,
    var offerId: String? = null,
    var isEditOpen: Boolean? = false,
    var strategyCurrency: String? = null,//策略币种
    var publicAgentRelationId: String? = null,
) : Parcelable
