/*
 * Drives the St account flows for an activity: it checks login state, queries the account list
 * through a shared StAccountViewModel, and shows bottom dialogs for picking, renaming or creating
 * an account. Each public entry point first checks the activity, may show a loading dialog, then
 * calls queryAccountListApi and hands the callback's DataEvent tag to a handler. That handler
 * shows a dialog, logs in, finishes the activity or returns the tag to a suspended caller.
 * Nickname edits and per-item refreshes report back through the view model's eventFlow, which
 * launchLoadingWatcher collects while the activity is started. Each tracked dialog lives in a
 * field paired with a lifecycle observer, and release tears all of it down.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.accountApi.dto.StSwitcherType
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.R.id
import com.quavalor.vau.user.accountManager.dialog.BottomAccountModifyNicknameDialog
import com.quavalor.vau.user.accountManager.dialog.BottomStAccountListDialog
import com.quavalor.vau.user.accountManager.viewmodel.StAccountViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StAccountHelper : AccountService {

    /**
     * Cached by getOrCreateViewModel. The underlying instance comes from the process-wide
     * ViewModelStoreHolder store, so setting this to null in release does not destroy the view
     * model or its list.
     */
    private var accountViewModel: StAccountViewModel? = null
    /**
     * Rebuilt on every showAccountList call and fed the view model's copyTradingListData, so
     * positions in the adapter match positions in that list.
     */
    private var accountAdapter: AccountManageAdapter? = null

    /**
     * Each dialog field holds the dialog that is currently shown. The dismiss helpers compare
     * against it by identity, so a late callback from an older dialog cannot clear a newer one.
     */
    private var nicknameDialog: BottomAccountModifyNicknameDialog? = null
    private var accountListDialog: BottomStAccountListDialog? = null
    private var actionDialog: BottomActionDialog? = null

    /**
     * Each observer is paired with the dialog field of the same kind and is replaced through
     * bindLifecycleObserver, so at most one observer per kind stays registered on the activity.
     */
    private var nicknameObserver: DefaultLifecycleObserver? = null
    private var listObserver: DefaultLifecycleObserver? = null
    private var actionObserver: DefaultLifecycleObserver? = null

    /**
     * Collector of the view model's eventFlow. It is cancelled before each relaunch and in
     * release, so only one watcher feeds events to the adapter at a time.
     */
    private var refreshJob: Job? = null

    companion object {
        private const val TAG = "StAccountHelper"
    }

    // 单例复用的 ViewModelStoreOwner
    internal class ViewModelStoreHolder : ViewModelStoreOwner {

        companion object {
             val instance: ViewModelStoreHolder = ViewModelStoreHolder()
             val store: ViewModelStore = ViewModelStore()
        }

        override val viewModelStore: ViewModelStore
            get() = store
    }

    /**
     * Returns at once through onLoginSuccess when an St session already exists. Otherwise it
     * queries accounts and lets onAccountQueryEvent decide what to show. The callback is then only
     * reached after the user picks an account in the list and that login succeeds.
     */
    override fun loginAndContinue(
        activity: FragmentActivity,
        scopeParams: Map<String, Any?>?,
        onLoginSuccess: (() -> Unit)?
    ) {
        if (UserSession.isStLoggedIn()) {
            onLoginSuccess?.invoke()
            return
        }
        if (!ActivityUtils.isAvailable(activity)) {
            Logger5.logInfo(
                TAG,
                "[loginStAndGoOn] activity is not available: ${activity.javaClass.simpleName}"
            )
            return
        }
        // The watcher must start before the query so that refresh events raised while the list
        // dialog is open reach the adapter.
        accountViewModel = getOrCreateViewModel()
        val loading = createLoadingDialog(activity)
        launchLoadingWatcher(activity, loading)
        showLoading(loading)
        accountViewModel?.queryAccountListApi(
            onEventTag = "single_auto_login",
            queryTag = "show_account_ui"
        ) {
            onAccountQueryEvent(loading, activity, scopeParams, onLoginSuccess, it)
        }
    }

    /**
     * Loading is dismissed before branching. In the list case the same loading dialog is passed
     * on, so a later item click can show it again. Tags other than the three handled ones only
     * produce a log line.
     */
    private fun onAccountQueryEvent(
        loading: LoadingDialog2?,
        activity: FragmentActivity,
        scopeParams: Map<String, Any?>?,
        onLoginSuccess: (() -> Unit)?,
        event: DataEvent
    ) {
        dismissLoading(loading)
        when (event.tag) {
            "none_account" -> {
                if (ActivityUtils.isActive(activity)) showStGuideDialog(activity, scopeParams)
            }

            "show_account_list" -> {
                if (ActivityUtils.isActive(activity)) {
                    showAccountList(activity, loading, onLoginSuccess)
                }
            }

            "pending_account" -> {
                if (ActivityUtils.isActive(activity)) showContentDialog(activity)
            }

            else -> {
                logClearCookie()
            }
        }
    }

    /**
     * Suspends until the list query calls back and returns that event's tag. The early returns
     * report the login states without any network call.
     */
    override suspend fun copyStLogin(activity: FragmentActivity): String {
        if (!UserSession.isLoggedIn()) return "not_logged_in"
        if (UserSession.isStLoggedIn()) return "login_success"
        if (!ActivityUtils.isAvailable(activity)) {
            Logger5.logInfo(
                TAG,
                "[copyStLogin] activity is not available: ${activity.javaClass.simpleName}"
            )
            return "system_error"
        }
        accountViewModel = getOrCreateViewModel()
        return suspendCoroutine { continuation ->
            accountViewModel?.queryAccountListApi("recommend_login", "none") {
                continuation.resume(it.tag)
            }
        }
    }

    /**
     * Finds the account whose code matches accountId and logs into it. Every outcome that is not a
     * successful match ends in onLoginResultEvent or the same dismiss, notify and finish sequence.
     */
    override fun switchCopyAccountLogin(
        activity: FragmentActivity,
        accountId: String
    ) {
        if (!ActivityUtils.isAvailable(activity)) {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "V1V2 H5跟单开户成功(705) 切换登录：当前activity不可用: ${activity.javaClass.simpleName}"
            )
            Logger5.logInfo(
                TAG,
                "[switchCopyAccountLogin] activity is not available: ${activity.javaClass.simpleName}"
            )
            return
        }
        val loading = createLoadingDialog(activity)
        accountViewModel = getOrCreateViewModel()
        // createLoadingDialog returns null when the activity is unusable or construction throws.
        // In that case the query still runs, just without a spinner.
        if (loading != null) {
            showLoading(loading)
        }
        accountViewModel?.queryAccountListApi(
            onEventTag = "none",
            queryTag = "none"
        ) {
            onSwitchLoginEvent(loading, activity, accountId, it)
        }
    }

    private fun onSwitchLoginEvent(
        loading: LoadingDialog2?,
        activity: FragmentActivity,
        accountId: String,
        event: DataEvent
    ) {
        if (event.tag == "has_valid_account") {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "V1V2 H5跟单开户成功(705) 切换登录：查询有有效账户"
            )
            // 有账户 要筛选出和传入的accountCd匹配的账户id
            val tradeBean = accountViewModel?.copyTradingListData?.find {
                it.acountCd == accountId
            }
            if (tradeBean != null) {
                Logger4.logInfoWithTagAndFlag(
                    "wj",
                    "V1V2 H5跟单开户成功(705) 切换登录：匹配成功，准备执行登录\nmatched: ${GsonUtil.toJson(tradeBean)}"
                )
                // 匹配到账户id 去做登录
                if (!UserSession.isLoggedIn()) {
                    Logger4.logInfoWithTagAndFlag(
                        "wj",
                        "V1V2 H5跟单开户成功(705) 切换登录：执行登录前检查登录状态: 未登录 ---> 创建虚拟账户"
                    )
                    UserSession.instance.createVirtualAccount()
                }
                accountViewModel?.stAccountLoginApi(tradeBean) {
                    onLoginResultEvent(loading, activity, it)
                }
            } else {
                // 匹配不到账户id 发通知 关闭loading并finish当前页
                Logger4.logInfoWithTagAndFlag(
                    "wj",
                    "V1V2 H5跟单开户成功(705) 切换登录：无可匹配的账户，发通知跳转跟单页面"
                )
                // Without a matching account, the page is still closed and listeners are notified,
                // exactly as after a login.
                dismissLoading(loading)
                notifyLoginFinished()
                activity.finish()
            }
        }else if(event.tag == "login_fail"){
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "V1V2 H5跟单开户成功(705) 切换登录：账户列表接口请求失败，发通知跳转跟单页面"
            )
            dismissLoading(loading)
            notifyLoginFinished()
            activity.finish()
        }else {
            // 无可用账户 | 未开户 发通知 关闭loading并finish当前页
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "V1V2 H5跟单开户成功(705) 切换登录：无可用账户或未开户，发通知跳转跟单页面"
            )
            dismissLoading(loading)
            notifyLoginFinished()
            activity.finish()
        }
    }

    /**
     * Success and failure end the same way: loading is dismissed, listeners are notified and the
     * activity finishes. On failure, event.data is shown as a toast only when it is a non-empty
     * String.
     */
    private fun onLoginResultEvent(loading: LoadingDialog2?, activity: FragmentActivity, event: DataEvent) {
        val success = event.tag == "login_success"
        if (success) {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "V1V2 H5跟单开户成功(705) 切换登录：登录成功，切换登录"
            )
        } else {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "V1V2 H5跟单开户成功(705) 切换登录：登录失败或数据有问题，发通知跳转跟单页面"
            )
            val msg = event.data as? String
            if (!msg.isNullOrEmpty()) ToastHelper.show(msg)
        }
        dismissLoading(loading)
        notifyLoginFinished()
        activity.finish()
    }

    /**
     * Emits ClearCookieEvent through FlowCache. This is the only signal other screens get that the
     * switch-login attempt has ended, whatever its result.
     */
    private fun notifyLoginFinished() {
        // 发通知关闭页面
        FlowCache.instance.tryEmitShared(ClearCookieEvent)
    }

    /**
     * Like copyStLogin this suspends until the query callback, but it needs only a general login,
     * not an St one. It shows a loading dialog only when showLoading is true.
     */
    override suspend fun refreshAccountList(
        activity: FragmentActivity,
        showLoading: Boolean
    ): String {
        if (!UserSession.isLoggedIn())  return "not_logged_in"
        if (!ActivityUtils.isAvailable(activity)) {
            Logger5.logInfo(
                TAG,
                "[refreshAccountList] activity is not available: ${activity.javaClass.simpleName}"
            )
            return "system_error"
        }
        val loading = if (showLoading) createLoadingDialog(activity) else null
        accountViewModel = getOrCreateViewModel()
        return suspendCoroutine { continuation ->
            if (showLoading) showLoading(loading)
            accountViewModel?.queryAccountListApi(onEventTag = "none", queryTag = "none") {
                // The loading dialog is dismissed before resuming, so the caller never continues
                // while the spinner is still on screen.
                if (showLoading) dismissLoading(loading)
                continuation.resume(it.tag)
                logClearCookie()
            }
        }
    }

    /**
     * Returns early while a list dialog is already visible, so repeated taps do not stack dialogs.
     * The list is built from copyTradingListData as the view model holds it at this moment.
     */
    private fun showAccountList(
        activity: FragmentActivity,
        loading: LoadingDialog2?,
        callback: (() -> Unit)? = null
    ) {
        if (!ActivityUtils.isAvailable(activity)) {
            Logger5.logInfo(
                TAG,
                "[showAccountList] activity is not available: ${activity.javaClass.simpleName}"
            )
            return
        }
        if (accountListDialog?.isShowDialog == true) return
        accountAdapter = AccountManageAdapter(true)
        accountAdapter?.setNewData(accountViewModel?.copyTradingListData)
        // No visible list dialog exists at this point, so this only drops a stale reference held
        // in the field.
        dismissAccountList()
        // Declared before assignment so the dismiss and lifecycle lambdas can capture this exact
        // dialog and compare it against accountListDialog later.
        var dialog: BottomStAccountListDialog? = null
        // setIndex gets 90 percent of the screen width; on a 1080 px wide screen that is 972.
        dialog = BottomStAccountListDialog.AccountListBuilder(activity)
            .setTitle(activity.getString(R.string.old_switch_account))
            .setAdapter(accountAdapter)
            .setIndex((0.9f * DensityUtils2.getScreenWidth()).toInt())
            .setSubmitCallback {
                openCreateAccountPage(activity)
            }
            .setDismissListener {
                dismissAccountList(dialog)
                logClearCookie()
            }.build()
        accountListDialog = dialog
        bindLifecycleObserver(activity, { listObserver }, { listObserver = it }) {
            dismissAccountList(dialog)
        }
        accountListDialog?.showDialog()
        // Handlers are attached to the new adapter after the dialog is shown. The adapter is
        // recreated on each call, so older listeners do not carry over.
        bindAccountListEvents(activity, loading, callback)
    }

    private fun bindAccountListEvents(
        activity: FragmentActivity,
        loading: LoadingDialog2?,
        callback: (() -> Unit)? = null
    ) {
        // Child-view clicks are throttled by onItemClickThrottled. A position whose item is not an
        // AccountTradeBean gets a refresh-hint toast instead.
        accountAdapter?.onItemClickThrottled { _, view, position ->
            val item = accountAdapter?.getItem(position) as? AccountTradeBean
            if (item == null) {
                ToastHelper.show(activity.getString(R.string.unable_to_capture_please_refresh_again))
                return@onItemClickThrottled
            }
            when (view.id) {
                id.ivArrow -> {
                    item.showAccountInfo = !item.showAccountInfo
                    accountAdapter?.notifyItemChanged(position)
                    // Account details are fetched only when secondSuccess is "-1" or "2". The
                    // result arrives later through eventFlow and refreshes this position.
                    if (item.secondSuccess == "-1" || item.secondSuccess == "2") {
                        accountViewModel?.queryAccountInfo(3, position, item)
                    }
                }

                id.ivEditLine -> showModifyNicknameDialog(activity, loading, item, position)
                else -> {}
            }
        }
        // Taps on a row log in with that account. Archived rows get a toast, and rows whose
        // accountDealType is "0" are ignored without feedback.
        accountAdapter?.setOnItemClickListener { _, _, position ->
            val item = accountAdapter?.getItem(position) as? AccountTradeBean
            if (item == null) {
                ToastHelper.show(activity.getString(R.string.unable_to_capture_please_refresh_again))
                return@setOnItemClickListener
            }
            if (item.isArchive == true) {
                ToastHelper.show(activity.getString(R.string.this_account_has_please_customer_service))
                return@setOnItemClickListener
            }
            // 点击账户 进行登录
            if (item.accountDealType != "0") {
                accountViewModel = getOrCreateViewModel()
                showLoading(loading)
                accountViewModel?.stAccountLoginApi(item) {
                    // On success the list closes and the caller's callback runs, but loading is
                    // dismissed 300 ms later through DelayedRunner. On any other tag loading
                    // closes at once, and a toast appears only for login_fail or data_error
                    // carrying a non-empty String.
                    if (it.tag == "login_success") {
                        dismissAccountList(accountListDialog)
                        callback?.invoke()
                        DelayedRunner().post(300) {
                            dismissLoading(loading)
                        }
                    } else {
                        if (it.tag == "login_fail" || it.tag == "data_error") {
                            val msg = it.data as? String
                            if (!msg.isNullOrEmpty()) ToastHelper.show(msg)
                        }
                        dismissLoading(loading)
                    }
                }
            }
        }
    }

    /**
     * Collects eventFlow only while the activity is at least STARTED. repeatOnLifecycle cancels
     * collection on stop and restarts it on the next start, and collectLatest drops the handling
     * of an older event when a newer one arrives.
     */
    private fun launchLoadingWatcher(activity: FragmentActivity, loading: LoadingDialog2?) {
        refreshJob?.cancel()
        refreshJob = activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With no view model yet, this pass of the block ends, and the flow is looked up
                // again the next time the activity reaches STARTED.
                val eventFlow = accountViewModel?.eventFlow ?: return@repeatOnLifecycle
                eventFlow.collectLatest { event ->
                    val dataEvent = event as? DataEvent
                    when (dataEvent?.tag) {
                        "event_tag_refresh_all_adapter" -> refreshAdapterItem(position = -1)
                        "event_tag_refresh_copy_trading_adapter_by_position" -> {
                            dismissLoading(loading)
                            // event.data is expected to be an Int position; anything else becomes
                            // -1, which refreshes the whole adapter.
                            refreshAdapterItem(dataEvent?.data as? Int ?: -1)
                        }
                        "event_tag_modify_nickname_fail" -> {
                            dismissLoading(loading)
                        }
                    }
                }
                // Reached only if collection ends normally. It turns that case into an exception
                // instead of letting the watcher stop silently.
                throw IllegalStateException("SharedFlow never completes, this call should never return.")
            }
        }
    }

    /**
     * Neither kept in a field nor bound to the lifecycle. Its only effect on dismissal is a log
     * line.
     */
    private fun showContentDialog(activity: FragmentActivity) {
        BottomContentDialog.Builder(activity)
            .setTitleText(activity.getString(R.string.notice))
            .setSubContent3(activity.getString(R.string.your_account_is_please_a_moment))
            .setDismissListener { logClearCookie() }.build().showDialog()
    }

    /**
     * Safe to call more than once, because every step checks for null. It clears the shared view
     * model's list, so the next flow starts from an empty list until a query fills it again.
     */
    override fun release() {
        dismissNicknameDialog()
        dismissAccountList()
        dismissActionDialog()
        refreshJob?.cancel()
        refreshJob = null
        logClearCookie()
        accountViewModel?.copyTradingListData?.clear()
        accountViewModel = null
    }

    /**
     * No-op for a null or already visible dialog. A failure to show is logged and not rethrown, so
     * the account query still runs.
     */
    private fun showLoading(loading: LoadingDialog2?) {
        if (loading == null || loading.isShowing) return
        try { loading.show() } catch (e: Exception) { Logger4.logThrowable(e) }
    }

    /**
     * Submitted names are checked, then passed to modifyStNickNameApi. Success or failure comes
     * back through eventFlow, where the watcher dismisses loading and refreshes the row, so this
     * relies on a running watcher.
     */
    private fun showModifyNicknameDialog(
        activity: FragmentActivity,
        loading: LoadingDialog2?,
        item: AccountTradeBean,
        position: Int
    ) {
        if (!ActivityUtils.isAvailable(activity)) {
            Logger5.logInfo(
                TAG,
                "[showModifyNicknameDialog] activity is not available: ${activity.javaClass.simpleName}"
            )
            return
        }
        if (nicknameDialog?.isShowDialog == true) return
        dismissNicknameDialog()
        var dialog: BottomAccountModifyNicknameDialog? = null
        dialog = BottomAccountModifyNicknameDialog.ModifyNicknameBuilder(activity)
            .setTitle(activity.getString(R.string.old_nickname))
            .setNickName(item.nickName.orEmpty())
            .setSubmitListener {
                // The supervised tier accepts 0 to 20 characters, empty included. Other tiers
                // accept 4 to 20. The length is checked before trimming, so "  ab  " (6
                // characters) passes and "ab" is what gets sent.
                if (SpManager.isSupervisedTier()) {
                    if (it.length > 20) {
                        ToastHelper.show(activity.getString(R.string.enter_0_20_characters))
                        return@setSubmitListener
                    }
                } else if (it.length !in 4..20) {
                    ToastHelper.show(activity.getString(R.string.enter_4_x_characters, "20"))
                    return@setSubmitListener
                }
                // 修改昵称
                showLoading(loading)
                accountViewModel?.modifyStNickNameApi(
                    accountTradeBean = item, // 要修改的账户
                    nickName = it.trim(), // 新昵称
                    position = position // 在列表中的位置
                )
            }.setDismissListener {
                dismissNicknameDialog(dialog)
            }.build()
        nicknameDialog = dialog
        bindLifecycleObserver(activity, { nicknameObserver }, { nicknameObserver = it }) {
            dismissNicknameDialog(dialog)
        }
        nicknameDialog?.showDialog()
    }

    /**
     * -1 means every item. Any other value is used only when it lies inside the adapter's data:
     * with 5 items, 2 updates that row, while 7 or -3 do nothing.
     */
    private fun refreshAdapterItem(position: Int) {
        if (position == -1) {
            accountAdapter?.let { notifyAdapters(it) }
        } else if (position >= 0 && position < (accountAdapter?.data?.size ?: 0)) {
            accountAdapter?.notifyItemChanged(position)
        }
    }

    // 页面销毁时执行清理并移除观察者
    private fun bindLifecycleObserver(
        activity: FragmentActivity,
        getter: () -> DefaultLifecycleObserver?,
        setter: (DefaultLifecycleObserver?) -> Unit,
        clear: () -> Unit
    ) {
        // Unregisters the observer from a previous dialog of the same kind before a new one
        // replaces it in the field.
        getter()?.let { activity.lifecycle.removeObserver(it) }
        val observer = object : DefaultLifecycleObserver {
            // Runs the dialog cleanup on activity destruction, then removes itself. The field is
            // cleared only if it still refers to this observer, so a newer registration is kept.
            override fun onDestroy(owner: LifecycleOwner) {
                clear()
                owner.lifecycle.removeObserver(this)
                if (getter() === this) setter(null)
            }
        }
        setter(observer)
        activity.lifecycle.addObserver(observer)
    }

    /**
     * The counterpart of showLoading: it does nothing when the dialog is null or hidden, and
     * errors are logged.
     */
    private fun dismissLoading(loading: LoadingDialog2?) {
        if (loading == null || !loading.isShowing) return
        try { loading.dismiss() } catch (e: Exception) { Logger4.logThrowable(e) }
    }

    /**
     * Uses the application context for AndroidViewModelFactory, so the view model never holds an
     * activity. Repeated lookups with the same store and class return the same instance.
     */
    private fun getOrCreateViewModel(): StAccountViewModel {
        if (accountViewModel == null) {
            val factory = AndroidViewModelFactory.getInstance(AppHolder.getAppContext() as Application)
            accountViewModel = ViewModelProvider(ViewModelStoreHolder.instance, factory)[StAccountViewModel::class.java]
        }
        return requireNotNull(accountViewModel)
    }

    /**
     * Cancelable, so the user can back out of the spinner while a request is still running.
     */
    private fun createLoadingDialog(activity: FragmentActivity): LoadingDialog2? {
        if (!ActivityUtils.isAvailable(activity)) return null
        return try {
            LoadingDialog2(activity).apply { setCancelable(true) }
        } catch (_: Exception) { null }
    }

    /**
     * Only writes a log line. Nothing else is cleared here.
     */
    private fun logClearCookie() {
        Logger4.logInfoWithTagAndFlag(
            "wj",
            "------ clearCookie ------"
        )
    }

    /**
     * Same path as loginAndContinue but without the St-login shortcut or a success callback. The
     * list dialog opens only when the query asks for it.
     */
    override fun switchStAccount(activity: FragmentActivity) {
        if (!ActivityUtils.isAvailable(activity)) {
            Logger5.logInfo(
                TAG,
                "[switchStAccount] activity is not available: ${activity.javaClass.simpleName}"
            )
            return
        }
        accountViewModel = getOrCreateViewModel()
        val loading = createLoadingDialog(activity)
        // 启动 loading 监听任务 并感知其生命周期
        launchLoadingWatcher(activity, loading)
        showLoading(loading)
        accountViewModel?.queryAccountListApi(
            onEventTag = "none",
            queryTag = "show_account_ui"
        ) {
            onSwitchAccountEvent(loading, activity, it)
        }
    }

    /**
     * Loading is closed before branching. Failure tags show event.data as a toast when it is a
     * non-empty String, and every tag other than show_account_list ends with the log line.
     */
    private fun onSwitchAccountEvent(loading: LoadingDialog2?, activity: FragmentActivity, event: DataEvent) {
        dismissLoading(loading)
        when (event.tag) {
            "show_account_list" -> {
                if (ActivityUtils.isActive(activity)) showAccountList(activity, loading)
            }

            "login_fail" , "data_error" ->  {
                val msg = event.data as? String
                if (!msg.isNullOrEmpty()) ToastHelper.show(msg)
                logClearCookie()
            }

            else -> logClearCookie()
        }
    }

    /**
     * Does nothing for a null, finishing or destroyed activity. nickName is passed on only when it
     * is an AccountItem, otherwise as null. The dialog is closed before call receives the switcher
     * result.
     */
    override fun switchAccountCopyNow(
        activity: FragmentActivity?,
        accountId: String,
        nickName: Any?,
        call: ((StSwitcherType) -> Unit)?
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val dialog = createSwitcherDialog(activity)
        if (dialog != null && !dialog.isShowing) dialog.show()
        accountViewModel = getOrCreateViewModel()
        accountViewModel?.switcherAccountCopyNow(accountId, nickName as? AccountItem) {
            if (dialog != null) SwitcherDialogHelper.dismiss(dialog)
            call?.invoke(it)
        }
    }

    /**
     * Returns null for a finishing or destroyed activity or when construction fails.
     * switchAccountCopyNow then runs the switch with no dialog.
     */
    private fun createSwitcherDialog(activity: FragmentActivity): SwitcherDialog? {
        if (activity.isFinishing || activity.isDestroyed) return null
        return try {
            SwitcherDialog(activity).apply {
                setCancelable(true)
                setOnDismissListener { logClearCookie() }
            }
        } catch (_: Exception) { null }
    }

    // 帮助开户的方法
    override fun openCreateAccountPage(context: Context, scopeParams: Map<String, Any?>?) {
        // Outside the supervised tier nothing happens. When scopeParams is null a fixed default
        // map is sent, and a missing CardOpenNavigator registration also results in no navigation.
        if (SpManager.isSupervisedTier()) {
            ServiceLocator.registry.get(CardOpenNavigator::class.java)
                ?.open(context, scopeParams ?: mapOf("code" to "2", "createCopyTradingAccount" to "1", "isBackSource" to true))
        }

    }

    /**
     * Shown when the query reports no account. It uses the same one-at-a-time pattern as the list
     * dialog: a visible dialog blocks a second one, and the new one is bound to the activity
     * lifecycle.
     */
    private fun showStGuideDialog(activity: FragmentActivity, scopeParams: Map<String, Any?>?) {
        if (!ActivityUtils.isAvailable(activity)) {
            Logger5.logInfo(
                TAG,
                "[showStGuideDialog] activity is not available: ${activity.javaClass.simpleName}"
            )
            return
        }
        if (actionDialog?.isShowDialog == true) return

        dismissActionDialog()
        // Captured by the dismiss listener, so closing it clears actionDialog only while it is
        // still the current one.
        var dialog: BottomActionDialog? = null
        dialog = BottomActionDialog.Builder(activity)
            .setTitle(activity.getString(R.string.notice))
            .setContent(activity.getString(R.string.you_currently_don_please_to_proceed))
            .setButtonText(activity.getString(R.string.old_create_a_new_account))
            .setButtonClickListener { onGuideConfirmClick(activity, scopeParams) }
            .setDismissListener { onGuideCancelClick(dialog) }
            .build()
        actionDialog = dialog
        bindLifecycleObserver(activity, { actionObserver }, { actionObserver = it }) {
            dismissActionDialog(dialog)
        }
        actionDialog?.showDialog()
    }

    private fun onGuideConfirmClick(activity: FragmentActivity, scopeParams: Map<String, Any?>?) {
        openCreateAccountPage(activity, scopeParams)
    }

    /**
     * Handles any dismissal, including after the create-account button, because it is wired as the
     * dismiss listener.
     */
    private fun onGuideCancelClick(actionDialog: BottomActionDialog?) {
        dismissActionDialog(actionDialog)
        logClearCookie()
    }

    /**
     * With no argument it closes whatever is current. With a dialog it acts only if that dialog is
     * still current: if a newer dialog B replaced A, a late dismissal of A leaves B open.
     */
    private fun dismissActionDialog(dialog: BottomActionDialog? = null) {
        if (dialog != null && actionDialog !== dialog) return
        actionDialog?.dismissDialog()
        actionDialog = null
    }

    private fun dismissNicknameDialog(dialog: BottomAccountModifyNicknameDialog? = null) {
        if (dialog != null && nicknameDialog !== dialog) return
        nicknameDialog?.dismissDialog()
        nicknameDialog = null
    }

    private fun dismissAccountList(dialog: BottomStAccountListDialog? = null) {
        if (dialog != null && accountListDialog !== dialog) return
        accountListDialog?.dismissDialog()
        accountListDialog = null
    }
}
