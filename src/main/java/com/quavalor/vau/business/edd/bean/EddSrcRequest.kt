/*
 * Describes one request by id, card name and external reason with its EddFile list; every field is
 * nullable and defaults to null.
 */
package com.quavalor.vau.business.edd.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class EddSrcRequest(
    val srcRequestId:String? = null,
    val cardName:String? = null,
    val reasonExternal:String? = null,
    val fileList:List<EddFile>? = null
):Parcelable
