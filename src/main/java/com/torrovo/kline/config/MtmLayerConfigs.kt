/*
 * Sets MTM sub-plot defaults: m1 of 12, m2 of 6, and no custom formatter.
 */
package com.torrovo.kline.config

class MtmLayerConfigs: AbsSubPlotLayerConfigs<MtmIndexConfig>() {
    override var indexFormatter: ((indexValue: Double, precision: Int) -> String)?
        = null

    override var indexConfig: MtmIndexConfig = MtmIndexConfig(12, 6)
}
