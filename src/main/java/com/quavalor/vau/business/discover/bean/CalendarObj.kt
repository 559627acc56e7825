/*
 * Holds an optional list of CalendarObjFinindex entries and, like CalendarData, implements
 * Serializable.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CalendarObj(
    val finIndexs: List<CalendarObjFinindex>? = null
) : Serializable
