/*
 * Sub-plot layer settings for MACD, defaulting to periods 12, 26 and 9 with no index formatter.
 */
package com.torrovo.kline.config

/**
 * desc: Macd指标配置类
 */
class MacdLayerConfigs(): AbsSubPlotLayerConfigs<MacdIndexConfig>() {
    override var indexFormatter: ((Double,Int)->String)? = null
    override var indexConfig: MacdIndexConfig = MacdIndexConfig(12, 26, 9)

}
