/*
 * Configures one moving-average line by its period length in days, stored as day.
 */
package com.torrovo.kline.config

data class MaOneIndexConfig(var day: Int) : IndexConfig
