/*
 * MFI sub-plot settings, defaulting to a 14-day period with no formatter.
 */
package com.torrovo.kline.config

class MfiLayerConfigs:AbsSubPlotLayerConfigs<MfiIndexConfig>() {
    override var indexFormatter: ((Double,Int)->String)? = null
    override var indexConfig: MfiIndexConfig = MfiIndexConfig(14)

}
