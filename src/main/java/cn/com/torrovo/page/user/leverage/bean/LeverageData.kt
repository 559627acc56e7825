/*
 * Holds the leverage object one level below LeverageBean; obj defaults to null.
 */
package cn.com.torrovo.page.user.leverage.bean

import androidx.annotation.Keep

@Keep
data class LeverageData(
    var obj: LeverageObj? = null
)
