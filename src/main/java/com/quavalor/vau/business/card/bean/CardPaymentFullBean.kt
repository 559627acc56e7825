/*
 * Parcelable bean for a payment entry: title, integer icon, amount, currency and description text.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CardPaymentFullBean(
    var title: String,
    var paymentIcon: Int,
    var paymentAmount: String,
    var paymentCurrency: String,
    var paymentDesc: String
) : BaseOpenCardPermissionBean(), Parcelable {
    /**
     * Type 3 here, versus 1 and 4 in sibling beans; it is not a constructor property, so it is not
     * parceled.
     */
    override var type: Int = 3
}
