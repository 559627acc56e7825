/*
 * Routes page action codes and account-opening states to navigation targets. getHandlers maps
 * integer codes to PageAction lambdas. Each lambda checks the login state or
 * SpManager.isSupervisedTier, then opens a router path, hands off to a CardOpenNavigator from
 * ServiceLocator, or tells the PageView to finish or show its fallback. openAuthCenterByToken
 * posts the session token, receives an MT4AccountTypeObj and passes it to openAccountByType, which
 * branches on regulator, applyTpe and stepStr to pick the screen and step index. Most branches end
 * with view.complete(backToComplete) or view.finish() once navigation has been requested.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import cn.com.torrovo.data.event.TokenErrorEvent

class AccountActionHandler {

    /**
     * Returns the handler for each predefined page action code.
     */
    fun getHandlers(): Map<Int, PageAction> {
        // A new map is built on every call; codes 15 and 116 share the single pushHandler
        // instance, while the other codes get fresh lambdas.
        return mapOf(
            Pair(15, pushHandler),
            Pair(116, pushHandler),
            Pair(20, PageAction { view -> handleAccountAction(view) }),
            Pair(30, PageAction { view -> onAccountChecked(view) }),
            Pair(43, PageAction { view -> onOpenAuthCenter(view) }),
            Pair(101, PageAction { view -> handleLoginPage(view) }),
            Pair(124, PageAction { view -> onKycAuth(view) }),
            Pair(205, PageAction { view -> onKycPlusAuth(view) }),
            Pair(302, PageAction { view -> onOpenAccount(view) })
        )
    }

    private val pushHandler: PageAction = PageAction { view -> handlePushParam(view) }

    private fun handlePushParam(view: PageView) {
        val pushParam: PushParam? = view.getPushParam()
        // The default true is passed when pushParam or its isAllowClosePage is null.
        val closePageEnable: Boolean = ConfigUtils.getBooleanValue(pushParam?.isAllowClosePage, true)
        view.setCloseAction(closePageEnable) { navigateAccountManager() }
    }

    private fun navigateAccountManager() {
        RouterLauncher.openSync("/account/account_manager")
    }

    private fun handleAccountAction(view: PageView) {
        // Login is checked before tier, so a logged-out user gets LoginRequiredEvent and a
        // finished page, and never reaches the supervised flow.
        if (!UserSession.isLogin()) {
            FlowCache.tryEmit(LoginRequiredEvent)
            view.finish()
            return
        }
        if (SpManager.isSupervisedTier) {
            view.openSupervisedFlow()
            return
        }
        view.showFallback()
    }

    private fun onAccountChecked(view: PageView) {
        // The tier decision is placed inside the callback given to runWithAccountCheck, not run
        // directly.
        view.runWithAccountCheck { handleAccountCode(view) }
    }

    private fun handleAccountCode(view: PageView) {
        val isSupervised: Boolean = SpManager.isSupervisedTier
        if (isSupervised) {
            // With no CardOpenNavigator registered, nothing is opened, but the view is still
            // finished.
            val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
            if (navigator != null) {
                val params: MutableMap<String, String> = MapUtils.create<String, String>(Pair("code", "2"))
                navigator.openWithParams(view.getContext(), params)
            }
            view.finish()
            return
        }
        view.showFallback()
    }

    private fun onOpenAuthCenter(view: PageView) {
        // With a null context the action does nothing, not even a login prompt.
        if (view.getContext() != null) {
            view.requireLoginThen { openAuthCenter() }
        }
    }

    private fun openAuthCenter() {
        // Both tier branches get the same bundle; only the route path differs.
        val bundle = Bundle()
        bundle.putString("defaultSelectedTab", "edd")
        bundle.putString("sub_tab", "history")
        if (SpManager.isSupervisedTier) {
            RouterLauncher.openSyncWithBundle("/account/kyc_auth", bundle)
            return
        }
        RouterLauncher.openSyncWithBundle("/account/asic_auth_center", bundle)
    }

    private fun handleLoginPage(view: PageView) {
        // The page finishes whether or not the login screen was opened.
        if (!UserSession.isLogin()) {
            RouterLauncher.openSync("/account/login_pwd")
        }
        view.finish()
    }

    private fun onKycAuth(view: PageView) {
        if (view.getContext() != null) {
            view.requireLogin { navigateKycAuth() }
        }
    }

    private fun navigateKycAuth() {
        RouterLauncher.openSync("/account/kyc_auth")
    }

    private fun onKycPlusAuth(view: PageView) {
        if (view.getContext() != null) {
            view.requireLogin { navigateKycPlus() }
        }
    }

    private fun navigateKycPlus() {
        // Same kyc_auth route as navigateKycAuth, but with the "plus" tab preselected through the
        // bundle.
        val bundle: Bundle = BundleUtils.bundleOf(Pair("defaultSelectedTab", "plus"))
        RouterLauncher.openSyncWithBundle("/account/kyc_auth", bundle)
    }

    private fun onOpenAccount(view: PageView) {
        view.runWithAccountCheck { handleOpenAccount(view) }
    }

    private fun handleOpenAccount(view: PageView) {
        val isSupervised: Boolean = SpManager.isSupervisedTier
        if (isSupervised) {
            // The navigator is only used when the view itself is a FragmentActivity; otherwise the
            // view just finishes.
            val activity = view as? FragmentActivity
            if (activity != null) {
                val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                navigator?.openCard(activity)
            }
            view.finish()
            return
        }
        view.showFallback()
    }

    fun openAccountByType(view: PageView, openTypeBO: MT4AccountTypeObj, backToComplete: Boolean = true) {
        val context: Context? = view.getContext()
        // The onboarding redirect is consulted only for a FragmentActivity context; when it
        // reports a redirect, view.complete runs and no regulator logic is reached.
        if (context is FragmentActivity) {
            val redirect = ServiceLocator.get(OnboardingRedirect::class.java)
            if (redirect != null && redirect.redirectIfNeeded(context, openTypeBO.canRedirectOnboarding)) {
                view.complete(backToComplete)
                return
            }
        }
        // Only regulator "1" enters the applyTpe switch; any other value, including null, falls to
        // the CardOpenNavigator at the end.
        if ("1" == openTypeBO.regulator) {
            val step: String?
            when (openTypeBO.applyTpe) {
                // Delegates to notifyAccountRejected, which emits the reject event and completes
                // the view itself.
                6 -> {
                    notifyAccountRejected(view, backToComplete)
                    return
                }
                2 -> {
                    // stepStr is normalised through ConfigUtils.orDefault before it goes into the
                    // bundle.
                    val bundle: Bundle = BundleUtils.bundleOf(
                        Pair("key_asic_open_step", ConfigUtils.orDefault(openTypeBO.stepStr))
                    )
                    RouterLauncher.postOpenWithBundleFlags(
                        "/account/open_same_asic",
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        bundle
                    )
                    view.complete(backToComplete)
                    return
                }
                3 -> {
                    // Inside this branch regulator equals "1", so "1" is saved. jumpOpenAccount
                    // later reads it back and routes "1" to open_account_asic.
                    val regulator: String = openTypeBO.regulator ?: "0"
                    SpManager.saveSuperviseNum(regulator)
                    step = openTypeBO.stepStr
                    // Example: stepStr "2" gives currentIndex 2, and null or "1-1" gives 0. Note
                    // that "1-2" maps to 1 here but to 2 in the 1/7 branch.
                    val currentIndex: Int = when (step) {
                        "1-2" -> {
                            1
                        }
                        "2" -> {
                            2
                        }
                        "3" -> {
                            3
                        }
                        "4" -> {
                            4
                        }
                        else -> {
                            0
                        }
                    }
                    val params: Bundle = BundleUtils.bundleOf(Pair("currentIndex", currentIndex))
                    RouterLauncher.postOpenWithBundleFlags(
                        "/account/open_account_asic",
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        params
                    )
                    view.complete(backToComplete)
                    return
                }
                4, 5 -> {
                    RouterLauncher.postOpenWithBundleFlags(
                        "/account/openAccoAsicFifth",
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        BundleUtils.bundleOf(
                            Pair("key_asic_open_fifth_open_type", openTypeBO.accountOpenType)
                        )
                    )
                    view.complete(backToComplete)
                    return
                }
                1, 7 -> {
                    val regulator2: String = openTypeBO.regulator ?: "0"
                    SpManager.saveSuperviseNum(regulator2)
                    step = openTypeBO.stepStr
                    // Steps "4" and "5-1" to "5-4" leave through the fifth-step screen and return
                    // from inside the when. Otherwise "1-1"→1, "1-2"→2, "2"→3, "3"→4, and anything
                    // else →0.
                    val currentIndex2: Int = when (step) {
                        "4", "5-1", "5-2", "5-3", "5-4" -> {
                            RouterLauncher.postOpenWithBundleFlags(
                                "/account/openAccoAsicFifth",
                                Intent.FLAG_ACTIVITY_NEW_TASK,
                                BundleUtils.bundleOf(
                                    Pair("key_asic_open_fifth_open_type", openTypeBO.accountOpenType)
                                )
                            )
                            view.complete(backToComplete)
                            return
                        }
                        "1-1" -> {
                            1
                        }
                        "1-2" -> {
                            2
                        }
                        "2" -> {
                            3
                        }
                        "3" -> {
                            4
                        }
                        else -> {
                            0
                        }
                    }
                    RouterLauncher.postOpenWithBundleFlags(
                        "/account/open_account_asic",
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        BundleUtils.bundleOf(Pair("currentIndex", currentIndex2))
                    )
                    view.complete(backToComplete)
                    return
                }
            }
            // Reached for any applyTpe not matched above. It shows the "being processed" toast,
            // then dismisses loading and closes the page; with a null context nothing happens and
            // complete is not called.
            val ctx: Context? = view.getContext()
            if (ctx != null) {
                ToastHelper.show(ctx.getString(R.string.you_have_an_being_processed))
                view.dismissLoading()
                view.closePage()
                return
            }
            return
        }
        // Unlike the regulator "1" paths, this path never calls view.complete.
        val navigator2 = ServiceLocator.get(CardOpenNavigator::class.java)
        if (navigator2 != null) {
            val params2: MutableMap<String, String> = MapUtils.create<String, String>(Pair("code", "2"))
            navigator2.openWithParams(view.getContext(), params2)
        }
    }

    fun createAccountWithParams(view: PageView, backToComplete: Boolean, openCopyTrading: Boolean, appendParams: MutableMap<String, String>?) {
        val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
        if (navigator != null) {
            val context: Context? = view.getContext()
            // Keys go in this order: code, then the optional copy-trading flag, then appendParams.
            // putAll replaces existing keys, so appendParams can override "code" or
            // "createCopyTradingAccount".
            val params: MutableMap<String, String> = LinkedHashMap()
            params.put("code", "2")
            if (openCopyTrading) {
                params.put("createCopyTradingAccount", "1")
            }
            if (appendParams != null) {
                params.putAll(appendParams)
            }
            // Completion happens only through the navigator callback; with no navigator registered
            // the view is never completed.
            navigator.openWithCallback(context, params) { finishWithResult(view, backToComplete) }
        }
    }

    private fun finishWithResult(view: PageView, backToComplete: Boolean) {
        view.complete(backToComplete)
    }

    fun openAuthCenterByToken(view: PageView) {
        // Loading is shown first. Every result path either finishes the page or hands on to
        // openAccountByType, which completes or closes it on most branches.
        view.showLoading()
        val tokenBo: HashMap<String, String> = HashMap()
        tokenBo.put("token", UserSession.token())
        val handler: AccountActionHandler = this
        launchRequest(view.getScope(), {
            val api = ApiClient5.appApi()
            // The body is a JSON object with a single "token" key holding the session token.
            val requestBody: RequestBody = GsonUtil.toJson(tokenBo).toRequestBody("application/json".toMediaType())
            api.getMt4AccountApplyType(requestBody)
        }, { response: ApiResponse<MT4AccountTypeObj> -> onAccountTypeLoaded(view, handler, response) }, { error -> onAccountTypeError(view, error) }, true)
    }

    private fun onAccountTypeLoaded(view: PageView, handler: AccountActionHandler, response: ApiResponse<MT4AccountTypeObj>) {
        // Any unsuccessful response just finishes the page.
        if (!response.isSuccess()) {
            view.finish()
            return
        }
        // applyTpe 2 is settled here: source "103" opens the deposit page, then the page finishes.
        // openAccountByType's own applyTpe 2 branch is therefore reached only through its other
        // callers.
        val type: MT4AccountTypeObj? = response.data() as MT4AccountTypeObj?
        if (type != null && type.applyTpe == 2) {
            val source: String? = view.getSourceCode()
            if (source == "103") {
                val context: Context? = view.getContext()
                HtmlUrlHelper.openPage(context, HtmlPage.DEPOSIT)
            }
            view.finish()
            return
        }
        // Null data is replaced with a freshly constructed MT4AccountTypeObj so that
        // openAccountByType still runs.
        val safeType: MT4AccountTypeObj = type ?: MT4AccountTypeObj()
        handler.openAccountByType(view, safeType)
    }

    private fun onAccountTypeError(view: PageView, error: Throwable) {
        view.finish()
    }

    fun notifyAccountRejected(view: PageView, backToComplete: Boolean) {
        // The two string resources are joined with a newline into one message.
        val event = TokenErrorEvent(
            TokenErrorData(
                "accountReject",
                ResUtils.getString(R.string.you_have_been_to_inactivity) + "\n" + ResUtils.getString(R.string.please_log_in_again)
            )
        )
        FlowCache.tryEmit(event)
        view.complete(backToComplete)
    }

    fun jumpOpenAccount(view: PageView, withFlags: Boolean) {
        // With the empty default, an unset supervise number matches no branch and nothing opens.
        // withFlags only affects the "1" route.
        val superviseNum: String = SpManager.getSuperviseNum("")
        when (superviseNum) {
            "1" -> {
                if (withFlags) {
                    RouterLauncher.postOpenWithFlags(
                        "/account/open_account_asic",
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                } else {
                    RouterLauncher.postOpen("/account/open_account_asic")
                }
            }
            "8", "14" -> {
                val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                if (navigator != null) {
                    val params: MutableMap<String, String> = MapUtils.create<String, String>(Pair("code", "2"))
                    navigator.openWithParams(view.getContext(), params)
                }
            }
        }
    }
}
