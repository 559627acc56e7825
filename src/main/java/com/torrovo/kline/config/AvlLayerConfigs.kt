/*
 * AVL layer settings: indexFormatter starts null, and line width and colours come from the shared
 * defaults.
 */
package com.torrovo.kline.config

class AvlLayerConfigs : LayerConfigs<AvlIndexConfig> {
    override var indexFormatter: ((value: Double, accuracy: Int) -> String)? = null
    override var indexLineWidth = DEFAULT_INDEX_LINE_WIDTH
    override var indexConfig = AvlIndexConfig()
    override var indexColors = DEFAULT_INDEX_COLORS
}
