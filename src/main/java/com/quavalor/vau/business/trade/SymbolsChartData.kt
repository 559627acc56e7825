/*
 * A response carrying two non-null KChartBean values, obj and data, beside the BaseBean fields.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class SymbolsChartData(
    val obj: KChartBean,
    val data: KChartBean
): BaseBean()
