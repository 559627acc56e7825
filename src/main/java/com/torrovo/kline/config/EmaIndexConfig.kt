/*
 * Groups a list of single EMA line settings into one EMA indicator configuration.
 */
package com.torrovo.kline.config

data class EmaIndexConfig(var emaIndexConfigs: List<EmaOneIndexConfig>) : IndexConfig
