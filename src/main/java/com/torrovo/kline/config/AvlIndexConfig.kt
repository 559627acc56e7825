/*
 * Parameterless marker type that lets AvlLayerConfigs satisfy the IndexConfig bound.
 */
package com.torrovo.kline.config

class AvlIndexConfig : IndexConfig
