/*
 * Holds the WR index period as one mutable day count.
 */
package com.torrovo.kline.config

data class WrIndexConfig(var day: Int) : IndexConfig
