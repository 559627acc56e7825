/*
 * Groups country entries under one letter name; the list is parcelable as well, so a whole group
 * can travel in an Intent or Bundle.
 */
package com.quavalor.vau.common.account.data

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SelectCountryListBean(
    var letterName: String? = null,
    var list: List<SelectCountryBean>? = null
) : Parcelable
