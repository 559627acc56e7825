/*
 * Adds an optional GetVerificationCodeObj payload, held in data, to whatever BaseBean declares.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class GetVerificationCodeBean : BaseBean() {
    var data: GetVerificationCodeObj? = null
}
