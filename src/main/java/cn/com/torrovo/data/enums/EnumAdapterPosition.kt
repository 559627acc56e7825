/*
 * Names the three screens an adapter can be placed on.
 */
package cn.com.torrovo.data.enums

import androidx.annotation.Keep

@Keep
enum class EnumAdapterPosition {
    MAIN_ORDER, // 主持仓平仓页
    K_LINE, // K线页
    STRATEGY, //跟单详情页
}
