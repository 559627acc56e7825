package com.quavalor.vau.trade.data.enums

import kotlin.annotation.Retention

/**
 * k线请求类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class KlineRequestType {
    /**
     * Values skip 3, so code must not treat them as a contiguous range.
     */
    companion object {
        /**
         * 表示从服务器重新加载
         */
        const val REQUEST_RELOAD = 0

        /**
         * 表示切换币对后重新加载
         */
        const val REQUEST_RELOAD_SYMBOL = 1

        /**
         * 表示k线的加载更多
         */
        const val REQUEST_LOAD_MORE = 2

        /**
         * APP 从后台回到前台，刷新 K 线时使用
         */
        const val REQUEST_BACKGROUND_RESUME = 4

        /**
         * WS 重连 gap-fill：补齐断流期间缺失的 K 线
         */
        const val REQUEST_WS_GAP_FILL = 5
    }
}
