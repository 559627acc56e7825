/*
 * Parcelable alert item whose fields all default to null or false; enable and isSelect are var, so
 * they can change in place.
 */
package com.quavalor.vau.business.trade.bean.alter

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from constructor properties only, so a new field is carried
 * only if declared there.
 */
@Keep
@Parcelize
data class ProduceAlterData(
    val alertType: String? = null,
    val direction: String? = null,
    var enable: String? = null,
    val id: String? = null,
    val value: String? = null,
    val frequency: String? = null,
    val isExecute: String? = null,
    var isSelect: Boolean = false
) : Parcelable
