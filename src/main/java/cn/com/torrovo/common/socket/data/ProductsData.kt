/*
 * Product groups may arrive under obj or data; either list may be null.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class ProductsData(
    val obj: List<ShareGoodData>?,
    val data: List<ShareGoodData>?
) : BaseData()
