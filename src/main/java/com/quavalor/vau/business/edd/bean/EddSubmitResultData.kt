/*
 * Holds the same reject code and reason pair as EddRequiredDocumentQueryData, without the order
 * list; both default to null.
 */
package com.quavalor.vau.business.edd.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class EddSubmitResultData(
    val rejectCode: String? = null,
    val rejectionReason:String? = null
) : Parcelable
