/*
 * Drives the EDD history screen. loadHistory fetches a summary and publishes its order list.
 * prepareUpload fetches the latest orders again before the upload page opens. It either sends an
 * EVENT_OPEN_UPLOAD event that carries the freshly fetched order with the same eddOrderNo, or
 * falls back to loadHistory so the list shows current data.
 */
package com.quavalor.vau.user.src.edd.resolution

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.edd.bean.EddOrder
import unnamed.EddApiClient
import unnamed.EddOrderMapper
import unnamed.ToastHelper
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

/**
 * EDD 历史页 ViewModel
 */
class EddHistoryViewModel : BaseViewModel() {

    private val _orders = MutableLiveData<List<EddOrder>>()
    val orders: LiveData<List<EddOrder>> get() = _orders

    /**
     * 加载历史 EDD 记录列表
     */
    fun loadHistory() {
        requestNetDefaults(
            zipRequest = { EddApiClient.fetchSummary() },
            zipNext = { response ->
                if (response.isSuccess()) {
                    val summary = response.data()
                    // A successful response with no data or no list still publishes an empty list,
                    // so this path never gives observers null.
                    _orders.value = summary?.eddOrderList ?: emptyList()
                } else {
                    ToastHelper.show(response.message())
                    _orders.value = emptyList()
                }
            },
            zipError = {
                _orders.value = emptyList()
            },
            isShowLoading = false
        )
    }

    companion object {
        /** 从历史页进入上传页的事件，携带 EddOrder 对象 */
        const val EVENT_OPEN_UPLOAD = "edd_history_open_upload"
    }

    /**
     * 预处理上传：以空字符串查询最新 EDD 信息，
     * 按 eddOrderNo 匹配最新数据，成功后发出包含最新 EddOrder 的事件。
     */
    fun prepareUpload(eddOrderNo: String) {
        requestNetDefaults(
            zipRequest = { EddApiClient.queryByBusinessId("") },
            zipNext = { response ->
                if (response.isSuccess()) {
                    val latestOrders = EddOrderMapper.toOrderList(response.data())
                    // Only the first order with an equal eddOrderNo is used, and any later
                    // duplicates are ignored.
                    val latestOrder = latestOrders.firstOrNull { it.eddOrderNo == eddOrderNo }
                    if (latestOrder != null) {
                        // The event carries the newly fetched order, not the caller's copy, so the
                        // upload page sees the latest state.
                        sendEvent(DataEvent(EVENT_OPEN_UPLOAD, latestOrder))
                    } else {
                        // 未找到匹配的 eddOrderNo 时刷新列表
                        loadHistory()
                    }
                } else {
                    // On a rejected response only the message is shown, no event is sent and the
                    // displayed list stays as it was.
                    ToastHelper.show(response.message())
                }
            },
            zipError = {
                // 请求失败时不做处理
            },
            isShowLoading = true
        )
    }
}
