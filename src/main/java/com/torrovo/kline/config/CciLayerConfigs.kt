/*
 * CCI sub-plot config: a 14-day default, inheriting line width, colours and the height-ratio hook.
 */
package com.torrovo.kline.config

class CciLayerConfigs : AbsSubPlotLayerConfigs<CciIndexConfig>() {
    override var indexFormatter: ((value: Double, accuracy: Int) -> String)? = null
    override var indexConfig = CciIndexConfig(14)
}
