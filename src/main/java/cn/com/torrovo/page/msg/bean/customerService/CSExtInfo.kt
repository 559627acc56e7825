/*
 * Holds three nullable strings with no defaults, so callers must pass each.
 */
package cn.com.torrovo.page.msg.bean.customerService

import androidx.annotation.Keep

@Keep
data class CSExtInfo(
    var customerTime: String?,
    var contactUsTime: String?,
    var customWelcom: String?,
)
