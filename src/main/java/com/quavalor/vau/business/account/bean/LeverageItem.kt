/*
 * One leverage option: leverage defaults to null, defaultShowFlag to false.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class LeverageItem(var leverage: String? = null,val defaultShowFlag:Boolean?=false)
