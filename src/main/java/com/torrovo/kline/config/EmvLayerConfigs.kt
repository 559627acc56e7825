/*
 * Default EMV layer style: no value formatter, with m1 set to 14 and m2 to 9.
 */
package com.torrovo.kline.config

class EmvLayerConfigs: AbsSubPlotLayerConfigs<EmvIndexConfig>() {
    override var indexFormatter: ((value: Double, source: Int) -> String)? = null
    override var indexConfig = EmvIndexConfig(14, 9)
}
