/*
 * Fetches the user's asset contract summary for one target currency and publishes the outcome on
 * mContractLiveData as a Resource. The JSON request body carries the currency, the current user id
 * and the start and end times from DateUtils. It is sent through NetworkCall.requestNetDefaults
 * with this view model as scope and error toasts switched on.
 */
package com.quavalor.vau.funds.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.AssetContractResponseBean
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.DateUtils
import androidx.lifecycle.MutableLiveData
import unnamed.NetworkCall
import unnamed.Resource
import unnamed.UserSession

class FundsContractViewModel : BaseViewModel() {

    /**
     * Observers receive Resource.Success with the response bean, or Resource.Error with a message
     * from either the reply or the failure.
     */
    val mContractLiveData = MutableLiveData<Resource<AssetContractResponseBean>>()

    fun requestBffContractQueryApi(targetCurrency: String) {
        // The LinkedHashMap keeps the keys in insertion order in the serialized JSON. The Any
        // value type lets the string ids and the numeric day bounds share one map.
        NetworkCall.requestNetDefaults(this, block = {
            val requestBodyParams: MutableMap<String, Any> = LinkedHashMap()
            requestBodyParams["targetCurrency"] = targetCurrency
            requestBodyParams["userId"] = UserSession.userId()
            requestBodyParams["startTime"] = DateUtils.startOfDayMillis()
            requestBodyParams["endTime"] = DateUtils.endOfDayMillis()
            val body = GsonUtil.toJson(requestBodyParams).toRequestBody("application/json".toMediaType())
            ApiClient.service().queryAssetContract(body)
        }, onSuccess = {
            val responseBean: AssetContractResponseBean? = it.data()
            if (responseBean == null) {
                // A reply with null data() becomes an error carrying the reply's message, so
                // observers never get a Success holding null.
                mContractLiveData.value = Resource.Error(it.message())
            } else {
                mContractLiveData.value = Resource.Success(responseBean)
            }
        }, onFailure = {
            mContractLiveData.value = Resource.Error(it.message)
        }, isShowErrorToast = true)
    }


}
