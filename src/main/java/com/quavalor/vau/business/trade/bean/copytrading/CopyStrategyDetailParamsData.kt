/*
 * Parcelable bundle of strategy detail parameters passed between Android components. @Parcelize
 * generates the writing and reading of every constructor property.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CopyStrategyDetailParamsData(
    var strategyAvatar: String? = null,
    var strategyName: String? = null,
    var strategyId: String? = null,
    var offerId: String? = null,
    var offerCode: String? = null,
    var pushId: String? = null,
    var followerStatus: Boolean? = null,
    var isFormOrder: Boolean? = false,
    var isGs: Boolean? = false,
    var publicAgentRelationId: String? = null,
    var returnRate: String? = "",
    var copiers: Int = 0,
    var riskBandLevel: String? = "",
    var profitShareRatio: String? = "0.00",
    var visitSource: String? = "",
    var sszPromoCode: String? = "",
    var sszPromoName: String? = "",
) : Parcelable
