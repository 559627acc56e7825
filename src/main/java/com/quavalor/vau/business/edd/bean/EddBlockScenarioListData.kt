package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Block scenario data
 */
@Keep
@Parcelize
data class EddBlockScenarioListData(
    /**
     * Block scenario list
     */
    val scenarioTypeList: List<EddBlockScenarioType>? = null,
) : Parcelable
