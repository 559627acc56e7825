/*
 * Emits only the finance tab event through FlowCache; unlike the finance card handler, it emits no
 * shared event.
 */
package com.quavalor.vau.wallet.route

import com.quavalor.hrouter.interceptor.RouterRequest
import unnamed.FinanceTabEvent
import unnamed.FlowCache
import unnamed.RouterInterceptor

class WalletFinanceRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        FlowCache.tryEmit(FinanceTabEvent)
    }
}
