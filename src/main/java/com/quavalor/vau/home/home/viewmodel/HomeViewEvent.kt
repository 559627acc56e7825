/*
 * Lists the one-off events the home screen's view model can emit. Some are bare signals, and some
 * carry data such as an AppVersionObj or an account type with its link state.
 */
package com.quavalor.vau.home.home.viewmodel

import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.business.init.bean.AppVersionObj

/**
 * The class is sealed, so a when over HomeViewEvent can cover every subclass without an else
 * branch, and adding a subclass makes such a when incomplete.
 */
sealed class HomeViewEvent {
    // 重新拉去维护状态
    data object ProbeMaintenance : HomeViewEvent()

    //  关闭App需要维护弹窗
    data object HideMaintenanceDialog : HomeViewEvent()

    // 强制更新事件
    data class ForceUpdate(val bean: AppVersionObj?) : HomeViewEvent()

    // 初始化活动tab文本
    data class InitPromoTabTxt(val state: Boolean) : HomeViewEvent()

    data object ShowInApp : HomeViewEvent()

    // 展示断网弹窗
    data object ShowNetDialog : HomeViewEvent()

    // 隐藏断网弹窗
    data object HideNetDialog : HomeViewEvent()

    data object NavigateToCouponManager : HomeViewEvent()

    data object ToCouponRedeem : HomeViewEvent()

    data object JumpAppStore : HomeViewEvent()

    // 切换开户入口
    data class SkipOpenAccountActivity(val state: EnumLinkSkipState,
                                       val objData: MT4AccountTypeObj?) :
        HomeViewEvent()
}
