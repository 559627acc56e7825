/*
 * Default KD layer style: no value formatter, with k set to 9 and d to 3.
 */
package com.torrovo.kline.config

class KdLayerConfigs: AbsSubPlotLayerConfigs<KdIndexConfig>() {
    override var indexFormatter: ((value: Double, source: Int) -> String)? = null
    override var indexConfig: KdIndexConfig = KdIndexConfig(9, 3)
}
