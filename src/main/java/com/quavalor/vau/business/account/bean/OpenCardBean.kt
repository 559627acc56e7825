/*
 * Holds the figures of one card offer as nullable mutable fields, with each amount kept as a
 * string beside its own currency field; it is Parcelable so it can be passed between Android
 * components.
 */
package com.quavalor.vau.business.account.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class OpenCardBean(
    var tierCode: String?,
    var recommend: Boolean?,
    var cardCurrency: String?,
    var issuanceFee: String?,
    var applyBonus: String?,
    var bonusCurrency: String?,
    var cashbackCap: String?,
    var redeemablePoints: String?,
    var ongoingCashbackCap: String?,
    var monthlyCashbackCapAmt: String?,
    var monthlyCashbackCapCurrency: String?,
    var supportVipCardDesign: Boolean?,
    var applyThreshold: List<String>?,
    var paymentLimitAmt: String?,
    var paymentLimitCurrency: String?,
    var singleMaximumAmt: String?,
    var singleMaximumCurrency: String?,
    var productCode: String?,
) : Parcelable
