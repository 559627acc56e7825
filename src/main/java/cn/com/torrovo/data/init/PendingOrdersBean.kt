/*
 * Wraps a nullable, mutable list of order records as a BaseBean response.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep
import cn.com.torrovo.data.BaseBean

@Keep
data class PendingOrdersBean(val obj: MutableList<ShareOrderData>?) : BaseBean() {
}
