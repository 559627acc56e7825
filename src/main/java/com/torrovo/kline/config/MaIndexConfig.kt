/*
 * Groups a list of single MA line settings into one MA indicator configuration.
 */
package com.torrovo.kline.config

data class MaIndexConfig(var maIndexConfigs: List<MaOneIndexConfig>) : IndexConfig
