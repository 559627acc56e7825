/*
 * Carries regulator and type as nullable Ints and step as a nullable String.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class AccountOpeningGuideObj(
    var regulator: Int?,
    var step: String?,
    var type: Int?,
)
