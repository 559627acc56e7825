/*
 * Opens the withdraw flow through an AccountSelectorService found by ServiceLocator, using
 * withdraw parameters from the request.
 */
package com.quavalor.vau.wallet.route

import androidx.fragment.app.FragmentActivity
import com.quavalor.hrouter.interceptor.RouterRequest
import unnamed.AccountSelectorService
import unnamed.RouterInterceptor
import unnamed.RouterParamParser
import unnamed.ServiceLocator

class WalletWithdrawRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        val params = RouterParamParser.fromRequest(request).withdrawParams() ?: return
        // The context must be a FragmentActivity because it serves as both the activity and the
        // lifecycle owner, and any other type ends the handler.
        val context = RouterParamParser.resolveContext(request) as? FragmentActivity ?: return
        // If no service resolves, the call is skipped silently.
        ServiceLocator.resolve(AccountSelectorService::class.java)?.openWithdraw(
            activity = context,
            lifecycleOwner = context,
            accountId = params.accountId(),
            currency = params.currency(),
            amount = params.amount(),
            withdrawMethodId = params.accountId()
        )
    }
}
