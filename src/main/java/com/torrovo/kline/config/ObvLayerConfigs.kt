/*
 * Sets OBV sub-plot defaults: an MaOneIndexConfig of 30 and no custom index formatter.
 */
package com.torrovo.kline.config

class ObvLayerConfigs: AbsSubPlotLayerConfigs<ObvIndexConfig>() {
    override var indexFormatter: ((indexValue: Double, precision: Int) -> String)?
            = null

    override var indexConfig: ObvIndexConfig = ObvIndexConfig(MaOneIndexConfig(30))
}
