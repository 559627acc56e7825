/*
 * Opens the earn screen through EarnNavigator, using nothing from the request, not even a context.
 */
package com.quavalor.vau.wallet.route

import com.quavalor.hrouter.interceptor.RouterRequest
import unnamed.EarnNavigator
import unnamed.RouterInterceptor

class WalletFinanceEarnRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        EarnNavigator.openEarn()
    }
}
