/*
 * Wraps a nullable list of CouponOutDateObj entries in the obj field.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class CouponOutDateData(
    var obj: List<CouponOutDateObj>?
) {
}
