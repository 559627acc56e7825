/*
 * Response carrying a nullable list of ShareOrderBean under obj, plus BaseData's fields.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class TradeRecordsData(
    val obj: MutableList<ShareOrderBean>?
) : BaseData() {

}
