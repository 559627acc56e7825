/*
 * Configures one EMA line by its period length in days, stored as day.
 */
package com.torrovo.kline.config

data class EmaOneIndexConfig(var day: Int) : IndexConfig
