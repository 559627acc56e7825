/*
 * A response that adds a nullable OptionalData payload to the BaseBean fields.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class OptionalBean(var data: OptionalData? = null) : BaseBean()
