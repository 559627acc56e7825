/*
 * Sends two requests tied to the current user session for the free-orders screen: one closes the
 * order at a given list position, the other loads the order list. Results reach the screen through
 * two live-data fields rather than return values. Both requests show a loading indicator and treat
 * only a result code of "V00000" as success; any other code shows the response message as a toast
 * and posts nothing.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.FreeOrdersBean
import com.quavalor.vau.common.model.BaseBean
import unnamed.ApiClient
import unnamed.SettableLiveData
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNetDefaults

class FreeOrderViewModel : BaseViewModel() {


    val closeStockLiveData by lazy { SettableLiveData<String?>() }
    fun closeStock(closeStockPosition: Int, dataList: List<FreeOrdersBean.Obj?>) {
        // An out-of-range position or null entry sends "-1" as both order and symbol, and the same
        // order value is what gets posted on success.
        val order = dataList.getOrNull(closeStockPosition)?.order ?: "-1"
        val params = HashMap<String, Any?>().apply {
            put("login", UserSession.getLogin())
            put("serverID", UserSession.getServerId())
            put("token", UserSession.getToken())
            put("order", order)
            put("symbol", dataList.getOrNull(closeStockPosition)?.name ?: "-1")
        }

        requestNetDefaults(this, {
            ApiClient.getInstance().closeStock(params)
        }, { it: BaseBean ->
            if ("V00000" != it.resultCode) {
                ToastHelper.show(it.msgInfo ?: "")
            } else {
                // The posted value is the requested order string, not data from the response.
                closeStockLiveData.value = order
            }
        }, showLoading = true)

    }

    val stockListLiveData by lazy { SettableLiveData<Pair<Boolean, FreeOrdersBean?>>() }

    fun stockListDetail(finishRefresh: Boolean) {
        val params = HashMap<String, Any?>().apply {
            put("login", UserSession.getLogin())
            put("serverID", UserSession.getServerId())
        }
        requestNetDefaults(this, {
            ApiClient.getInstance().getStockListDetail(params)
        }, { it: FreeOrdersBean ->
            if ("V00000" != it.resultCode) {
                ToastHelper.show(it.msgInfo)
            } else {
                // The first element echoes finishRefresh so the observer knows whether to end a
                // pull-to-refresh.
                stockListLiveData.value = finishRefresh to it
            }
        }, {
            // A null payload with the same flag lets the screen stop refreshing when the request
            // fails.
            stockListLiveData.value = finishRefresh to null
        }, showLoading = true)

    }
}
