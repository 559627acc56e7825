/*
 * Describes one serializable commission payment account; only accountId is non-null, and list
 * displays show it.
 */
package cn.com.torrovo.profile.stProfile.model

import androidx.annotation.Keep

import java.io.Serializable

import unnamed.ShowItemValueProvider

@Keep
data class CommissionPaymentAccount(
    val accountDealType: Int?,
    val accountId: String,
    val currency: String?,
    val platform: String?,
    val serverId: Int?
) : Serializable, ShowItemValueProvider {

    /**
     * Returns accountId unchanged, so accounts sharing an id display identically.
     */
    override fun getShowItemValue(): String {
        return accountId
    }
}
