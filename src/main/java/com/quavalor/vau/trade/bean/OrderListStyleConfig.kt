/*
 * Holds the position list's item style and which of four action buttons are switched on, all read
 * from account-scoped storage. loadConfig builds the config from stored values or their defaults,
 * then passes it through limitActiveSwitches and then normalize. Each of those two mutates and
 * returns the same instance, and each may write the default switches back to storage. normalize
 * acts only when isEnabled holds, so if the user is logged out or SpManager.isSupervised is false,
 * the stored close-by choice is kept.
 */
package com.quavalor.vau.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.storage.SpManager
import unnamed.UserSession

@Keep
data class OrderListStyleConfig(
    var styleType: Int,
    var reverseSwitch: Boolean,
    var tpSlSwitch: Boolean,
    var closeBySwitch: Boolean,
    var partiallyCloseSwitch: Boolean
) {
    companion object {
        private const val MAX_BUTTON_COUNT = 3

        fun loadConfig(): OrderListStyleConfig {
            // styleType is cast through Number, so any stored numeric type becomes an Int; every
            // switch defaults to on except close-by.
            val config = OrderListStyleConfig(
                styleType = (SpManager.getAccountScopedValue("open_position_item_style", 0) as Number).toInt(),
                reverseSwitch = SpManager.getAccountScopedValue("open_position_btn_reverse", true) as Boolean,
                tpSlSwitch = SpManager.getAccountScopedValue("open_position_btn_tpsl", true) as Boolean,
                closeBySwitch = SpManager.getAccountScopedValue("open_position_btn_close_by", false) as Boolean,
                partiallyCloseSwitch = SpManager.getAccountScopedValue("open_position_btn_partially_close", true) as Boolean,
            )
            // Limiting runs first: with all four switches on, the count of 4 exceeds 3, so the
            // defaults are applied and saved before normalize sees the config.
            return normalize(limitActiveSwitches(config))
        }

        // When enabled, close-by is never shown; a config with only close-by falls back to the defaults.
        fun normalize(config: OrderListStyleConfig): OrderListStyleConfig {
            if (!isEnabled()) return config
            if (config.closeBySwitch
                && !config.reverseSwitch
                && !config.tpSlSwitch
                && !config.partiallyCloseSwitch
            ) {
                config.reverseSwitch = true
                config.tpSlSwitch = true
                config.partiallyCloseSwitch = true
                config.closeBySwitch = false
                SpManager.saveAccountScopedValue("open_position_btn_reverse", true)
                SpManager.saveAccountScopedValue("open_position_btn_tpsl", true)
                SpManager.saveAccountScopedValue("open_position_btn_partially_close", true)
                SpManager.saveAccountScopedValue("open_position_btn_close_by", false)
                return config
            }
            // In this branch close-by is cleared only on the returned instance, while storage
            // keeps the saved value.
            config.closeBySwitch = false
            return config
        }

        // More than MAX_BUTTON_COUNT active buttons resets the switches to the defaults.
        fun limitActiveSwitches(config: OrderListStyleConfig): OrderListStyleConfig {
            // Only the case with all four switches on can exceed MAX_BUTTON_COUNT.
            if (listOf(
                    config.reverseSwitch,
                    config.tpSlSwitch,
                    config.closeBySwitch,
                    config.partiallyCloseSwitch
                ).count { it } <= MAX_BUTTON_COUNT
            ) return config
            config.reverseSwitch = true
            config.tpSlSwitch = true
            config.closeBySwitch = false
            config.partiallyCloseSwitch = true
            SpManager.saveAccountScopedValue("open_position_btn_reverse", true)
            SpManager.saveAccountScopedValue("open_position_btn_tpsl", true)
            SpManager.saveAccountScopedValue("open_position_btn_close_by", false)
            SpManager.saveAccountScopedValue("open_position_btn_partially_close", true)
            return config
        }

        fun isEnabled(): Boolean = UserSession.isLoggedIn() && SpManager.isSupervised()
    }

}
