/*
 * Builds the list of open orders for one symbol: filterOrders refills dataList from the SDK's
 * shared order list, finds where orderId sits, then asks the view to redraw.
 */
package cn.com.torrovo.trade.presenter

import android.text.TextUtils
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.utils.VAUSdkUtils
import java.util.concurrent.CopyOnWriteArrayList

class MarketDepthOrdersPresenter : MarketDepthOrdersContract.Presenter() {

    var productName = ""
    var orderId = ""

    var dataList = CopyOnWriteArrayList<ShareOrderBean>()

    var selectOrderIndex = -1

    override fun filterOrders() {
        if (TextUtils.isEmpty(productName)) {
            dataList.clear()
            mView?.refreshAdapter(true)
            return
        }
        dataList.clear()
        val shareOrderList = VAUSdkUtils.getInstance().shareOrderList
        dataList.addAll(shareOrderList.filter { it.symbol == productName })
        // This is -1 when no filtered order matches orderId; the empty-productName branch above
        // leaves the previous index unchanged.
        selectOrderIndex = dataList.indexOfFirst { it.order == orderId }
        mView?.refreshAdapter(true)
    }
}
