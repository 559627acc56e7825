/*
 * Holds one DepositMethodObj; obj defaults to null, so FundDetailRetryBean() needs no arguments.
 */
package cn.com.torrovo.profile.bean.manageFundsDetails

import cn.com.torrovo.page.deposit.data.DepositMethodObj

data class FundDetailRetryBean(
    var obj: DepositMethodObj? = null
)
