/*
 * Holds a reassignable, mutable list of DemoAccountDetail entries, which may also be null.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

import cn.com.torrovo.page.user.demoAccountSyn.data.DemoAccountDetail

@Keep
data class DemoAccountListBean(
    var obj: MutableList<DemoAccountDetail>? = null
)
