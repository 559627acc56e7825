/*
 * Default EMA style: three EMA lines over 5, 10 and 20 periods, drawn 2 wide, with no value
 * formatter.
 */
package com.torrovo.kline.config

class EmaLayerConfigs: LayerConfigs<EmaIndexConfig> {
    override var indexFormatter: ((value: Double, source: Int) -> String)? = null

    override var indexLineWidth = 2f

    override var indexConfig = EmaIndexConfig(
        listOf(
            EmaOneIndexConfig(5),
            EmaOneIndexConfig(10),
            EmaOneIndexConfig(20))
    )

    /**
     * Uses the same DEFAULT_INDEX_COLORS as the MA layer, and getIndexColor wraps positions over
     * this list.
     */
    override var indexColors: List<Int> = DEFAULT_INDEX_COLORS
}
