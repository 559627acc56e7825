/*
 * Extends BaseBean with a reassignable, nullable LoginObjBean payload in data.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class ThirdPartyLoginBean(
    var data: LoginObjBean?
) : BaseBean()
