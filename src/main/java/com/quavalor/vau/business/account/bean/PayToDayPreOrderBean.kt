/*
 * Adds a nullable data field to BaseBean, and the generated equals and hashCode compare only data,
 * not BaseBean's fields.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class PayToDayPreOrderBean(
        var data : PayToDayPreOrderData?
): BaseBean()
