/*
 * Parameterless marker type that lets BbiLayerConfigs satisfy the IndexConfig bound.
 */
package com.torrovo.kline.config

class BbiIndexConfig : IndexConfig
