/*
 * Single mutable day parameter; data-class equality compares only it.
 */
package com.torrovo.kline.config

data class CciIndexConfig(var day: Int) : IndexConfig
