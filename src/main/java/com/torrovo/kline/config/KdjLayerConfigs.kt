/*
 * Default KDJ layer style: no value formatter, with day set to 9, k to 3 and d to 3.
 */
package com.torrovo.kline.config

class KdjLayerConfigs: AbsSubPlotLayerConfigs<KdjIndexConfig>() {
    override var indexFormatter: ((value: Double, source: Int) -> String)? = null
    override var indexConfig: KdjIndexConfig = KdjIndexConfig(9, 3, 3)
}
