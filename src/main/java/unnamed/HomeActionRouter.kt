/*
 * Maps numeric function ids to actions that run against a PageView, and most of these actions
 * navigate somewhere and then dismiss the view. Callers look up an id in getActionMap and invoke
 * its PageAction with the view. Some actions dismiss at once, while others wait for the view to be
 * ready, for a network response or for dismissal to finish. requireUnlock separately reads the
 * stored security settings and either allows the caller to continue or launches an unlock screen.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.common.account.data.AccountHomeData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.page.setting.activity.ConfigAndUnlockActivity

/**
 * 首页弹层动作路由
 */
class HomeActionRouter {

    /**
     * Shared by ids 29 and 115, so both emit AccountEvent and then dismiss.
     */
    private val dismissHandler = PageAction<Any> {
        trackAndDismiss(it)
    }

    fun requireUnlock(
        context: Context,
        source: String
    ): Boolean {
        // Returns true, meaning no unlock is needed, when the security state reads 0 (the default
        // passed is 0) or the internationalization switch is on.
        if (SpManager.getSecuritySetState(0) == 0 || SpManager.isInternationalizationSwitch()) {
            return true
        }
        // State 1 launches pattern unlock and state 2 launches fingerprint unlock. Any other value
        // launches nothing but still returns false.
        when (SpManager.getSecurityOpenSetState()) {
            1 -> {
                ConfigAndUnlockActivity.startActivityWithParams(
                    context,
                    "unlock",
                    "pattern",
                    null,
                    source
                )
                UnlockMonitor.onUnlockLaunched()
            }

            2 -> {
                ConfigAndUnlockActivity.startActivityWithParams(
                    context,
                    "unlock",
                    "finger_print",
                    null,
                    source
                )
                UnlockMonitor.onUnlockLaunched()
            }
        }
        return false
    }

    // Actions keyed by function id
    fun getActionMap(): Map<Int, PageAction<Any>> {
        // Each call builds a new map with fresh lambdas. Id 16 runs an action that does nothing,
        // so the view stays open.
        return mapOf(
            16 to PageAction { noOp(it) },
            17 to PageAction { shareAndDismiss(it) },
            18 to PageAction { runWhenReady(this, it) },
            29 to dismissHandler,
            115 to dismissHandler,
            35 to PageAction { openProfile(it) },
            88 to PageAction { checkAccountAndDeposit(it) },
            301 to PageAction { openWithdrawResult(it) },
            600 to PageAction { openHtmlPage(it) }
        )
    }

    private fun noOp(pageView: PageView) {}

    private fun trackAndDismiss(pageView: PageView) {
        FlowCache.tryEmitShared(AccountEvent)
        pageView.dismiss()
    }

    private fun shareAndDismiss(pageView: PageView) {
        (pageView.getContext() as? AppCompatActivity)?.let {
            ShareManager.shareDefault(it)
        }
        pageView.dismiss()
    }

    private fun runWhenReady(
        router: HomeActionRouter,
        pageView: PageView
    ) {
        // Defers loadAccountHome into whenReady instead of calling it directly.
        pageView.whenReady {
            router.loadAccountHome(pageView)
        }
    }

    fun loadAccountHome(pageView: PageView) {
        val map = HashMap<String, Any>()
        map["mt4AccountId"] = UserSession.getAccountId()
        map["type"] = "3"
        // isDemoAccount is sent as "1" for a demo session and "0" for a live one. If the session
        // is neither, the key is left out.
        when {
            UserSession.isDemoAccount() -> map["isDemoAccount"] = "1"
            UserSession.isLiveAccount() -> map["isDemoAccount"] = "0"
        }
        // The request runs on pageView.scope with a loading indicator. Success goes to the
        // refer-friend handler, and any error only dismisses the view.
        launchRequest(
            scope = pageView.scope,
            request = { ApiClient5.getApiService().getAccountHome(map) },
            onSuccess = { onReferFriendResponse(pageView, it) },
            onError = { onErrorDismiss(pageView, it) },
            showLoading = true
        )
    }

    private fun openProfile(pageView: PageView) {
        AppRouter.navigate("/home/profile")
        pageView.dismiss()
    }

    private fun checkAccountAndDeposit(pageView: PageView) {
        // A logged-out user only gets the view dismissed.
        if (!UserSession.isLoggedIn()) {
            pageView.dismiss()
            return
        }
        when {
            // Non-live accounts open the deposit web page and dismiss the view. Live accounts keep
            // the view open and show either the supervised or the regular deposit flow, depending
            // on the stored tier.
            !UserSession.isLiveAccount() -> {
                HtmlUrlHelper.openPage(
                    pageView.getContext(),
                    AccountAction2.DEPOSIT
                )
                pageView.dismiss()
            }

            SpManager.isSupervisedTier() -> pageView.showSupervisedDeposit()
            else -> pageView.showDeposit()
        }
    }

    private fun openWithdrawResult(pageView: PageView) {
        pageView.dismissThen {
            // The web page opens only inside dismissThen, with the push parameter's order code,
            // passed through orDefault, sent as orderNumber.
            val extras = hashMapOf("orderNumber" to (pageView.getPushParam()?.getOrderCode().orDefault()))
            HtmlUrlHelper.openPage(
                pageView.getContext(),
                AccountAction2.WITHDRAW_RESULT,
                null,
                extras
            )
        }
    }

    private fun openHtmlPage(pageView: PageView) {
        if (!UserSession.isLoggedIn()) {
            // A logged-out user gets a login-required event, and the view stays open.
            FlowCache.tryEmit(LoginRequiredEvent)
            return
        }
        val path = pageView.getPushParam()?.getPath()
        // With a null or empty path nothing opens, and the view stays open.
        if (path.isNullOrEmpty()) {
            return
        }
        // The page URL is the wallet base URL followed by the push path.
        NewHtmlActivity.openPage(
            pageView.getContext(),
            ServerUrlConfig.getWalletUrl() + path,
            ""
        )
        pageView.dismiss()
    }

    private fun onReferFriendResponse(
        pageView: PageView,
        response: ApiResponse<AccountHomeData.Obj>
    ) {
        // A failed response only dismisses the view. On success the refer-friend URL from myHome
        // is opened first, and then the view is dismissed.
        if (!response.isSuccess()) {
            pageView.dismiss()
            return
        }
        NewHtmlActivity.openPage(
            pageView.getContext(),
            response.data()?.myHome?.referFriendUrl.orDefault()
        )
        pageView.dismiss()
    }

    private fun onErrorDismiss(
        pageView: PageView,
        e: Throwable?
    ) {
        // The error is not shown to the user, and the view is simply dismissed.
        pageView.dismiss()
    }
}
