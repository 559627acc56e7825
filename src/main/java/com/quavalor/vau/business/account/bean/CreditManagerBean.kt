/*
 * Extends BaseBean and adds a nullable CreditManagerData payload named data.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class CreditManagerBean(
    var data: CreditManagerData?
): BaseBean()
