/*
 * Extends BaseBean with a top-level show flag and an optional list of per-feature CopyFunctionData
 * entries.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class CopyIsShowBean(
    var show: Boolean? = false,
    var featureShow: List<CopyFunctionData>? = null,
): BaseBean()
