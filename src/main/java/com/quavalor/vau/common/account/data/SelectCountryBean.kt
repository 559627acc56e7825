/*
 * Carries one country's codes, names and flag image URL together with list-display state, and is
 * parcelable so it can be passed between Android components.
 */
package com.quavalor.vau.common.account.data

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import unnamed.ListItem

/**
 * itemType is the only constructor parameter without a default, so every construction must supply
 * it; all other fields may be omitted and start as null or false.
 */
@Keep
@Parcelize
data class SelectCountryBean(
    var id: String? = null,
    var countryCode: String? = null,
    var countryNameEn: String? = null,
    var countryNameCn: String? = null,
    var countryNamePinyin: String? = null,
    var isHaveProvince: Boolean? = null,
    var countryImgUrl: String? = null,
    var countrySimpleCode: String? = null,

    override var itemType: Int,
    var isHeader: Boolean = false,
    var letterName: String? = null,
    var isSelected: Boolean = false
) : ListItem, Parcelable
