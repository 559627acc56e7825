/*
 * An open type pairing a product code with a base symbol, both empty by default.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
open class OptionalObjV2{
    var prodCode: String = ""
    var baseSymbol: String = ""
}
