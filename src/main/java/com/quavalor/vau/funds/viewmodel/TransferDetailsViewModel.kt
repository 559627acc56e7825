/*
 * Fetches the details of one fund transfer and publishes the result for the screen. Callers must
 * set orderNo and accountID first, because fundTransferDetail reads them when it builds the
 * request. They then observe transferDetailLiveData, which receives the detail object or null.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.depositcoupon.bean.TransferDetailData
import com.quavalor.vau.business.depositcoupon.bean.TransferDetailObj
import unnamed.ApiClient5
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

@StabilityInferred(parameters = 0)
class TransferDetailsViewModel : BaseViewModel() {

    var orderNo = ""

    var accountID = ""

    var transferDetailLiveData: MutableLiveData<TransferDetailObj?> = MutableLiveData()

    fun fundTransferDetail() {
        val hashMap: HashMap<String, Any> = hashMapOf()
        hashMap["userToken"] = UserSession.getToken()
        hashMap["accountId"] = accountID
        hashMap["orderNo"] = orderNo
        requestNetDefaults(
            baseViewModel = this,
            block = suspend {
                ApiClient5.apiService().getTransferDetail(hashMap)
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                } else {
                    // A payload of any other type posts null, the same as a missing obj.
                    val transferDetailData = it.data() as? TransferDetailData
                    transferDetailLiveData.postValue(transferDetailData?.obj)
                }
            },
            isShowLoading = true
        )
    }
}
