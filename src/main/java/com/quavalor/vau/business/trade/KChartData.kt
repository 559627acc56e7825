package com.quavalor.vau.business.trade

import androidx.annotation.Keep

/**
 * Wrapper exposing a KChart as its required, read-only data property.
 */
@Keep
class KChartData(val data: KChart)
