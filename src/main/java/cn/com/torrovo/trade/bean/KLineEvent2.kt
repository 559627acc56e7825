/*
 * Groups a chosen interval with two mutable indicator lists as one Serializable value.
 */
package cn.com.torrovo.trade.bean

import java.io.Serializable

import unnamed.gf1
import unnamed.if1

data class KLineEvent2(
    var selectedInterval: String,
    var mainIndicatorList: MutableList<gf1>,
    var subIndicatorList:MutableList<if1>
) : Serializable
