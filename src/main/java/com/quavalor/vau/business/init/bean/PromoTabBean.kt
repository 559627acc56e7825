/*
 * Response model carrying a nullable boolean promoTab flag inside a nullable data object.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class PromoTabBean(
    val data: Data?
) : BaseBean() {
    @Keep
    data class Data(
        val promoTab: Boolean?
    )
}
