/*
 * Pairs mutable, non-null lists of CalendarObjFinindex entries and ProductNewData items.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep
import cn.com.torrovo.home.bean.calendar.CalendarObjFinindex

@Keep
data class ProductItemObjData(
    val finIndex: MutableList<CalendarObjFinindex>,
    val productNews:  MutableList<ProductNewData>
)
