/*
 * Carries one card's details as a Parcelable data class, so the result can be put into a Bundle or
 * Intent.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable; six strings default to empty and two flags to false, but three default
 * to null.
 */
@Keep
@Parcelize
data class CardManagerResultBean(
    var cardHolderName: String? = "",
    var cardNo: String? = "",
    var cardStatus: String? = "",
    var cardLevel: String? = "",
    var cardType: String? = "",
    var cardholderId: String? = "",
    var enableUpgradeLimit: Boolean? = false,
    var poaAuditStatus: String? = null,
    val showPaymentSettingsMenu: Boolean? = null,
    val googlePaySwitch: Boolean? = false,
    val channelCode: Int? = null
) : Parcelable
