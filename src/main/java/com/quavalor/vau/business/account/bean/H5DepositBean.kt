/*
 * Wraps nullable H5DepositData on top of BaseBean, so the URL is reached as data?.obj?.h5Url.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class H5DepositBean(
    val data: H5DepositData?
) : BaseBean()
