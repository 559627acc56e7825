/*
 * Compile-time integer constants choosing whether the mini candlestick chart sits at the top or
 * the bottom; the annotation is source-only.
 */
package com.quavalor.vau.trade.data.enums

import kotlin.annotation.Retention

/**
 * mini k 线图的位置类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MiniKPositionStyle {

    companion object {
        /**
         * 显示在顶部
         */
        const val TOP = 0

        /**
         * 显示在底部
         */
        const val BOTTOM = 1

    }

}
