/*
 * Wraps PositionOrdersData in a BaseBean response whose data may be null.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class PositionOrdersBean(val data: PositionOrdersData?) : BaseBean() {
}
