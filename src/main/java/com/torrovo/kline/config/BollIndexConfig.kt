/*
 * Mutable day and width parameters; as a data class, equality compares both.
 */
package com.torrovo.kline.config

data class BollIndexConfig(var day: Int, var width: Float) : IndexConfig {

}
