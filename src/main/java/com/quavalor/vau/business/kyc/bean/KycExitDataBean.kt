/*
 * Mutable parcelable holder of a card level, two flags, a title and two content texts.
 */
package com.quavalor.vau.business.kyc.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parceling from the constructor properties alone.
 */
@Keep
@Parcelize
data class KycExitDataBean(
    var cardLevel: String? = "",
    var isPoi : Boolean = true,
    var isUpgrade: Boolean = false,
    var title: String? = "",
    var content1: CharSequence? = "",
    var content2: CharSequence? = "",
): Parcelable
