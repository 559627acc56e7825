/*
 * Response body carrying a nullable list of positions, extending BaseBean.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class PositionOrdersTradeApiV2Bean(
    val data: List<PositionOrderData>?,
) : BaseBean()
