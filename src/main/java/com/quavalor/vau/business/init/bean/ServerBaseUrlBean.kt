/*
 * Response model wrapping a ServerBaseUrlData payload, null by default.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class ServerBaseUrlBean(
    var data: ServerBaseUrlData? = null
):BaseBean()
