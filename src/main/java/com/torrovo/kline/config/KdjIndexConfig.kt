/*
 * Holds three mutable integer parameters for the KDJ indicator: day, k and d.
 */
package com.torrovo.kline.config

data class KdjIndexConfig(var day: Int, var k: Int, var d: Int) : IndexConfig
