/*
 * Drives the open-live-account flow by choosing a request from SpManager's supervised-tier flags
 * and publishing each result through LiveData fields for observers. goLive reads
 * accountOpeningState, so it relies on refreshAccountOpeningGuide having filled that value first.
 * Until then, goLive falls through to the MT4 query. Most failures are silent, except that
 * queryVirtualAccount posts false.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.common.account.data.AccountOpeningGuideObj
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountRefreshEvent
import unnamed.ApiClient5
import unnamed.FlowCache
import unnamed.RouterLauncher
import unnamed.UserSession
import unnamed.requestNetDefaults

class GlobalOpenAccountViewModel : BaseViewModel() {

    /**
     * Pairs the caller's skip state with the returned account type, which can be null even on
     * success.
     */
    val mt4ResultState = MutableLiveData<Pair<EnumLinkSkipState, MT4AccountTypeObj?>>()
    val goLiveAccountState = MutableLiveData<Boolean>()
    val virtualAccountStateErrorState = MutableLiveData<Any>()
    val accountOpeningState = MutableLiveData<AccountOpeningGuideObj>()

    val accountGuideStatus = MutableLiveData<String>()


    /**
     * Only a successful response replaces accountOpeningState, so on an error goLive keeps reading
     * the earlier value.
     */
    private fun accountOpeningGuide() {
        requestNetDefaults(
            launchWrap = {
                ApiClient5.getAppApiService().getAccountOpeningGuide()
            },
            success = { resulr ->
                if (resulr.isSuccess) {
                    accountOpeningState.value = resulr.data()
                }
            },
            error = {},
            showLoading = false
        )
    }

    private fun queryAssetAccountGuideStatus() {
        requestNetDefaults(
            launchWrap = {
                ApiClient5.getAppApiService().getAssetAccountGuideStatus()
            },
            success = { data ->
                if (data.code() == "200") {
                    // A null payload or value becomes an empty string, so observers get a string,
                    // never null, whenever the code is "200".
                    accountGuideStatus.value = (data.data?.value ?: "").toString()
                }
            },
            error = {},
            showLoading = false
        )
    }

    fun goLive() {
        // Supervised-tier users are handled first and never reach the homeGuideType or MT4
        // branches.
        if (SpManager.isSupervisedTier()) {
            //托管投资人
            queryVirtualAccount()
            return
        }
        // If no guide has been loaded, the safe call yields null, the comparison fails, and
        // control falls through to the MT4 query.
        if (accountOpeningState.value?.homeGuideType == 8) {
            RouterLauncher.postOpen("/account/account_manager")
            return
        }
        //查询实盘
        queryMT4AccountState(EnumLinkSkipState.DEFAULT)
    }

    fun queryMT4AccountState(skip: EnumLinkSkipState) {
        requestNetDefaults(
            launchWrap = {
                ApiClient5.getAppApiService().getMt4AccountApplyType(GsonUtil.toJson(hashMapOf("token" to UserSession.getToken())).toRequestBody("application/json".toMediaType()))
            },
            success = { resulr ->
                FlowCache.instance.tryEmit(AccountRefreshEvent)
                if (resulr.isSuccess) {
                    mt4ResultState.value = skip to resulr.data
                }
            },
            error = {
                FlowCache.instance.tryEmit(AccountRefreshEvent)
            },
            showLoading = false
        )
    }

    //当查询不到会抛异常 然后走goLive 异常也要取反
    fun queryVirtualAccount() {

        requestNetDefaults(
            launchWrap = {
                ApiClient5.getAppApiService().queryVirtualAccounts()
            },
            success = { data ->
                if (data.isSuccess) {
                    // An empty or null list posts false, just as an error does; an unsuccessful
                    // response posts nothing.
                    if (!data.data().isNullOrEmpty()) {
                        goLiveAccountState.value = true
                    } else {
                        goLiveAccountState.value = false
                    }
                }
            },
            error = {
                goLiveAccountState.value = false
            },
            showLoading = true
        )
    }

    /**
     * 刷新开户状态
     */
    fun refreshAccountOpeningGuide() {
        // 如果是托管投资者，则获取投资账户开户状态
        if (SpManager.isSupervisedTier()) {
            queryAssetAccountGuideStatus()
            return
        }
        //托管以外的投资人统一获取开户状态
        if (SpManager.isSupervised()) {
            // Users who are neither supervised-tier nor supervised trigger no request.
            accountOpeningGuide()
        }
    }
}
