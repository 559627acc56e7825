/*
 * BaseBean response whose data nests DepositDataData, which in turn holds DepositDataObj.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class DepositFundData(
    val data: DepositDataData?

):BaseBean()
