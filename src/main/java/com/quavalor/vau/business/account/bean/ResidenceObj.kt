/*
 * Groups a list of residence entries under one letterName. Both fields are exposed as plain Java
 * fields.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
class ResidenceObj {
    @JvmField
    var letterName: String? = null
    @JvmField
    var list: List<ResidenceObjList>? = null
}
