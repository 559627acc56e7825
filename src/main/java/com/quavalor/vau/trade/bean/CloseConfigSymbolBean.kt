/*
 * Wraps one position order for a close-selection list and tracks whether it is selected and which
 * row kind it is.
 */
package com.quavalor.vau.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.init.bean.PositionOrderData

/**
 * 点击关闭的币种bean
 */
@Keep
class CloseConfigSymbolBean {
    var shareOrderData: PositionOrderData? = null
    var isSelected: Boolean = false
    /**
     * Takes BEAN_TYPE_NORMAL (0, the default) or BEAN_TYPE_ALL (1).
     */
    var beanType: Int = 0

    companion object {
        const val BEAN_TYPE_NORMAL = 0  //普通类型
        const val BEAN_TYPE_ALL = 1  //一键全部类型
    }
}
