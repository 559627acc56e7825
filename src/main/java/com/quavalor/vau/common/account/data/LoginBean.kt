/*
 * Its generated equals and hashCode compare only data, not anything inherited from BaseBean.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class LoginBean(
    var data: LoginDataBean?,
) : BaseBean()
