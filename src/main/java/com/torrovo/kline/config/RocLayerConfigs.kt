/*
 * Sets ROC sub-plot defaults: day 12, an MaOneIndexConfig of 6, and no custom formatter.
 */
package com.torrovo.kline.config

class RocLayerConfigs: AbsSubPlotLayerConfigs<RocIndexConfig>() {
    override var indexFormatter: ((indexValue: Double, precision: Int) -> String)?
            = null

    override var indexConfig: RocIndexConfig
                = RocIndexConfig(12, MaOneIndexConfig(6))
}
