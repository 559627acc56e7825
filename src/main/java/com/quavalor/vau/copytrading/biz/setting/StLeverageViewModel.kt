/*
 * Holds the leverage screen's state and makes its two JSON POST calls through requestNet. One call
 * queries the account's leverage options and publishes them to leverageLiveData; the other submits
 * the chosen leverage. The activity fills leverageList, oldLeverage and newLeverage from the
 * published data, so a save depends on a query having completed first.
 */
package com.quavalor.vau.copytrading.biz.setting

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.business.trade.bean.LeverageData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.ServiceManager
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNet

class StLeverageViewModel : BaseViewModel() {

    /**
     * Index of the picked option in leverageList; the activity sets it to the last index after
     * each load.
     */
    var selectIndex = 0;
    var leverageList: MutableList<SelectBean> = mutableListOf()
    val leverageLiveData: MutableLiveData<LeverageData.Obj> = MutableLiveData()
    var oldLeverage:String? = null
    /**
     * Holds only the number after the colon of the picked option, not the "1:" form shown in the
     * list.
     */
    var newLeverage:String? = null

    fun getLeverageApi() {
        val params = HashMap<String, Any?>()
        params["loginUserId"] = UserSession.loginUserId
        params["mt4AccountId"] = ServiceManager.instance.copyAccount.mt4AccountId
        params["accountServer"] = ServiceManager.instance.copyAccount.accountServer
        requestNet({
            val body = GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
            ApiClient.appApi.queryLeverages(body)
        }, onSuccess = {
            if (it.isSuccess){
                leverageLiveData.value = it.data()
            }else{
                ToastHelper.show(it.message())
            }
        }, isShowDialog = true)
    }

    fun saveCurrentLeverageApi(selectLeverage:String,checked: Boolean){
        // With no leverage loaded yet, a save runs a fresh query instead and sends nothing.
        if (oldLeverage == null){
            getLeverageApi()
            return
        }
        // The agreement checkbox must be ticked before any request is sent.
        if(!checked){
            ToastHelper.show(getString(R.string.please_read_and_and_conditions))
            return
        }
        val params = HashMap<String, String?>()
        params["mt4AccountId"] = ServiceManager.instance.copyAccount.mt4AccountId
        params["loginUserId"] = UserSession.loginUserId
        params["leverage"] = selectLeverage
        params["oldLeverage"] = oldLeverage ?: ""
        params["currencyName"] = ServiceManager.instance.copyAccount.currencyName
        requestNet({
            val body = GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
            ApiClient.appApi.updateLeverage(body)
        }, onSuccess = {
            ToastHelper.show(it.message())
            if(it.isSuccess){
                ServiceManager.instance.copyAccount.cacheLeverage(selectLeverage)
            }
        }, isShowDialog = true)
    }
}
