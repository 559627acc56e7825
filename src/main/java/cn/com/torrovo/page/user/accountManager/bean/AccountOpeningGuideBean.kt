/*
 * Wraps the opening-guide payload in a BaseData response, with data allowed to be null.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class AccountOpeningGuideBean (
    var data: AccountOpeningGuideData?
) : BaseData()
