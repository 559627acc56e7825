/*
 * Holds one calendar entry in mutable fields: nullable strings that default to empty and two
 * integers that default to 0. The class is Java Serializable.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CalendarObjFinindex(
    var dataId:String? = "",
    var title: String? = "",
    var country: String? = "",
    var countryEn: String?   = "",
    var countryImg: String? = "",
    var actualVal: String? = "",
    var previous: String? = "",
    var consensus: String? = "",
    var unit: String? ="",
    var star: Int =0,
    var timeShow: String? ="",
    var isRemind: Int =0,
    var importance: String? = ""
): Serializable {}
