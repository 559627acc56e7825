/*
 * Gathers the optional parts a main pop-up may use, reached through PopWindowData.data.obj; every
 * field is nullable.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep
import cn.com.torrovo.home.bean.NewerGiftActivityBean
import cn.com.torrovo.home.bean.push.PushBean

@Keep
data class PopWindowObj(
    val appEvent: PopWindowAppEvent? = null,
    val appVersion: PopWindowAppVersion? = null,
    val demoAccount: PopWindowDemoAccount? = null,
    val tokenExpire: String? = null,
    var realAccount: Boolean? = false,
    var accountApply: PushBean? = null,
    var stopLossCoupon: StopLossCoupon? = null,
    var supervise: String?,
    var isID: String?,
    val newerGiftActivityV2: NewerGiftActivityBean?,
    val bottomGuidePopUp: InAppBean.Data?,
    val display: Boolean?,
    val eeaCountry: Boolean?,      //是否欧盟地区开关
    val currentSwitch: Boolean?,
)
