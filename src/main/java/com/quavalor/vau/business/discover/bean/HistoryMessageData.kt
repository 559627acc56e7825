/*
 * Extends BaseBean and carries a single non-null Data payload under data.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class HistoryMessageData(
    val data: Data
) : BaseBean()
