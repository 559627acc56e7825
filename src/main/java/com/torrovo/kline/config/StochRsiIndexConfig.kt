/*
 * Holds the StochRSI rsiDay, stochDay, k and d integer settings.
 */
package com.torrovo.kline.config

data class StochRsiIndexConfig(
    var rsiDay: Int,
    var stochDay: Int,
    var k: Int,
    var d: Int
): IndexConfig
