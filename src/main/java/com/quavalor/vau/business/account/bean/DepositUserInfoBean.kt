/*
 * Wraps the nullable DepositUserInfoData payload in a BaseBean response type.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class DepositUserInfoBean(
    val data: DepositUserInfoData?
) : BaseBean()
