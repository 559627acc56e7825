/*
 * Loads and changes the trading leverage of one account, and checks whether the user has a PRO
 * account. getLeverageApi sends the user and account IDs, turns each allowed leverage into a "1:N"
 * option in leverageList and stores the current leverage in oldLeverage. saveCurrentLeverageApi
 * needs that query to have run first, because it sends oldLeverage next to the chosen value.
 * Screens watch the two LiveData fields for the results.
 */
package com.quavalor.vau.home.page.user.leverage.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.TradeSelectBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.AppLiveData
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNetDefaults

class LeverageViewModel : BaseViewModel() {

    /**
     * accountCd and accountServer should be set before the queries run; a null value is sent as an
     * empty string.
     */
    var accountCd: String? = null
    var accountServer: String? = null
    var leverageList: MutableList<TradeSelectBean> = arrayListOf() //待选杠杆
    var selectIndex = 0 //默认index
    var oldLeverage: String? = null
    val oldLeverageLiveData by lazy {
        AppLiveData<String>()
    }

    val queryProClientLiveData by lazy {
        AppLiveData<Boolean>()
    }


    //查询杠杆
    fun getLeverageApi() {
        val paramMap= HashMap<String, Any?>().also {
            it["loginUserId"]=UserSession.loginUserId
            it["mt4AccountId"]=accountCd ?: ""
            it["accountServer"]=accountServer ?: ""
        }
        requestNetDefaults(
            netBlock = {
                val body = GsonUtil.toJson(paramMap).toRequestBody("application/json".toMediaType())
                ApiClient.appApi.queryLeverages(body)
            },
            successBlock = {
                when(it.isSuccess) {
                    true -> {
                        oldLeverage = it.data?.leverage //用户旧杠杆
                        leverageList.clear()
                        // When superviseNum is "1", leverages of 25 or below are hidden: [10, 25,
                        // 50] gives only ["1:50"].
                        val superviseNum = SpManager.getSuperviseNum("")
                        it.data?.list?.forEach {
                            val realLeverage=it.toInt()
                            //superviseNum为1且杠杆倍数≤25:1时，杠杆倍数不对外展示
                            if (!(superviseNum == "1" && realLeverage <= 25)){
                                leverageList.add(TradeSelectBean("1:$realLeverage")) //待选杠杆
                            }
                        }
                        // The last option is selected by default; an empty list gives -1.
                        selectIndex = leverageList.size - 1
                        // Observers get the current leverage in the same "1:N" form as the
                        // options.
                        oldLeverageLiveData.postValue("1:$oldLeverage")
                    }
                    false-> ToastHelper.show(it.message())
                }
            },
            isShowDialog = true
        )
    }

    //查询用户是否已开通了PRO账户 true:还未开通  false:已开通
    fun queryProClientApi() {
        requestNetDefaults(
            netBlock = {
                ApiClient.appApi.queryUserIsProClient()
            },
            successBlock = {
                when(it.data?.proClient==true) {
                    // The value is inverted, so true means not yet PRO; a missing proClient flag
                    // also posts true.
                    true -> queryProClientLiveData.postValue(false)
                    false -> queryProClientLiveData.postValue(true)
                }
            },
            isShowDialog = true
        )
    }


    //保存修改杠杆
    fun saveCurrentLeverageApi(selectLeverage:String, checked: Boolean) {
        // A null oldLeverage means no successful query yet, so this reloads the options and does
        // not save; the caller must save again afterwards.
        if (oldLeverage==null)  {
           getLeverageApi()
            return
        }
        if (!checked) {
            ToastHelper.show(getString(R.string.please_read_and_and_conditions))
            return
        }
        val paramMap = HashMap<String,String>()
        paramMap["mt4AccountId"] = accountCd ?: ""
        paramMap["loginUserId"]=UserSession.loginUserId
        paramMap["leverage"]=selectLeverage
        paramMap["oldLeverage"] = oldLeverage ?: ""
        paramMap["currencyName"]=UserSession.currencyName
        requestNetDefaults(
            netBlock = {
                val body = GsonUtil.toJson(paramMap).toRequestBody("application/json".toMediaType())
                ApiClient.appApi.updateLeverage(body)
            },
            successBlock = {
                ToastHelper.show(it.message())
            },
            isShowDialog = true
        )
    }
}
