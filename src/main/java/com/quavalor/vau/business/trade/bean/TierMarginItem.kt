/*
 * One margin tier row, with every value kept as a string.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * No parsing or check that the lower limit is below the upper limit is done here.
 */
@Keep
@StabilityInferred(parameters = 1)
data class TierMarginItem (

    val lots :String,//	Current Lots，当前等级的最大持仓量
    val margin : String,//		维持保证金率
    val leverage :String,//		最大杠杆率
    val trancheLower:String,//		下层限制
    val trancheUpper :String,//		上层限制
)
