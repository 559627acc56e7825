package com.quavalor.vau.business.card.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Only the five text fields are parceled, so a restored instance gets type 2 again.
 */
@Keep
@Parcelize
data class CardThresholdPermissionFullBean(
    var title: String,
    var poiTitle: String,
    var poiDesc: String,
    var poaTitle: String,
    var poaDesc: String,
) : BaseOpenCardPermissionBean(), Parcelable {
    // Not part of the parcel, equals or toString; always starts at 2
    override var type: Int = 2
}
