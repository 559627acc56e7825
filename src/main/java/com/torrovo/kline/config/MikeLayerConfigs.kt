/*
 * Mike overlay settings implementing LayerConfigs directly, with period 12, line width 2 and the
 * shared default index colors.
 */
package com.torrovo.kline.config

/**
 * desc：Mike指标配置类
 */
class MikeLayerConfigs :LayerConfigs<MikeIndexConfig>{

    override var indexConfig: MikeIndexConfig =MikeIndexConfig(
        12,
    )

    override var indexFormatter: ((Double, Int) -> String)? = null

    override var indexLineWidth: Float = 2f

    override var indexColors: List<Int> = DEFAULT_INDEX_COLORS


}
