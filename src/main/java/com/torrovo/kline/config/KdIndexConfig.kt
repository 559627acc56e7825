/*
 * Holds two mutable integer parameters, k and d, for the KD indicator.
 */
package com.torrovo.kline.config

data class KdIndexConfig(var k: Int, var d: Int) : IndexConfig
