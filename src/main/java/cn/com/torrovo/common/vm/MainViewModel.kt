package cn.com.torrovo.common.vm

import cn.com.torrovo.common.base.mvvm.BaseViewModel
import cn.com.torrovo.data.init.ImgAdvertInfoObj
import unnamed.qJ1

class MainViewModel : BaseViewModel() {
    /**
     * 打开APP的首页
     */
    var showFragmentIndex = 0

    /*入金状态*/
    val isDeposited = qJ1<Boolean>()

    //首页广告
    val bannerData = qJ1<ImgAdvertInfoObj?>()

    /*token过期，重新登录*/
    val loginStatus = qJ1<Int>()

    fun loginTokenExpire() {
        // -1 tells loginStatus observers that the token expired and a new login is needed.
        loginStatus.p(-1)
    }

    fun setBannerData(bannerData: ImgAdvertInfoObj?) {
        this.bannerData.p(bannerData)
    }

    fun setUserDeposited(isDeposited: Boolean) {
        this.isDeposited.p(isDeposited)
    }

    //策略跟单是否展示首单礼的信息
    val strategyCountLiveData = qJ1<Any?>()

    //跟单社交是否展示首单礼的信息
    val communityLiveData: qJ1<Any> by lazy {
        // Created lazily on first access, unlike the other holders.
        qJ1<Any>()
    }
}
