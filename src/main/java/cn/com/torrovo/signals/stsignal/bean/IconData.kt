/*
 * Holds four named lists of strings, and each one defaults to an empty list when the constructor
 * omits it.
 */
package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

@Keep
data class IconData(
    val awesomeNinja:List<String> = arrayListOf(),
    val longTermWinner:List<String> = arrayListOf(),
    val monthStar:List<String> = arrayListOf(),
    val steadyWinner:List<String> = arrayListOf()
)
