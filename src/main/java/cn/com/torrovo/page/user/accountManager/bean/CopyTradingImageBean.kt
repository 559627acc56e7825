/*
 * Carries a nullable CopyTradingImageObj plus three string result fields, all defaulting to null.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class CopyTradingImageBean(
    val data: CopyTradingImageObj? = null,
    val msgInfo: String? = null,
    val resultCode: String? = null,
    val resultType: String? = null
)
