/*
 * Parcelable bean carrying a payment limit and a maximum as strings, plus a float progress value.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CardPaymentDiamondFullBean(
    var paymentLimitAmt: String,
    var maximum: String,
    var progress: Float
) : BaseOpenCardPermissionBean(), Parcelable {
    /**
     * This is declared in the body, so Parcelize does not write it and the data-class equals
     * ignores it; after unparceling it is 4 again.
     */
    override var type: Int = 4
}
