/*
 * One country filter entry; every property is nullable and defaults to null.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class FiltersCountryObj (
 var parentCode:Any?=null,
 var areaCode:String?=null,
 var areaName:String?=null
)
