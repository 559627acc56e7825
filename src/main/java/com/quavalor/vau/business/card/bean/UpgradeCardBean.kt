/*
 * Carries a card's upgrade state and limits; each amount stays a string beside its own currency
 * field.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so instances can be passed through Bundles and Intents.
 */
@Parcelize
@Keep
data class UpgradeCardBean(
    var cardId: String?,
    var userId: String?,
    var cardLevel: String?,
    var upgradeStatus: String?,
    var perMaxPayAmt: String?,
    var maxYearlyAmt: String?,
    var perMaxPayAmtCurrency: String?,
    var maxYearlyAmtCurrency: String?
) : Parcelable
