package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

/**
 * 用户账户数据
 */
@Keep
data class AccountItem(
    var userId: String?,        // 用户ID
    var token: String?,        // 账号token
    var email: String?,               // 邮箱
    var bindingEmail: Boolean?,      // 是否绑定了邮箱
    var havingAccount: Boolean?,       // 是否有交易账号
    var havingDemoAccount: Boolean?,       // 是否有模拟账号
    var havingStAccount: Boolean?,//是否有综合账户
    var havingAuditWritesStAccount: Boolean?,//是否有通过审核的综合账户
    var isAppraisal: Boolean?,//是否为估值账户
    var showStAccount: Boolean?,//是否展示新增综合账户弹窗
    var demoAccountNum: String?,
    var listTradingAccount: List<AccountTradeBean>?,//真实账户
    var listRebateAccount: List<AccountTradeBean>?,//佣金账户
    var havingValidStAccount: Boolean?, //是否存在合法综合账户
    var havingPerpAccount: Boolean? = null, //是否有永续账户
    var havingAuditWritesPerpAccount: Boolean? = null, //是否有通过审核的永续账户
    var havingValidPerpAccount: Boolean? = null, //是否存在合法永续账户
    var openedMasterAccount: Boolean? = null, //是否开启母账户
)
