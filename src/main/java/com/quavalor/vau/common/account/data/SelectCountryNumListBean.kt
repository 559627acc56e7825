/*
 * Groups country entries under one letterName; the list may be null or edited in place.
 */
package com.quavalor.vau.common.account.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class SelectCountryNumListBean(
    var letterName:String? = null,
    var list:MutableList<SelectCountryNumBean>? = null
) : Parcelable
