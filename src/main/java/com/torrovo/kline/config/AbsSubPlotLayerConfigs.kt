/*
 * Base for sub-plot layer configs: shared line width and colour defaults, plus a height ratio
 * whose every assignment sets KLineRunTimeConfigs.enabled to true.
 */
package com.torrovo.kline.config

import com.torrovo.kline.KLineRunTimeConfigs

abstract class AbsSubPlotLayerConfigs<T : IndexConfig> : ViewLayerConfigs<T> {
    override var heightRatio: Float = 1.0f
        set(value) {
            field = value
            KLineRunTimeConfigs.enabled = true
        }
    override var indexLineWidth = DEFAULT_INDEX_LINE_WIDTH
    override var indexColors = DEFAULT_INDEX_COLORS
}
