/*
 * Shares screen state through LiveData; position and trade index start at 0, and the navigation
 * bar starts shown. Guide and bar state are exposed read-only, so only the methods below change
 * them.
 */
package com.quavalor.vau.common.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    var mPosition = MutableLiveData(0)
    var tradeIndex = MutableLiveData(0)
    val loginStatus = MutableLiveData<Int>()
    val strategyCountLiveData = MutableLiveData<Any?>()
    val communityLiveData: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    private val _homeTipGuideState = MutableLiveData<Boolean>()
    val homeTipGuideState: LiveData<Boolean> = _homeTipGuideState

    // 底部导航栏显示状态
    private val _showAppNaviBar = MutableLiveData(true)
    val showAppNaviBar: LiveData<Boolean> = _showAppNaviBar

    //服务器登录凭据过期
    fun loginTokenExpire() {
        // Sets -1 through setValue, which must run on the main thread.
        loginStatus.value = -1
    }

    fun showHomeNextGuide() {
        _homeTipGuideState.value = true
    }

    //控制底部导航栏的显示状态
    fun updateShowAppNaviBar(show: Boolean) {
        _showAppNaviBar.value = show
    }
}
