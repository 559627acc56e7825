/*
 * Groups the seven overlay layer configurations used on the main chart; three are reassignable
 * vars, four are fixed vals.
 */
package com.torrovo.kline.config

data class MainIndexConfig(
    var sarLayerConfig: SarLayerConfigs,
    val bollLayerConfig: BollLayerConfigs,
    var maLayerConfig: MaLayerConfigs,
    var emaLayerConfig: EmaLayerConfigs,
    val avlLayerConfigs: AvlLayerConfigs,
    val bbiLayerConfigs: BbiLayerConfigs,
    val mikeLayerConfigs: MikeLayerConfigs
) : IndexConfig
