/*
 * BaseBean subclass whose nullable data holds an StIsShowData payload.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep

data class StIsShowBean(
    var data: StIsShowData?
) : BaseBean()
