/*
 * Holds two mutable integer parameters, n and m, for the DMI indicator.
 */
package com.torrovo.kline.config

data class DmiIndexConfig(var n: Int, var m: Int) : IndexConfig
