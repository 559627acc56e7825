/*
 * Extends BaseBean with a required data field that holds a ProductItemDataBean.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class ProductItemInfoData(
    val data: ProductItemDataBean
) : BaseBean()
