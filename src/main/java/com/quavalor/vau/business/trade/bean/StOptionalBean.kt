/*
 * Response bean carrying an optional list of strings as its data.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class StOptionalBean(
    var data: List<String>?=null
):BaseBean()
