/*
 * Holds one nullable string; its null default gives the class a no-argument constructor.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class CopyTradingImageObj(
    val obj: String? = null
)
