/*
 * Two optional image file strings, both null by default, so either may be omitted.
 */
package cn.com.torrovo.page.user.openAccountForth.bean

import androidx.annotation.Keep

@Keep
data class UploadFileObj(
    var imgFile: String? = null,
    var imgFileoos: String? =null
)
