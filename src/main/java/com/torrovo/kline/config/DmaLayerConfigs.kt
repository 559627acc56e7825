/*
 * Default DMA layer style: no value formatter, with parameters 10, 50 and 10.
 */
package com.torrovo.kline.config

class DmaLayerConfigs: AbsSubPlotLayerConfigs<DmaIndexConfig>() {
    override var indexFormatter: ((value: Double, source: Int) -> String)? = null
    override var indexConfig = DmaIndexConfig(10, 50, 10)
}
