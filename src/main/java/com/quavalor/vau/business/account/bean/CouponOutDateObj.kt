/*
 * Holds a user id, a name and an integer type, all nullable with no defaults.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class CouponOutDateObj(
    var userId: String?,
    var name: String?,
    var type: Int?
) {
}
