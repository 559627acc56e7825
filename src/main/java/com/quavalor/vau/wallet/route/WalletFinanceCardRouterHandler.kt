/*
 * Ignores the request's contents and emits the finance tab event, then the finance card event
 * through tryEmitShared.
 */
package com.quavalor.vau.wallet.route

import com.quavalor.hrouter.interceptor.RouterRequest
import unnamed.FinanceCardEvent
import unnamed.FinanceTabEvent
import unnamed.FlowCache
import unnamed.RouterInterceptor

class WalletFinanceCardRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        FlowCache.tryEmit(FinanceTabEvent)
        FlowCache.tryEmitShared(FinanceCardEvent)
    }
}
