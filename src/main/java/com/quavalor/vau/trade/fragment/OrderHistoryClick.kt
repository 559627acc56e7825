/*
 * Click handler for the order history icon that sends logged-out users to the password login route
 * and logged-in users to the order history route.
 */
package com.quavalor.vau.trade.fragment

import android.view.View
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.TradeEventLogger
import unnamed.UserSession

class OrderHistoryClick : (View) -> Unit {
    override fun invoke(view: View) {
        if (!UserSession.isLoggedIn) {
            // The logged-out path logs a no-login reason and returns before the Sensors event.
            TradeEventLogger.trackHistoryIconClick("no login")
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        TradeEventLogger.trackOrderHistoryClick()
        RouterLauncher.postOpen("/trade/orderHistory")
        SensorsTracker.trackDefault("OrderPage_HistoryIcon_Click")
    }
}
