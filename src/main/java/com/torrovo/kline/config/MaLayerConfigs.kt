/*
 * Default MA style: three moving-average lines over 5, 10 and 20 periods, drawn 2 wide, with no
 * value formatter and colors taken from DEFAULT_INDEX_COLORS.
 */
package com.torrovo.kline.config

/**
 * 默认的MA线配置
 */
class MaLayerConfigs : LayerConfigs<MaIndexConfig> {
    override var indexFormatter: ((value: Double, source: Int) -> String)? = null

    override var indexLineWidth = 2f

    override var indexConfig = MaIndexConfig(
        listOf(
            MaOneIndexConfig(5),
            MaOneIndexConfig(10),
            MaOneIndexConfig(20)
        )
    )

    /**
     * MA的默认颜色列表
     */
    override var indexColors: List<Int> = DEFAULT_INDEX_COLORS
}
