/*
 * Sets StochRSI sub-plot defaults: rsiDay 14, stochDay 14, k 3, d 3, and no custom formatter.
 */
package com.torrovo.kline.config

class StochRsiLayerConfigs: AbsSubPlotLayerConfigs<StochRsiIndexConfig>() {
    override var indexFormatter: ((indexValue: Double, precision: Int) -> String)?
            = null

    override var indexConfig: StochRsiIndexConfig
                = StochRsiIndexConfig(14, 14, 3, 3)

}
