/*
 * Holds a code and name pair; both default to null, so CSConsultItem() needs no arguments.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class CSConsultItem(var code:String?=null,var name:String?=null)
