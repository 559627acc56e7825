/*
 * Survey check result: reassignable window flag plus optional scene ID and reason.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class SurveyCheckResBean(
        var showWindow: Boolean? = null,
        val sceneId: String? = null,
        val reason: String? = null,
)
