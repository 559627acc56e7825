package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

/**
 * Description: Demo account item; carries account fundamentals
 * and a flag for whether full details are currently shown.
 */
@Keep
data class DemoAccountItem(
    var mt4AccountId: String?, // MT account ID
    var mt4AccountType: String?, // MT account type
    var accountTypeName: String?, // Account type name
    var accountServer: String?, // Account server
    var currency: String?, // Currency
    var equity: String?, // Equity
    var leverage: String?, // Leverage
    var platFrom: String?, // Trading platform
    var accountRegion: String?, // Account region
    var showAccountInfo: Boolean = false, // Whether to show extended account info
)
