/*
 * Lists account kinds with their string values; LIVE carries CONTRACT, not its own name.
 */
package com.quavalor.vau.business.account

import androidx.annotation.Keep

@Keep
enum class AccountType(val value: String) {
    COPY("COPY"), LIVE("CONTRACT") ,FUNDING("FUNDING"), PERPETUAL("PERPETUAL")
}
