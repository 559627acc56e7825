/*
 * Parcelable holder for a device report outcome and its order, with a non-null code and optional
 * report data.
 */
package com.quavalor.vau.wallet.card.auth

import android.os.Parcelable
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.business.card.bean.DeviceReportResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardPayPwdParams(
    val success: Boolean,
    val code: String,
    val data: DeviceReportResult?,
    val order: CardPayOrderData,
) : Parcelable
