/*
 * Sets the volume sub-plot defaults: two MA lines with periods 5 and 10, and no index or count
 * formatter.
 */
package com.torrovo.kline.config

class VolLayerConfigs : AbsSubPlotLayerConfigs<VolIndexConfig>() {

    override var indexConfig: VolIndexConfig = VolIndexConfig(
        listOf(MaOneIndexConfig(5), MaOneIndexConfig(10))
    )

    override var indexFormatter: ((Double, Int) -> String)? = null

    var countFormatter: ((Double, Int) -> String)? = null
}
