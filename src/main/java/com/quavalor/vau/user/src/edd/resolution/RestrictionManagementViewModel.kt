/*
 * Fetches the account's restriction scenarios and publishes them through scenarioList to the
 * restriction management fragment, which calls loadScenarioList on every resume.
 */
package com.quavalor.vau.user.src.edd.resolution

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.edd.bean.EddBlockScenarioType
import unnamed.EddApiClient
import unnamed.ToastHelper
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

/**
 * 受限管理 ViewModel
 *
 * 获取账户受限场景列表。
 */
class RestrictionManagementViewModel : BaseViewModel() {

    private val _scenarioList = MutableLiveData<List<EddBlockScenarioType>>()
    val scenarioList: LiveData<List<EddBlockScenarioType>>
        get() = _scenarioList

    fun loadScenarioList() {
        requestNetDefaults(
            zipRequest = { EddApiClient.fetchStatus() },
            zipNext = { response ->
                if (response.isSuccess()) {
                    // Every outcome publishes a non-null list. Missing data or a missing
                    // scenarioTypeList gives an empty list, as do a rejected response (after its
                    // message is shown) and a request error. This way the observer always receives
                    // a value that ends its skeleton state.
                    _scenarioList.value = response.data()?.scenarioTypeList ?: emptyList()
                } else {
                    ToastHelper.show(response.message())
                    _scenarioList.value = emptyList()
                }
            },
            zipError = {
                _scenarioList.value = emptyList()
            },
            isShowLoading = false
        )
    }
}
