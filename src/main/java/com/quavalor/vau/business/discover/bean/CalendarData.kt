/*
 * Wraps a non-null CalendarObj and implements Serializable so instances can go through Java
 * serialization.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CalendarData(
    val obj: CalendarObj
) : Serializable
