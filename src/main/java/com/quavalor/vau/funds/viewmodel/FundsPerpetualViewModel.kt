/*
 * Loads perpetual-account assets for the current user over the current day, from DateUtils start
 * to end of day in milliseconds. The result is published in mPerpetualLiveData as a Resource:
 * Success with the bean, or Error with a message.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.AssetPerpetualResponseBean
import com.quavalor.vau.common.util.GsonUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.ApiClient
import unnamed.DateUtils
import unnamed.Resource
import unnamed.requestNet
import unnamed.userId

class FundsPerpetualViewModel : BaseViewModel() {
    val mPerpetualLiveData = MutableLiveData<Resource<AssetPerpetualResponseBean?>?>()

    fun requestBffPerpetualQueryApi(targetCurrency: String) {
        // Both failure paths emit Error. A missing body uses the response message, and a failed
        // call uses the exception's message.
        requestNet(
            call = {
                ApiClient.getAssetService().queryAssetPerpetual(
                    GsonUtil.toJson(
                        mapOf("targetCurrency" to targetCurrency,
                            "userId" to userId(),
                            "startTime" to DateUtils.startOfDayMillis(),
                            "endTime" to DateUtils.endOfDayMillis())
                    ).toRequestBody("application/json".toMediaType())
                )
            },
            success = {
                val dataBean: AssetPerpetualResponseBean? = it.data()
                if (dataBean == null) {
                    // The outcome depends only on whether data() is null; any non-null bean
                    // becomes Success.
                    mPerpetualLiveData.value = Resource.Error(it.message())
                } else {
                    mPerpetualLiveData.value = Resource.Success(dataBean)
                }
            },
            error = {
                mPerpetualLiveData.value = Resource.Error(it.message)
            },
            isShowErrorToast = true
        )
    }
}
