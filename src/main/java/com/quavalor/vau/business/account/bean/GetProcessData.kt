/*
 * Extends BaseBean with one nullable GetProcessObj payload, null unless set.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class GetProcessData(
    var data: GetProcessObj? = null,
) : BaseBean()
