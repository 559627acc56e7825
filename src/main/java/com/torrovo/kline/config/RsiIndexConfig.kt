/*
 * Holds a list of RsiOneIndexConfig entries for the RSI index.
 */
package com.torrovo.kline.config

data class RsiIndexConfig(
    var rsiOneIndexConfigs: List<RsiOneIndexConfig>
): IndexConfig
