/*
 * Holds an optional AppsFlyerPointData payload as a BaseBean subtype, kept intact by code
 * shrinking.
 */
package com.quavalor.vau.common.tracking

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class AppsFlyerPointBean(
    var data: AppsFlyerPointData? = null
) : BaseBean()
