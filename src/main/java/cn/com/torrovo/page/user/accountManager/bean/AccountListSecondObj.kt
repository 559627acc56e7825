/*
 * Groups the rebate, trading and StAccMarginData.Data account lists of one response; any of the
 * three lists may be null.
 */
package cn.com.torrovo.page.user.accountManager.bean

import cn.com.torrovo.ui.common.StAccMarginData

data class AccountListSecondObj (
    var listRebateAccount: MutableList<AccountIBSecondDetail>?,
    var listTradingAccount: MutableList<AccountTradeSecondDetail>?,
    var listStAccount: MutableList<StAccMarginData.Data>?,
)
