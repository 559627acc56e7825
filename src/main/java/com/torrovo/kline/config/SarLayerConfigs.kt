/*
 * Implements LayerConfigs for SAR with line width 3, increment 0.02, max 0.2, DEFAULT_INDEX_COLORS
 * and no formatter.
 */
package com.torrovo.kline.config

class SarLayerConfigs: LayerConfigs<SarIndexConfig> {
    override var indexLineWidth: Float = 3f
    override var indexFormatter: ((indexValue: Double, precision: Int) -> String)? = null
    override var indexConfig: SarIndexConfig = SarIndexConfig(0.02, 0.2)
    override var indexColors: List<Int> = DEFAULT_INDEX_COLORS
}
