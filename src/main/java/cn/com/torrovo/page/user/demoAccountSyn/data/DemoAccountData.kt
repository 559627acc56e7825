/*
 * Wrapper whose only field is the nullable DemoAccountObj holding the demo account list.
 */
package cn.com.torrovo.page.user.demoAccountSyn.data

import androidx.annotation.Keep

@Keep
data class DemoAccountData(
    var obj: DemoAccountObj?,
)
