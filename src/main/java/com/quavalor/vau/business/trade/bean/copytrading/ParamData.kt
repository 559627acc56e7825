/*
 * Groups seven nullable values, each defaulting to null, so callers can set any subset by name.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import androidx.annotation.Keep

@Keep
data class ParamData(val zone:String? = null, val txnSta: String? = null, val state: Int?=null,
                     val mt4: Int?=null, val userid: String? = null, val userId: String? = null, val token: String? = null)
