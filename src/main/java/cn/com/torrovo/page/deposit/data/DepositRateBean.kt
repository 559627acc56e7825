/*
 * Response wrapper based on BaseData. Its nullable data carries the deposit rate payload.
 */
package cn.com.torrovo.page.deposit.data

import cn.com.torrovo.common.base.BaseData

data class DepositRateBean(
    var data: DepositRateObj?
) : BaseData()
