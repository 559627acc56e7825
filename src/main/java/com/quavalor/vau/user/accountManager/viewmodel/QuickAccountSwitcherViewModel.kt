/*
 * Loads the user's trading accounts for a quick switcher, from either the contract-asset or the
 * copy-asset endpoint. Each query builds a JSON body and calls the API with a loading indicator.
 * It then rebuilds the single shared accountDataList with the session user's account first and
 * posts the outcome to accountLiveData. Both queries share the list and the LiveData, so whichever
 * response arrives last decides what observers see.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.AccountWrapper
import com.quavalor.vau.business.accountApi.dto.ContractAccount
import com.quavalor.vau.business.accountApi.dto.CopyAccount
import com.quavalor.vau.business.bean.AssetContractResponseBean
import com.quavalor.vau.business.bean.AssetCopyResponseBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5
import androidx.lifecycle.MutableLiveData
import unnamed.Resource
import unnamed.TimeDefaults
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNetDefaults

class QuickAccountSwitcherViewModel : BaseViewModel() {

    val accountLiveData = MutableLiveData<Resource<List<AccountWrapper>>>()

    /**
     * The Success resource carries this same list instance, and each successful query clears and
     * refills it in place.
     */
    private var accountDataList = mutableListOf<AccountWrapper>()

    /**
     * Rebuilds the list in response order, putting the account whose id string equals the session
     * user id at index 0. For ids [7, 3, 9] and user "3", the result is [3, 7, 9]. A null list
     * leaves it empty.
     */
    private fun sortAccountList(accountList: List<ContractAccount>?) {
        accountDataList.clear()
        accountList?.forEach { account ->
            if (account.accountId.toString() == UserSession.getUserId()) {
                // 将匹配项移到顶部
                accountDataList.add(0, AccountWrapper(false, account))
            } else {
                // The false flag marks a contract account; the copy variant below passes true.
                accountDataList.add(AccountWrapper(false, account))
            }
        }
    }

    private fun sortStAccountList(stAccountList: List<CopyAccount>?) {
        accountDataList.clear()
        stAccountList?.forEach { account ->
            if (account.accountId.toString() == UserSession.getUserId()) {
                // 将匹配项移到顶部
                accountDataList.add(0, AccountWrapper(true, copyAccount = account))
            } else {
                accountDataList.add(AccountWrapper(true, copyAccount = account))
            }
        }
    }

    fun queryAccountListApi(targetCurrencyValue: String?,
                            startTimeValue: Long?,
                            endTimeValue: Long?
    ) {
        val requestBody = GsonUtil.toJson(JsonObject().apply {
            addProperty("targetCurrency", targetCurrencyValue)
            // Missing start or end times fall back to TimeDefaults, while the currency is sent as
            // given.
            addProperty("startTime", startTimeValue ?: TimeDefaults.startTime())
            addProperty("endTime", endTimeValue ?:TimeDefaults.endTime())
        }).toRequestBody("application/json".toMediaType())

        requestNetDefaults(
            block = {
                ApiClient5.getAppApiService().queryAssetContract(requestBody)
            },
            onSuccess = { response: ApiResponse<AssetContractResponseBean> ->
                if (!response.isSuccess()) {
                    // Only a server-reported failure shows a toast; a transport failure below just
                    // posts Error with the exception message.
                    ToastHelper.show(response.message())
                    accountLiveData.postValue(Resource.Error(response.message()))
                } else {
                    sortAccountList(response.data()?.contractAccountList)
                    // postValue lets this run off the main thread, and observers receive the value
                    // on the main thread.
                    accountLiveData.postValue(Resource.Success(accountDataList))
                }
            },
            onFailure = { e: Throwable -> accountLiveData.postValue(Resource.Error(e.message)) },
            showLoading = true,
        )
    }

    /**
     * Unlike the contract query, this body has no time range and identifies the user by the
     * session's numeric id.
     */
    fun queryStAccountListApi(targetCurrencyValue: String?) {
        val requestBody = GsonUtil.toJson(JsonObject().apply {
            addProperty("targetCurrency", targetCurrencyValue)
            addProperty("userId", UserSession.getUserIdLong())
        }).toRequestBody("application/json".toMediaType())

        requestNetDefaults(
            block = {
                ApiClient5.getAppApiService().queryAssetCopy(requestBody)
            },
            onSuccess = { response: ApiResponse<AssetCopyResponseBean> ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                    accountLiveData.postValue(Resource.Error(response.message()))
                } else {
                    sortStAccountList(response.data()?.copyAccountList)
                    accountLiveData.postValue(Resource.Success(accountDataList))
                }
            },
            onFailure = { e: Throwable -> accountLiveData.postValue(Resource.Error(e.message)) },
            showLoading = true,
        )
    }
}
