/*
 * Wraps a string-to-string map so @Parcelize can pass it as a Parcelable.
 */
package com.quavalor.vau.business.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MainNavParcelableMap(
    val map: Map<String, String>
) : Parcelable
