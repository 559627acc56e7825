/*
 * Pairs the ROC index day count with one MA setting.
 */
package com.torrovo.kline.config

data class RocIndexConfig(
    var day: Int,
    var maIndexConfig: MaOneIndexConfig
): IndexConfig
