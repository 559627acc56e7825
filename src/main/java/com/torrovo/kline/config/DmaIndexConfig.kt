/*
 * Holds three mutable integer parameters for the DMA indicator: m1, m2 and m3.
 */
package com.torrovo.kline.config

data class DmaIndexConfig(var m1: Int, var m2: Int, var m3: Int) : IndexConfig
