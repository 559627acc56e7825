/*
 * Holds an optional list of country filter entries, null by default.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class FiltersCountryData(var obj:List<FiltersCountryObj>?=null)
