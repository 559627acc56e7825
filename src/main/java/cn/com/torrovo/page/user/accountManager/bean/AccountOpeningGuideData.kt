/*
 * Nests the guide object one level under data, and obj may be null.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class AccountOpeningGuideData(
    var obj: AccountOpeningGuideObj?
)
