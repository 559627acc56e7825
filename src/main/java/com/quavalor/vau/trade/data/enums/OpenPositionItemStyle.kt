/*
 * Integer constants for the open-position list item layout, detailed or simple. SOURCE retention
 * keeps the annotation out of compiled code.
 */
package com.quavalor.vau.trade.data.enums

import kotlin.annotation.Retention

/**
 * 持仓页-持仓列表-item的样式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class OpenPositionItemStyle {
    companion object {
        /**
         * 持仓列表item详细模式
         */
        const val OPEN_POSITION_ITEM_DETAILS = 0

        /**
         * 持仓列表item简单模式
         */
        const val OPEN_POSITION_ITEM_SIMPLE = 1
    }
}
