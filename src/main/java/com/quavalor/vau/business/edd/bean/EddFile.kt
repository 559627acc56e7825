package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * File object
 */
@Keep
@Parcelize
data class EddFile(
    /**
     * File identifier
     */
    val fileId: String? = null,
    /**
     * File format
     */
    val fileFormat: String? = null,
    /**
     * File name
     */
    val fileName: String? = null,
    /**
     * File address
     */
    val fileUrl: String? = null,
) : Parcelable
