/*
 * Groups string constants for day-count time ranges and a customized mode under a source-retained
 * annotation.
 */
package com.quavalor.vau.base.ui.dialog.core

@Retention(AnnotationRetention.SOURCE)
annotation class TimeModeType {
    companion object{
        const val timeType1Day = "1D"
        const val timeTypeSevenDays = "7D"
        const val timeTypeThirtyDays = "30D"
        const val timeTypeNintyDays = "90D"

        const val timeTypeCustomized = "customized"
    }
}
