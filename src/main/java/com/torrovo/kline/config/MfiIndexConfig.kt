/*
 * Holds the single N-day count used by the MFI indicator.
 */
package com.torrovo.kline.config

data class MfiIndexConfig(
    /**
     *N日的
     */
    var n:Int

):IndexConfig
