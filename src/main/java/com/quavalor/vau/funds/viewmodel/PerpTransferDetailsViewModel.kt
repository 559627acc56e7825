/*
 * Fetches one perpetual transfer's details by orderNo, which must be assigned before
 * fundTransferDetail runs, and hands the item to observers of transferDetailLiveData.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTransferListItemData
import unnamed.ApiClient5
import unnamed.ToastHelper
import unnamed.requestNetDefaults

class PerpTransferDetailsViewModel :BaseViewModel() {

    var orderNo = ""
    var transferDetailLiveData = MutableLiveData<PerpetualTransferListItemData>()


    //查询转账详情
    fun fundTransferDetail() {
        requestNetDefaults(
            launchWrap = {
                ApiClient5.getAppApiService().getPerpTransferDetail(orderNo)
            },
            success = {
                if (!it.isSuccess) {
                    // On failure the message is shown as a toast and the LiveData is not updated.
                    ToastHelper.show(it.message())
                } else {
                    transferDetailLiveData.postValue(it.data())
                }
            },
            showLoading = true
        )
    }

}
