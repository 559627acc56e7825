/*
 * Holds a nullable sync flag and a nullable, mutable list of DemoAccountDetail entries.
 */
package cn.com.torrovo.page.user.demoAccountSyn.data

import androidx.annotation.Keep

@Keep
data class DemoAccountObj(
    var isSycMockAccount: Boolean?,
    var list: MutableList<DemoAccountDetail>?,
)
