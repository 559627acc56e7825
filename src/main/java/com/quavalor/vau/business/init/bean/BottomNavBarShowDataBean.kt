/*
 * Wraps a nullable BottomNavBarShowBean in the data field of a BaseBean subclass.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class BottomNavBarShowDataBean(
    val data: BottomNavBarShowBean?
) : BaseBean()
