/*
 * Models a payment-accounts response whose data wraps a nullable list of commission payment
 * accounts. Each account is a ShowItemValueProvider, so it can be shown as an item by its account
 * ID.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep
import unnamed.ShowItemValueProvider
import unnamed.ifNull

@Keep
data class PaymentAccountsData(
    val code: String?,
    val `data`: Data?,
    val msg: String?
) {
    @Keep
    data class Data(
        val commissionPaymentAccountList: List<CommissionPaymentAccount>?
    )

    @Keep
    data class CommissionPaymentAccount(
        val accountDealType: Int?,
        val accountId: String?,
        val currency: String?,
        val platform: String?,
        val serverId: Int?
    ): ShowItemValueProvider {
        /**
         * accountId is a String?, so ifNull is what yields the non-null String this override must
         * return.
         */
        override fun getShowItemValue(): String {
            return accountId.ifNull()
        }
    }
}
