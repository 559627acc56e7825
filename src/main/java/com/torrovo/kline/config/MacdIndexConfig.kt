/*
 * Holds the three MACD periods as mutable integers, with a custom toString.
 */
package com.torrovo.kline.config

data class MacdIndexConfig(
    var short: Int,
    var long: Int,
    var avg: Int
)  :IndexConfig{
    override fun toString(): String {
        return "MacdIndexConfig(short=$short, long=$long, avg=$avg)"
    }


}
