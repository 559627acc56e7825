/*
 * Routes push notifications to screens: handlePush opens a localized web page when openType is
 * "url", and otherwise looks up the key in a route table merged from six handler groups. Each
 * route handler gets a PushContext that binds the caller's context, param and key, and forwards
 * gating, navigation and dialog calls back here. The three showLoading gate helpers run their
 * block only when the login or tier checks pass. If the checks fail, they emit PushFinishEvent to
 * FlowCache instead, and then they always call hideDialogs. All route handlers share one coroutine
 * scope bound to the main dispatcher.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.model.msg.PushBean
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.home.activity.FcmTransitActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Top-level push dispatcher.
 * Login gating helpers + route table assembly.
 */
internal class PushDispatcher : AccountLinkDialogs {

    /**
     * Shared by every PushContext through its scope property; Dispatchers.Main.immediate runs
     * launched work on the main thread, and it runs without re-dispatching when the caller is
     * already there.
     */
    private val scope = CoroutineScope(JobFactory.create().plus(Dispatchers.Main.immediate))

    private val loginRoutes = PushRouteHandlers()

    private val accountRoutes = AccountRoutes()

    private val tradeRoutes = TradeRoutes()

    private val navRoutes = AccountActionHandler()

    private val utilRoutes = PushNotificationRouter()

    private val webRoutes = HomeActionRouter()

    /**
     * Built once, at construction. Later putAll calls overwrite earlier ones on a duplicate key,
     * so an entry from webRoutes wins over the same key from any group above it.
     */
    private val routes = run {
        val map = MapFactory.createMutable<String, PushAction>()
        map.putAll(loginRoutes.createRouteHandlers())
        map.putAll(accountRoutes.buildRoutes())
        map.putAll(tradeRoutes.buildRoutes())
        map.putAll(navRoutes.getHandlers())
        map.putAll(utilRoutes.getRoutes())
        map.putAll(webRoutes.getActionMap())
        MapFactory.copyOf(map)
    }

    /**
     * Runs [block] when the account tier allows it, otherwise emits [PushFinishEvent].
     * The dialogs are closed afterwards in both cases.
     */
    fun runIfSupervisedTier(context: Context?, showLoading: Boolean, block: () -> Unit) {
        // hideDialogs runs in both branches and only after block, so block still sees an activity
        // that has not been finished.
        if (SpManager.isSupervisedTier()) {
            block()
        } else {
            FlowCache.instance.tryEmit(PushFinishEvent)
        }
        hideDialogs(context, showLoading)
    }

    fun openPushUrl(context: Context?, push: PushBean) {
        val lang = SpManager.getLang()
        val region = SpManager.getCountry()
        val urls = push.urls
        val titleTable = push.titles

        // The URL falls back from the localized entry to a non-empty English URL and then to def.
        // For example, with lang "zh" and region "TW" the Chinese URL is skipped and en is used if
        // it is non-empty.
        val url =
            pickLocalizedText(lang, region, urls?.zh, urls?.th, urls?.fr, urls?.ja)
                ?: urls?.en?.takeIf { it.isNotEmpty() }
                ?: urls?.def.ifNull()

        // null is passed for French, so French users never get a localized title. Unlike the URL
        // chain, push.title is preferred over the English title.
        val title =
            pickLocalizedText(lang, region, titleTable?.zh, titleTable?.th, null, titleTable?.ja)
                ?: push.title
                ?: titleTable?.en.ifNull()

        NewHtmlActivity.openPage(
            context,
            url,
            title,
            ParamMapper.toMap(push.param),
            closePage = !push.isNewData,
        )
    }

    /**
     * Brings the main screen to the front and emits [PushFinishEvent].
     */
    fun openMainActivity(context: Context?) {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            component = ComponentName(
                ThemeUtils.packageName(),
                MainActivity::class.java.name,
            )
            // A new-task flag is required when starting an activity from a non-activity context,
            // and the context here can be any Context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context?.startActivity(intent)
        // Emitted even when context is null and nothing was started.
        FlowCache.instance.tryEmit(PushFinishEvent)
    }

    /**
     * Chinese is chosen only when the region is exactly "CN", while the other languages ignore
     * region. Returns null for an unsupported language or an empty entry so that callers can chain
     * fallbacks. For example, with lang "th" and th "" the result is null.
     */
    fun pickLocalizedText(
        lang: String?,
        region: String?,
        zh: String?,
        th: String?,
        fr: String?,
        ja: String?,
    ): String? {
        return when {
            lang == "zh" && region == "CN" && !zh.isNullOrEmpty() -> zh
            lang == "th" && !th.isNullOrEmpty() -> th
            lang == "fr" && !fr.isNullOrEmpty() -> fr
            lang == "ja" && !ja.isNullOrEmpty() -> ja
            else -> null
        }
    }

    fun openPageByKey(context: Context?, key: String?) {
        // The key is passed as the event key with no param.
        navRoutes.loadAccountType(PushContext(context, null, key))
    }

    fun showLoadingDialog(context: Context?) {
        // Only these two activity base types show a dialog; any other context, including null,
        // does nothing.
        when (context) {
            is BaseActivity -> context.showNetDialog()
            is BaseMvvmBindingActivity -> context.showLoadDialog()
        }
    }

    fun startActivityWith(context: Context?, target: Class<*>?, extras: Bundle?) {
        val intent =
            Intent(context, target).apply {
                // Needed because the context can be a non-activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                extras?.let { putExtras(it) }
            }
        context?.startActivity(intent)
    }

    override fun openAccountType(context: Context?, obj: MT4AccountTypeObj?, isReal: Boolean) {
        navRoutes.openAccountByType(PushContext(context, null, null), obj, isReal)
    }

    override fun handlePush(context: Context?, push: PushBean?) {
        if (push == null) return
        // Lowercasing lets "URL" or "AppView" match. A null openType reaches openByType, matches
        // no branch there, and does nothing.
        val openType = push.openType?.lowercase()
        if (openType == "url") {
            openPushUrl(context, push)
        } else {
            // viewType, not a route key field, is used as the lookup key.
            openByType(context, openType, push.viewType, push.param)
        }
    }

    override fun openWithOptions(context: Context?, loginFirst: Boolean, isReal: Boolean, extras: Map<*, *>?) {
        navRoutes.createAccountWithParams(PushContext(context, null, null), loginFirst, isReal, extras)
    }

    override fun openByKey(context: Context?, key: String?, param: PushParam?) {
        // "wd001" is checked before the route table. It opens the withdraw result page only for a
        // logged-in user and sends a logged-out user to the login route.
        if (key == "wd001") {
            runIfLoggedOut(context) { openWithdrawResult(param, context) }
            return
        }
        // An unknown key only closes dialogs; it emits no PushFinishEvent.
        val handler = routes[key.toRouteKey()]
        if (handler != null) {
            handler.handle(PushContext(context, param, key))
        } else {
            hideDialogs(context)
        }
    }

    override fun openAccountLogin(context: Context?, loginFirst: Boolean) {
        navRoutes.handleOpenStatus(PushContext(context, null, null), loginFirst)
    }

    override fun canOpenKey(context: Context?, key: String?): Boolean {
        return webRoutes.requireUnlock(context, key)
    }

    override fun openByType(context: Context?, openType: String?, key: String?, param: PushParam?) {
        // Any other openType, including null, is ignored: no page opens, no event is emitted, and
        // no dialog is hidden.
        when (openType) {
            "appview" -> openByKey(context, key, param)
            "app" -> openMainActivity(context)
        }
    }

    override fun hideDialogs(context: Context?, showLoading: Boolean) {
        // The BaseActivity branch is checked first. The dialog is hidden and the activity finished
        // only when showLoading is true; MainActivity loses its dialog but stays open.
        when (context) {
            is BaseActivity -> {
                if (showLoading) {
                    context.hideNetDialog()
                    if (context is MainActivity) {
                        // No finish for main.
                    } else if (!context.isFinishing) {
                        context.finish()
                    }
                }
            }
            is BaseMvvmBindingActivity -> {
                if (showLoading) {
                    context.hideLoadDialog()
                    if (!context.isFinishing) {
                        context.finish()
                    }
                }
            }
        }
    }

    override fun handleResult(context: Context?, needLogin: Boolean, data: Any?, broadcast: Boolean, closeFlow: Boolean?) {
        // When login is required but missing, data is dropped and the login route opens instead.
        if (needLogin && !UserSession.isLoggedIn()) {
            RouterLauncher.openSync("/account/login_pwd")
            hideDialogs(context)
        } else {
            // broadcast chooses between the shared emit and the plain emit on FlowCache.
            if (broadcast) {
                FlowCache.instance.tryEmitShared(data)
            } else {
                FlowCache.instance.tryEmit(data)
            }
            // A null closeFlow is treated as false, so dialogs stay open.
            if (closeFlow == true) hideDialogs(context)
        }
    }

    /**
     * Same shape as runIfSupervisedTier, but it checks login instead of tier.
     */
    fun runIfLoggedInOnly(context: Context?, showLoading: Boolean, block: () -> Unit) {
        if (UserSession.isLoggedIn()) {
            block()
        } else {
            FlowCache.instance.tryEmit(PushFinishEvent)
        }
        hideDialogs(context, showLoading)
    }

    fun runIfLoggedInAndSp(context: Context?, showLoading: Boolean, block: () -> Unit) {
        // Both checks must pass; failing either one emits PushFinishEvent.
        if (UserSession.isLoggedIn() && SpManager.isSupervisedTier()) {
            block()
        } else {
            FlowCache.instance.tryEmit(PushFinishEvent)
        }
        hideDialogs(context, showLoading)
    }

    /**
     * Route-based gate: opens route /account/login_pwd if not signed in.
     */
    fun runIfLoggedOut(context: Context?, block: (() -> Unit)?) {
        // Unlike the other gates, it never emits PushFinishEvent and hides dialogs only in the
        // logged-out branch.
        if (UserSession.isLoggedIn()) {
            block?.invoke()
        } else {
            RouteBuilder.build("/account/login_pwd")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .open()
            hideDialogs(context)
        }
    }

    /**
     * Hides the dialog without finishing the activity, unlike hideDialogs.
     */
    fun hideLoadingDialog(context: Context?) {
        when (context) {
            is BaseActivity -> context.hideNetDialog()
            is BaseMvvmBindingActivity -> context.hideLoadDialog()
        }
    }

    fun finishTransit(context: Context?) {
        // Only FcmTransitActivity is finished, regardless of showLoading; other contexts are
        // ignored.
        if (context is FcmTransitActivity) {
            context.hideNetDialog()
            if (!context.isFinishing) {
                context.finish()
            }
        }
    }

    /**
     * Lightweight [PushActionContext] implementation bundling a context, a [PushParam],
     * and a key.
     */
    private inner class PushContext(
        private val ctx: Context?,
        private val param: PushParam?,
        private val key: String?,
    ) : PushActionContext {
        override val context: Context? get() = ctx
        override val params: PushParam? get() = param
        override val eventKey: String? get() = key
        /**
         * Every handler launches on the dispatcher's single scope, not on a per-push scope.
         */
        override val scope: CoroutineScope get() = this@PushDispatcher.scope

        override fun openPage() = this@PushDispatcher.openPageByKey(ctx, key)

        override fun runIfLoggedIn(showLoading: Boolean, block: () -> Unit) =
            this@PushDispatcher.runIfLoggedInOnly(ctx, showLoading, block)

        override fun runIfLoggedInNow(showLoading: Boolean, block: () -> Unit) =
            this@PushDispatcher.runIfLoggedInAndSp(ctx, showLoading, block)

        override fun runIfSupervisedTier(showLoading: Boolean, block: () -> Unit) =
            this@PushDispatcher.runIfSupervisedTier(ctx, showLoading, block)

        override fun runIfLoggedOut(block: (() -> Unit)?) =
            this@PushDispatcher.runIfLoggedOut(ctx, block)

        override fun startActivity(target: Class<*>?, extras: Bundle?) =
            this@PushDispatcher.startActivityWith(ctx, target, extras)

        override fun showLoadingDialog() = this@PushDispatcher.showLoadingDialog(ctx)

        /**
         * Maps to hideLoadingDialog, so the activity is never finished here.
         */
        override fun hideNetDialog3() = this@PushDispatcher.hideLoadingDialog(ctx)

        /**
         * closeFlow is not passed, so the default of the overridden method applies.
         */
        override fun handleResult(needLogin: Boolean, data: Any?, broadcast: Boolean) =
            this@PushDispatcher.handleResult(ctx, needLogin, data, broadcast)

        /**
         * Only ctx is passed; loginFirst, isReal and extras come from defaults.
         */
        override fun showLoginPrompt() = this@PushDispatcher.openWithOptions(ctx)

        override fun finishTransit() = this@PushDispatcher.finishTransit(ctx)

        override fun hideDialogs(showLoading: Boolean) = this@PushDispatcher.hideDialogs(ctx, showLoading)
    }

    companion object {
        internal fun openWithdrawResult(param: PushParam?, context: Context?) {
            // The order code is sent under the "orderNumber" extra; openByKey calls this only
            // after its login check passes.
            val extras = hashMapOf("orderNumber" to param?.orderCode.ifNull())
            HtmlUrlHelper.instance.openPage(context, AccountAction2.WITHDRAW_RESULT, extras = extras)
        }
    }
}
