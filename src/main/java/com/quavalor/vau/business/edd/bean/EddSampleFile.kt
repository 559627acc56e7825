/*
 * Pairs an optional code with a list of URL strings; both fields default to null.
 */
package com.quavalor.vau.business.edd.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class EddSampleFile(
    val code:String? = null,
    val urls:List<String>? = null
) : Parcelable
