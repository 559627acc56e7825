/*
 * Holds the trade page's fragment and title lists and its hidden and paused flags, and loads stock
 * list detail for the current login. Each load passes through a throttled requester built with a
 * cooldown of 500. Only a successful response with result code V00000 is posted to an event
 * LiveData that observers subscribe to.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.fragment.app.Fragment

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.FreeOrdersBean

import unnamed.ApiClient
import unnamed.EventLiveData
import unnamed.ThrottledRequester
import unnamed.UserSession
import unnamed.requestNetDefaults

class OrderThemeViewModel : BaseViewModel() {
    /**
     * fragment 是否处于隐藏
     *
     */
    var isHidden = false

    /**
     * fragment 是否处于暂停
     *
     */
    var isPaused = false




    /**
     * 请求限流器，间隔 500L
     */
    private val stockListRequester = ThrottledRequester(requestCooldown = 500L)




    /**
     * Fragment 数据
     */
    val fragmentList = java.util.ArrayList<Fragment>()

    /**
     * Fragment 标题
     */
    val titleList = java.util.ArrayList<String>()



    fun stockActivityStockListDetail(){
        // The request runs inside the throttler's submit block rather than directly, so rapid
        // repeated calls are subject to its cooldown.
        stockListRequester.submit {
            val map = HashMap<String, Any?>()
            map["login"] = UserSession.login
            map["serverID"] = UserSession.serverID
            requestNetDefaults(block = { ApiClient.apiService().getStockListDetail(map) },
                success = {
                if ("V00000" == it.resultCode) {
                    // Other result codes are dropped here without updating the LiveData.
                    stockListDetailLiveData.value = it
                }


            })
        }


    }


    /**
     * Stock list detail data
     *
     */
    val stockListDetailLiveData: EventLiveData<FreeOrdersBean> by lazy { EventLiveData() }






}
