/*
 * Fetches customer-service settings in two chained requests. getChannelKey loads the detail behind
 * a loading dialog, publishes its key through getChannelKeyLiveData, and only then calls
 * getZendeskInfo, whose result lands in getZendeskInfoLiveData. A failed first response ends the
 * chain, so the Zendesk LiveData is set only after a successful key request.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.ZendeskInfo

import unnamed.ApiClient
import unnamed.requestNet
import unnamed.showToast
import unnamed.userToken

class FundsOverviewFiatViewModel : BaseViewModel() {
    /**
     * 获取渠道密钥
     */
    private val _getChannelKeyLiveData = MutableLiveData<String?>()
    val getChannelKeyLiveData: LiveData<String?> = _getChannelKeyLiveData
    fun getChannelKey() {
        requestNet(
            call = { ApiClient.getService().getCustomerServiceDetail() },
            success = {
                if (!it.isSuccess) {
                    // On a failed response neither LiveData is set, the dialog is hidden here and
                    // the Zendesk request is skipped.
                    showToast(it.message())
                    hideLoading()
                    return@requestNet
                }
                _getChannelKeyLiveData.value = it.data()?.obj?.keyDetail
                getZendeskInfo()
            },
            isShowDialog = true,
            showDialogError = false
        )
    }

    /**
     * 获取zendesk信息
     */
    private val _getZendeskInfoLiveData = MutableLiveData<ZendeskInfo?>()
    val getZendeskInfoLiveData: LiveData<ZendeskInfo?> = _getZendeskInfoLiveData
    /**
     * Called only from getChannelKey after a successful response; the request sends the current
     * userToken in a one-entry map.
     */
    private fun getZendeskInfo() {
        requestNet(
            call = {
                ApiClient.getService().getConsultItems(
                    hashMapOf(
                        "userToken" to userToken(),
                    )
                )
            },
            success = {
                if (!it.isSuccess) {
                    // A failed Zendesk response only shows its message and leaves the earlier
                    // value in place.
                    showToast(it.message())
                    return@requestNet
                }
                _getZendeskInfoLiveData.value = it.data()?.obj?.zendeskInfo
            }
        )
    }
}
