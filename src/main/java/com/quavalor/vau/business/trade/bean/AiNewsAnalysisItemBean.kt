/*
 * Holds one AI news analysis entry whose fields are all nullable and default to null, so any may
 * be left out at construction.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.init.bean.ShareProductData

/**
 * Keep stops code shrinking from removing or renaming the class; productData alone is var, so it
 * can be attached after creation.
 */
@Keep
data class AiNewsAnalysisItemBean(
    val createTime: Long? = null,
    val date: String? = null,
    val id: String? = null,
    val product: String? = null,
    val time: String? = null,
    val title: String? = null,
    val trend: Int? = null,
    val type: String? = null,

    //关联商品
    var productData: ShareProductData? = null
) {
}
