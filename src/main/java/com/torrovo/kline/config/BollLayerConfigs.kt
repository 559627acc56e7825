/*
 * Bollinger layer settings: indexConfig starts at day 20 and width 2, and indexFormatter starts
 * null.
 */
package com.torrovo.kline.config

class BollLayerConfigs : LayerConfigs<BollIndexConfig> {
    override var indexFormatter: ((value: Double, accuracy: Int) -> String)? = null
    override var indexLineWidth = DEFAULT_INDEX_LINE_WIDTH
    override var indexConfig = BollIndexConfig(20, 2f)
    override var indexColors = DEFAULT_INDEX_COLORS
}
