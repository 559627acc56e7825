/*
 * Country entry holding code, names, number, spelling, image URL, and header and selection flags,
 * parcelable for Bundles.
 */
package com.quavalor.vau.common.account.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import unnamed.ListItem

/**
 * Only itemType lacks a default, so every constructor call must supply it.
 */
@Keep
@Parcelize
data class SelectCountryNumBean(
    var countryCode: String? = null,
    var countryName: String? = null,
    var countryEngName: String? = null,
    var countryNum: String? = null,
    var countrySpell: String? = null,
    var countryImgUrl: String? = null,
    override var itemType: Int,
    var isHeader: Boolean = false,
    var letterName: String? = null,
    var isSelected: Boolean = false,
) : ListItem, Parcelable {}
