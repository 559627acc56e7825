/*
 * Parcelable set of strategy, portfolio and offer identifiers plus the visit source and promo
 * fields, with parcel code generated by @Parcelize.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Identifier fields default to null, while visitSource and both ssz promo fields default to empty
 * strings.
 */
@Keep
@Parcelize
class CopyStrategySubmitParamsData(
    var strategyAvatar: String? = null,
    var strategyName: String? = null,
    var strategyId: String? = null,
    var portfolioId: String? = null,
    var offerId: String? = null,
    var offerCode: String? = null,
    var publicAgentRelationId: String? = null,
    var visitSource: String? = "",
    var sszPromoCode: String? = "",
    var sszPromoName: String? = "",
) : Parcelable
