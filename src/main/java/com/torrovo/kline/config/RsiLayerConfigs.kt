/*
 * Sets RSI sub-plot defaults to three RsiOneIndexConfig entries, with days 6, 12 and 24 in that
 * order, and no custom formatter.
 */
package com.torrovo.kline.config

class RsiLayerConfigs: AbsSubPlotLayerConfigs<RsiIndexConfig>() {
    override var indexFormatter: ((indexValue: Double, precision: Int) -> String)? = null

    override var indexConfig: RsiIndexConfig = RsiIndexConfig(
        listOf(
            RsiOneIndexConfig(6), RsiOneIndexConfig(12), RsiOneIndexConfig(24)
        )
    )
}
