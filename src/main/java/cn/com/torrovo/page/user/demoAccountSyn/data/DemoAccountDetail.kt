/*
 * Describes one demo account, keeping every value as a nullable string, including numeric-looking
 * ones such as equity, margin, balance and leverage, and the archive flag.
 */
package cn.com.torrovo.page.user.demoAccountSyn.data

import androidx.annotation.Keep

/**
 * showAccountInfo is the only non-nullable field and is false unless a caller passes it.
 */
@Keep
data class DemoAccountDetail(
    var mt4AccountId: String?,
    var mt4AccountType: String?,
    var accountTypeName: String?,
    var accountServer: String?,
    var currency: String?,
    var equity: String?,
    var isArchive: String?,
    var margin: String?,
    var balance: String?,
    var leverage: String?,
    var platFrom: String?,
    var showAccountInfo: Boolean = false,
)
