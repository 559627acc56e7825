/*
 * Wraps the account list; the property is non-null but may be empty.
 */
package cn.com.torrovo.profile.stProfile.model

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class CommissionPaymentAccountData(
    val commissionPaymentAccountList: ArrayList<CommissionPaymentAccount>
)
