/*
 * Bundles a card payment order with a nullable verification method into one Parcelable.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CardPayDialogParams(
    val cardPayData: CardPayOrderData,
    val verifyMethod: Int?,
) : Parcelable
