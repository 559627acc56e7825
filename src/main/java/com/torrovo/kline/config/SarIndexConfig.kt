package com.torrovo.kline.config

/**
 * SarLayerConfigs passes 0.02 and 0.2, the defaults noted on each field.
 */
data class SarIndexConfig(
    /** 加速因子的增量。        默认值为0.02。*/
    var increment: Double,
    /** 加速因子的最大值。      默认值为0.2。*/
    var max: Double
): IndexConfig
