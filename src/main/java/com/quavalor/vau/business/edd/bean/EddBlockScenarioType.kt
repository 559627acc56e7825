package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * A single block scenario
 */
@Keep
@Parcelize
data class EddBlockScenarioType(
    /**
     * Scenario Type Name
     */
    val scenarioTypeName: String? = null,
    /**
     * Whether customer action is required
     */
    val isNeedAction: Boolean? = null,
    /**
     * Scenario Block Start Time
     */
    val blockStartTime: Long? = null,
    /**
     * Scenario Block End Time
     */
    val blockEndTime: Long? = null,
    /**
     * Block instruction text
     */
    val blockInstruction: String? = null,
    /**
     * Scenario Block Due Date
     */
    val dueDate: Long? = null,
) : Parcelable
