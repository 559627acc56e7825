/*
 * Links ResetAccountBean to one nullable, reassignable ResetAccountDetail.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class ResetAccountData(
    var obj: ResetAccountDetail?
)
