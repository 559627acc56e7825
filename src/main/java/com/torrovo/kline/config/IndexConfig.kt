/*
 * Marker interface with no members that bounds the type parameter of LayerConfigs.
 */
package com.torrovo.kline.config

interface IndexConfig
