/*
 * Wraps a nullable Data with one non-null Int status; only data needs a null check.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class NDBStatusBean(
    val data: Data?

) : BaseBean() {
    @Keep
    data class Data(
        /**
         * 0 未开始, 1 进行中, 2 已完成
         */
        val status: Int
    )

}
