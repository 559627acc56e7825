/*
 * Holds the single period value that configures the Mike indicator.
 */
package com.torrovo.kline.config

data class MikeIndexConfig(
    /**
     * 周期
     */
    var period: Int,


):IndexConfig
