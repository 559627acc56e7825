/*
 * Describes a card payment order: amounts, currencies, merchant, timestamps, authorization and
 * channel data, each nullable and defaulting to null, so instances with only some fields set can
 * be built and passed as Parcelable.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class CardPayOrderData(
    val cardNumber: String? = null,
    val estimatedFrozenAmount: String? = null,
    val estimatedFrozenCurrency: String? = null,
    val expireAt: Long? = null,
    val merchantName: String? = null,
    val orderNo: String? = null,
    val originalAmount: String? = null,
    val originalCurrency: String? = null,
    val serverTime: Long? = null,
    val transactionTime: Long? = null,
    val authForm: String? = null,
    val otpCode: String? = null,
    val enableAuthDowngrade: Boolean? = null,
    val channelCode: String? = null,
) : Parcelable {
    /**
     * Known channelCode values; the constructor does not check channelCode against them.
     */
    companion object {

        const val CHANNEL_CODE_UPAY = "UPay"

        const val CHANNEL_CODE_THREDD_REAP = "Thredd_REAP"

    }
}
