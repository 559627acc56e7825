/*
 * Carries an optional reject code, rejection reason and list of EddOrder, each defaulting to null,
 * as a Parcelable.
 */
package com.quavalor.vau.business.edd.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep

@Parcelize
data class EddRequiredDocumentQueryData(
    val rejectCode: String? = null,
    val rejectionReason:String? = null,
    val eddOrderList:List<EddOrder>? = null,
): Parcelable
