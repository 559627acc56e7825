/*
 * Wraps one ProductItemDataBean as a read-only, non-null payload on BaseData.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.trade.bean.kchart.ProductItemDataBean

@Keep
data class ProductItemInfoData(
    val data: ProductItemDataBean
) : BaseData() {

}
