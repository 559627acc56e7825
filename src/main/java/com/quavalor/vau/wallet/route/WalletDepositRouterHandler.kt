/*
 * Opens the deposit action page, passing the account id, trade type, trading flag and source from
 * the request as page parameters.
 */
package com.quavalor.vau.wallet.route

import com.quavalor.hrouter.interceptor.RouterRequest
import unnamed.AccountAction
import unnamed.HtmlUrlHelper
import unnamed.RouterInterceptor
import unnamed.RouterParamParser

class WalletDepositRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        // Only a missing context stops the handler; the four values go to buildParams as parsed,
        // unchecked here.
        val context = RouterParamParser.resolveContext(request) ?: return
        val params = RouterParamParser.fromRequest(request)
        HtmlUrlHelper.openPage(
            context,
            AccountAction.DEPOSIT,
            HtmlUrlHelper.buildParams(
                params.accountId(),
                params.tradeType(),
                params.isTrading(),
                params.source()
            )
        )
    }
}
