/*
 * Requests the user's copy asset summary for a target currency and posts the result on
 * mCopyLiveData as Resource.Success or Resource.Error. It follows the same request, success and
 * failure path as the contract query, with a smaller body.
 */
package com.quavalor.vau.funds.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.AssetCopyResponseBean
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import androidx.lifecycle.MutableLiveData
import unnamed.NetworkCall
import unnamed.Resource
import unnamed.UserSession

class FundsCopyViewModel : BaseViewModel() {

    val mCopyLiveData = MutableLiveData<Resource<AssetCopyResponseBean>>()

    fun requestBffCopyQueryApi(targetCurrency: String) {
        // The body holds only targetCurrency and userId, with no time range. The String-to-String
        // map means both values must be strings.
        NetworkCall.requestNetDefaults(this, block = {
            val requestBodyParams: MutableMap<String, String> = LinkedHashMap()
            requestBodyParams["targetCurrency"] = targetCurrency
            requestBodyParams["userId"] = UserSession.userId()
            val body = GsonUtil.toJson(requestBodyParams).toRequestBody("application/json".toMediaType())
            ApiClient.service().queryAssetCopy(body)
        }, onSuccess = {
            val responseBean: AssetCopyResponseBean? = it.data()
            if (responseBean == null) {
                // Null data in an otherwise successful reply is reported as an error with the
                // reply's message.
                mCopyLiveData.value = Resource.Error(it.message())
            } else {
                mCopyLiveData.value = Resource.Success(responseBean)
            }
        }, onFailure = {
            mCopyLiveData.value = Resource.Error(it.message)
        }, isShowErrorToast = true)
    }


}
