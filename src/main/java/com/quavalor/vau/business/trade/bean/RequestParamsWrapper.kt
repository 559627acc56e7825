/*
 * Carries request parameters as one non-null string named data.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class RequestParamsWrapper(val data:String)
