/*
 * Drives an account-opening "go live" flow by calling payment endpoints and publishing the results
 * through LiveData. refreshAccountOpeningGuide picks the request by login state: logged-in users
 * get the asset guide status, and others get the opening guide only if that feature is enabled.
 * goLive reads the stored guide, so its homeGuideType branch can take effect only after a guide
 * fetch has succeeded.
 */
package com.quavalor.vau.business.account.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.common.account.data.AccountOpeningGuideObj
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient
import unnamed.AppRouter
import unnamed.UserInfoHolder
import unnamed.launch
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class GlobalOpenAccountViewModel : BaseViewModel() {


    val accountGuideStatus = MutableLiveData<String>()

    /**
     * 开户信息
     */
    val accountOpeningState = MutableLiveData<AccountOpeningGuideObj>()

    private fun accountOpeningGuide() {
        launch({
            ApiClient.paymentApi().getAccountOpeningGuide()
        }, onSuccess = {
            if(it.isSuccess()){
                accountOpeningState.value  = it.data()
            }
        }, onFailed = {
        }, false)
    }

    private fun queryAssetAccountGuideStatus() {
        launch({
            ApiClient.paymentApi().getAssetAccountGuideStatus()
        }, onSuccess = {
            if (it.code() == "200") {
                // Falls back to an empty string when data or its value is null, so this path never
                // posts null.
                accountGuideStatus.value = it.data?.value?.toString() ?: ""
            }

        }, onFailed = {
        }, false)
    }

    /**
     * MT4 账户查询结果
     */
    val mt4ResultState = MutableLiveData<Pair<EnumLinkSkipState, MT4AccountTypeObj?>>()

    /**
     * 立即开通的真实账户的结果
     */
    val goLiveAccountState = MutableLiveData<Boolean>()

    //“立即开通”点击
    fun goLive() {
        // Logged-in users skip the guide check and go straight to the virtual account query.
        if (SpManager.isLoggedIn()) {
            queryVirtualAccount()
            return
        }

        // A null guide falls through to the MT4 query. Only homeGuideType 8 routes to the account
        // manager instead.
        accountOpeningState.value?.homeGuideType?.let {
            if (it == 8) {
                AppRouter.navigate("/account/accountManager")
                return
            }
        }

        queryMT4AccountState(EnumLinkSkipState.DEFAULT)
    }

    fun queryMT4AccountState(state: EnumLinkSkipState) {
        launch({
            val params = HashMap<String, Any>()
            // The token is sent as a JSON body with a single token field.
            params["token"] = UserInfoHolder.token()
            val body = GsonUtil.toJson(params).toRequestBody(
                "application/json".toMediaTypeOrNull()
            )
            ApiClient.paymentApi().getMt4AccountType(body)
        }, onSuccess = {
            EventBus.getDefault().post("html_dialog_net_finish")
            if (!it.isSuccess()) {
                // A non-success result leaves mt4ResultState unchanged, so observers receive
                // nothing, though the finish event has already been posted.
                return@launch
            }
            mt4ResultState.value = Pair(state, it.data)
        }, onFailed = {
            EventBus.getDefault().post("html_dialog_net_finish")
        }, false)
    }

    fun queryVirtualAccount() {
        launch({
            ApiClient.paymentApi().getVirtualAccounts()
        }, onSuccess = {
            if (!it.isSuccess()) {
                return@launch
            }
            if (it.data().isNullOrEmpty()) {
                goLiveAccountState.value = false
            } else {
                goLiveAccountState.value = true
            }
        }, onFailed = {
            goLiveAccountState.value = false
        }, true)
    }


    fun refreshAccountOpeningGuide() {
        if (SpManager.isLoggedIn()) {
            queryAssetAccountGuideStatus()
        } else {
            if (SpManager.isAccountOpeningEnabled()) {
                accountOpeningGuide()
            }

        }
    }

    public val virtualAccountStateErrorState: MutableLiveData<Any> = MutableLiveData<Any>()
}
