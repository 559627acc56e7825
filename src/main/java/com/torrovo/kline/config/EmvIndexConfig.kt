/*
 * Holds two mutable integer parameters, m1 and m2, for the EMV indicator.
 */
package com.torrovo.kline.config

data class EmvIndexConfig(var m1: Int, var m2: Int) : IndexConfig
