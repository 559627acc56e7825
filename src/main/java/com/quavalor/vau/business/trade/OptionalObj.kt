/*
 * An open base type carrying one product code, empty by default.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
open class OptionalObj {
    var prodCode: String = ""
}
