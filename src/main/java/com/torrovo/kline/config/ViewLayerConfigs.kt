/*
 * Extends LayerConfigs with a mutable Float heightRatio property.
 */
package com.torrovo.kline.config

interface ViewLayerConfigs<T: IndexConfig>: LayerConfigs<T> {
    var heightRatio: Float
}
