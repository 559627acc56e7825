/*
 * Wraps a single nullable string, obj, which stays null until it is set.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
class RegisterJsonData {
    var obj: String? = null
}
