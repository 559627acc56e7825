/*
 * Holds payment card fields as nullable strings, all null by default; implementing Serializable
 * allows Java serialization of instances.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CreditDetailObj(
    var cardType: String? = null,
    var preFourNum: String? = null,
    var lastFourNum: String? = null,
    var cvv: String? = null,
    var expireDate: String? = null,
    var cardHolder: String? = null
): Serializable
