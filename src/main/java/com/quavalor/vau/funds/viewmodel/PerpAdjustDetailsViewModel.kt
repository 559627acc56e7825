/*
 * Loads one perpetual adjustment record by adjustmentRecordNo, which callers must set before
 * calling fundAdjustDetail, and publishes the record through adjustDetailLiveData.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpAdjustmentRecordData
import unnamed.ApiClient5
import unnamed.ToastHelper
import unnamed.requestNetDefaults

class PerpAdjustDetailsViewModel: BaseViewModel() {

    var adjustmentRecordNo = ""
    val adjustDetailLiveData = MutableLiveData<PerpAdjustmentRecordData>()

    //查询调整详情
    fun fundAdjustDetail() {
        requestNetDefaults(
            launchWrap = {
                ApiClient5.getAppApiService().getPerpAdjustmentDetail(adjustmentRecordNo)
            },
            success = {
                if (!it.isSuccess) {
                    // A failed result only shows its message as a toast, so observers keep the
                    // previous value.
                    ToastHelper.show(it.message())
                } else {
                    adjustDetailLiveData.postValue(it.data())
                }
            },
            showLoading = true
        )
    }

}
