/*
 * Loads one EDD order by its number and publishes it through a read-only LiveData for the detail
 * screen. Every call ends by publishing either the returned order or null, so observers treat null
 * as having nothing to show.
 */
package com.quavalor.vau.user.src.edd.resolution

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.edd.bean.EddOrder
import unnamed.EddApiClient
import unnamed.ToastHelper
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

/**
 * EDD 详情页 ViewModel
 */
class EddDetailViewModel : BaseViewModel() {

    private val _order = MutableLiveData<EddOrder?>()
    val order: LiveData<EddOrder?> get() = _order

    /**
     * 加载指定编号的 EDD 订单
     */
    fun load(eddOrderNo: String) {
        // An empty number publishes null right away without a network call, so observers still get
        // a value.
        if (eddOrderNo.isEmpty()) {
            _order.value = null
            return
        }
        requestNetDefaults(
            zipRequest = { EddApiClient.queryEddOrder(eddOrderNo) },
            zipNext = { response ->
                if (response.isSuccess()) {
                    _order.value = response.data()
                } else {
                    ToastHelper.show(response.message())
                    // A rejected response shows its message and then clears any order shown
                    // earlier, in the same way as the error callback below.
                    _order.value = null
                }
            },
            zipError = {
                _order.value = null
            },
            isShowLoading = true
        )
    }
}
