/*
 * Holds optional payment account details plus a fee percentage defaulting to 0, a scope defaulting
 * to 1 and an empty message.
 */
package unnamed

data class AgentLinkFormDraft(
    val paymentAccount: String? = null,                 // 收款账号
    val paymentAccountCurrency: String? = null,         // 收款账户币种（可为空）
    val paymentAccountSid: String? = null,              // 收款绑定账户Sid（可为空）
    val feePercentage: Int = 0,                         // 分佣比例
    val scope: Int = 1,                                 // 风控Scope，默认1
    val message: String = ""
) {
    companion object
}
