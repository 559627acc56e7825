/*
 * Holds the list of MaOneIndexConfig settings for the VOL index.
 */
package com.torrovo.kline.config

data class VolIndexConfig(
    var maIndexConfigs: List<MaOneIndexConfig>
): IndexConfig
