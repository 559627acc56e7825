/*
 * Default DMI layer style: no value formatter, with n set to 14 and m to 6.
 */
package com.torrovo.kline.config

class DmiLayerConfigs: AbsSubPlotLayerConfigs<DmiIndexConfig>() {
    override var indexFormatter: ((value: Double, source: Int) -> String)? = null
    override var indexConfig = DmiIndexConfig(14, 6)
}
