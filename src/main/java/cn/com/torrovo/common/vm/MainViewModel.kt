/*
 * Holds main-screen state as LiveData: deposit status, home banner, login status and
 * first-order-gift flags. The setters use postValue, so they can be called from background
 * threads.
 */
package cn.com.torrovo.common.vm

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ImgAdvertInfoObj
import androidx.lifecycle.MutableLiveData

class MainViewModel : BaseViewModel() {
    /**
     * 打开APP的首页
     */
    var showFragmentIndex = 0

    /*入金状态*/
    val isDeposited = MutableLiveData<Boolean>()

    //首页广告
    val bannerData = MutableLiveData<ImgAdvertInfoObj?>()

    /*token过期，重新登录*/
    val loginStatus = MutableLiveData<Int>()

    fun loginTokenExpire() {
        // -1 tells observers the token has expired and a new login is needed.
        loginStatus.postValue(-1)
    }

    fun setBannerData(bannerData: ImgAdvertInfoObj?) {
        this.bannerData.postValue(bannerData)
    }

    fun setUserDeposited(isDeposited: Boolean) {
        this.isDeposited.postValue(isDeposited)
    }

    //策略跟单是否展示首单礼的信息
    val strategyCountLiveData = MutableLiveData<Any?>()

    //跟单社交是否展示首单礼的信息
    val communityLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
}
