/*
 * Wraps a list of contact entries; obj starts null rather than as an empty list.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class CSContactusData {

    var obj: List<CSContactusObj>? = null
}
