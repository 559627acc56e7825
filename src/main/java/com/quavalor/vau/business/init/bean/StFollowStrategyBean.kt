/*
 * Wraps a nullable StFollowStrategyData as data on a BaseBean subclass.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class StFollowStrategyBean(
    var data: StFollowStrategyData?
) : BaseBean()
