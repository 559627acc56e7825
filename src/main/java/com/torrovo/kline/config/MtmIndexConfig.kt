/*
 * Holds the two integer periods, m1 and m2, of the MTM index.
 */
package com.torrovo.kline.config

data class MtmIndexConfig(
    var m1: Int,
    var m2: Int
): IndexConfig
