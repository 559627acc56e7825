/*
 * Outer wrapper whose single non-null obj field carries the product item payload.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep

@Keep
data class ProductItemDataBean(
    val obj: ProductItemObjData
)
