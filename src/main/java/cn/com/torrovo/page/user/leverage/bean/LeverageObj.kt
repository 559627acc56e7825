/*
 * Nullable account id, leverage and integer list; list has no default value.
 */
package cn.com.torrovo.page.user.leverage.bean

import androidx.annotation.Keep

@Keep
data class LeverageObj(
    var mt4AccountId: String? = null,
    var leverage: String? = null,
    var list: MutableList<Int>?
)
