/*
 * Wraps a strategy chart response: a status code, nullable chart data and an optional message.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StrategyDetailsChartResBean(val code: Int, val data: StrategyDetailsChartData?, val message: String? = null)
