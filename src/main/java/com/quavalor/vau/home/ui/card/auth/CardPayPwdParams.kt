/*
 * Holds a success flag, a code, an optional device report and the card payment order as one
 * parcelable value.
 */
package com.quavalor.vau.home.ui.card.auth

import android.os.Parcelable

import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.business.card.bean.DeviceReportResult

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so each field's type must itself be parcelable.
 */
@Parcelize
data class CardPayPwdParams(
    val success: Boolean,
    val code: String,
    val data: DeviceReportResult?,
    val order: CardPayOrderData
): Parcelable
