/*
 * Tags for two main views: the main order screen and the main K-line chart.
 */
package com.quavalor.vau.business.data

import androidx.annotation.Keep

@Keep
enum class EnumAdapterPosition{

    /**
     * 主下单
     */
    MAIN_ORDER,
    /**
     * 主K线
     */
    K_LINE;

}
