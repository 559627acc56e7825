/*
 * Shows one of several stub-inflated panels in a vertical layout, chosen from login and
 * copy-account state. The constructor registers an inflate listener on each stub, then calls
 * updateUserStatus(true) to choose the first panel. setType hides the other stubs and makes the
 * chosen one visible. A stub inflates the first time it becomes visible, which fills the matching
 * child-view field. Calls forwarded to a child do nothing until that child exists, so callback
 * setters cache their callbacks for reapplyListeners.
 */
package com.quavalor.vau.copytrading.biz.home.widget.asset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quavalor.vau.common.widget.alert.LegacyAlert
import com.quavalor.vau.copytrading.databinding.TradeMergeCopyUserBinding
import com.torrovo.kmp.network.ktor.model.copy.StrategyListData
import unnamed.CopyAccountManager
import unnamed.ResourceState
import unnamed.RouterLauncher
import unnamed.UserSession
import unnamed.setDebouncedClickListener

class CopyUserView : LinearLayout {

    /**
     * setType compares against these values; any other int is stored in currentType but changes no
     * visibility.
     */
    companion object {
        const val TYPE_NOT_LOGIN = 0
        const val TYPE_NOT_OPEN_ACCOUNT = 1
        const val TYPE_ACCOUNT_PENDING = 2
        const val TYPE_COPY_ACCOUNT = 3
        const val TYPE_COPY_ACCOUNT_SKELETON = 4

        /**
         * Receives the clicked view but ignores it. Rechecks the same condition setType used to
         * show the alert, since login or public-trade state may have changed since then.
         */
        private fun onBecomeSignalClick(it: View) {
            if (UserSession.isLoggedIn() && !CopyAccountManager.currentAccount().isPublicTrade) {
                RouterLauncher.postOpen("/copytrade/become_signal")
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The inflate listeners must be registered before updateUserStatus, because the first
     * setVisibility(VISIBLE) inflates a stub and a later listener would miss it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        // The as? cast leaves the field null if the inflated view is of another type, so
        // forwarding calls then silently do nothing.
        mBinding.vsNotLogin.setOnInflateListener { _, inflated ->
            notLoginView = inflated as? CopyUserNotLoginView
        }
        mBinding.vsNotOpenAccount.setOnInflateListener { _, inflated ->
            notOpenAccountView = inflated as? CopyUserNotOpenAccountView
        }
        mBinding.vsPendingAccount.setOnInflateListener { _, inflated ->
            pendingAccountView = inflated as? CopyUserPendingAccountView
        }
        mBinding.vsCopyAccount.setOnInflateListener { _, inflated ->
            assetView = inflated as? CopyUserAssetView
        }
        mBinding.vsSkeleton.setOnInflateListener { _, inflated ->
            skeletonView = inflated as? CopyUserSkeletonView
        }
        mBinding.vsBecomeSignal.setOnInflateListener { _, inflated ->
            becomeSignalAlert = inflated as? LegacyAlert
            // The click listener is attached once, when the alert first inflates.
            becomeSignalAlert?.setDebouncedClickListener { onBecomeSignalClick(it) }
        }
        updateUserStatus(true)
    }

    private var notLoginView: CopyUserNotLoginView? = null
    private var notOpenAccountView: CopyUserNotOpenAccountView? = null
    private var pendingAccountView: CopyUserPendingAccountView? = null
    private var assetView: CopyUserAssetView? = null
    private var skeletonView: CopyUserSkeletonView? = null
    /**
     * NONE skips synchronisation, so the first access must happen on the UI thread; that access
     * inflates the layout and attaches it to this view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TradeMergeCopyUserBinding.inflate(LayoutInflater.from(context), this)
    }
    private var becomeSignalAlert: LegacyAlert? = null

    private var expandedListener: ((Int) -> Unit)? = null
    private var addFundsListener: (() -> Unit)? = null
    private var eyeHideListener: ((Boolean) -> Unit)? = null

    private val mBinding: TradeMergeCopyUserBinding get() = binding

    /**
     * Null until the first setType, so that call never takes the early return.
     */
    private var currentType: Int? = null

    fun configEyeHide(isEyeHide: Boolean) {
        assetView?.configEyeHide(isEyeHide)
    }

    fun handelAccountEquityHistoryKmp(state: ResourceState) {
        assetView?.handelAccountEquityHistoryKmp(state)
    }

    fun hideExpanded() {
        assetView?.hideExpanded()
    }

    fun hideSkeleton() {
        skeletonView?.hideSkeleton()
    }

    /**
     * The asset view may not exist when a callback setter runs, so callbacks are cached.
     * setType(TYPE_COPY_ACCOUNT) calls this right after inflation so the new view receives them.
     */
    fun reapplyListeners() {
        expandedListener?.let { assetView?.setExpandedListener(it) }
        addFundsListener?.let { assetView?.showAddFundsDialog(it) }
        eyeHideListener?.let { assetView?.setEyeHideListener(it) }
    }

    fun setExpandedListener(expandedCallback: ((Int) -> Unit)? = null) {
        expandedListener = expandedCallback
        assetView?.setExpandedListener(expandedCallback)
    }

    fun setEyeHideListener(eyeHideCallback: ((Boolean) -> Unit)? = null) {
        eyeHideListener = eyeHideCallback
        assetView?.setEyeHideListener(eyeHideCallback)
    }

    /**
     * Repeating the current type returns early unless forced. For example, setType(3) followed by
     * setType(3) skips the second call, while setType(3, true) redraws.
     */
    fun setType(type: Int, forceRefresh: Boolean = false) {
        if (currentType != null && type == currentType && !forceRefresh) {
            return
        }
        currentType = type

        if (type == TYPE_NOT_LOGIN) {
            // Each branch hides every other panel stub before showing its own, so at most one
            // panel is visible at a time.
            mBinding.vsNotOpenAccount.setVisibility(GONE)
            mBinding.vsPendingAccount.setVisibility(GONE)
            mBinding.vsCopyAccount.setVisibility(GONE)
            mBinding.vsSkeleton.setVisibility(GONE)
            mBinding.vsNotLogin.setVisibility(VISIBLE)
            mBinding.vsBecomeSignal.setVisibility(GONE)
        } else if (type == TYPE_NOT_OPEN_ACCOUNT) {
            mBinding.vsNotLogin.setVisibility(GONE)
            mBinding.vsPendingAccount.setVisibility(GONE)
            mBinding.vsCopyAccount.setVisibility(GONE)
            mBinding.vsSkeleton.setVisibility(GONE)
            mBinding.vsNotOpenAccount.setVisibility(VISIBLE)
            // On first display, the setVisibility call above inflates the stub synchronously and
            // its listener sets this field, so the call already reaches the new view.
            notOpenAccountView?.updateUserStatus()
            // show become signal only when logged in and not in public trade
            val isLogin = UserSession.isLoggedIn() && !CopyAccountManager.currentAccount().isPublicTrade
            // Uses the same test as onBecomeSignalClick.
            mBinding.vsBecomeSignal.setVisibility(if (isLogin) VISIBLE else GONE)
        } else if (type == TYPE_ACCOUNT_PENDING) {
            mBinding.vsNotLogin.setVisibility(GONE)
            mBinding.vsNotOpenAccount.setVisibility(GONE)
            mBinding.vsCopyAccount.setVisibility(GONE)
            mBinding.vsSkeleton.setVisibility(GONE)
            mBinding.vsPendingAccount.setVisibility(VISIBLE)
            pendingAccountView?.updateUserStatus()
            val isLogin = UserSession.isLoggedIn() && !CopyAccountManager.currentAccount().isPublicTrade
            mBinding.vsBecomeSignal.setVisibility(if(isLogin) VISIBLE else GONE)
        } else if (type == TYPE_COPY_ACCOUNT) {
            mBinding.vsNotLogin.setVisibility(GONE)
            mBinding.vsNotOpenAccount.setVisibility(GONE)
            mBinding.vsPendingAccount.setVisibility(GONE)
            mBinding.vsSkeleton.setVisibility(GONE)
            mBinding.vsCopyAccount.setVisibility(VISIBLE)
            assetView?.updateCopyAccountCurrency()
            reapplyListeners()
            val isLogin = UserSession.isLoggedIn() && !CopyAccountManager.currentAccount().isPublicTrade
            mBinding.vsBecomeSignal.setVisibility(if(isLogin) VISIBLE else GONE)
        } else if (type == TYPE_COPY_ACCOUNT_SKELETON) {
            mBinding.vsNotLogin.setVisibility(GONE)
            mBinding.vsNotOpenAccount.setVisibility(GONE)
            mBinding.vsPendingAccount.setVisibility(GONE)
            mBinding.vsCopyAccount.setVisibility(GONE)
            mBinding.vsSkeleton.setVisibility(VISIBLE)
            skeletonView?.showSkeleton()
            // The skeleton state always hides the become-signal alert.
            mBinding.vsBecomeSignal.setVisibility(GONE)
        }
    }

    fun showAddFundsDialog(addFundsCallback: (() -> Unit)? = null) {
        addFundsListener = addFundsCallback
        assetView?.showAddFundsDialog(addFundsCallback)
    }

    fun showExpanded() {
        assetView?.showExpanded()
    }

    /**
     * The default reads currentType at call time. If no type has been set yet, nothing happens;
     * otherwise the same type is re-applied with force.
     */
    fun updateAccountState(state: Int? = currentType) {
        state?.let { setType(it, true) }
    }

    fun updateUserAssetKmp(data: StrategyListData) {
        // Arguments are passed by position, so their order must match updateUserAsset's
        // parameters.
        assetView?.updateUserAsset(data.totalEquity, data.totalPnl, data.occupied, data.frozen, data.totalCredit, data.available)
    }

    /**
     * Returns 7 while the asset view has not been inflated.
     */
    val assetIndex: Int get() = assetView?.assetIndex ?: 7

    private var loadingCallback: (() -> Boolean)? = null

    fun setLoadingCallback(callback: () -> Boolean) {
        loadingCallback = callback
    }

    /**
     * Checks run in order: not logged in, then copy account logged in, then the loading callback.
     * If none match, the type stays unchanged. The not-open and pending types are never chosen
     * here; they are reached only through setType or updateAccountState. The skeleton branch
     * ignores isForceRefresh. During construction loadingCallback is still null, so that branch
     * cannot fire then.
     */
    fun updateUserStatus(isForceRefresh: Boolean) {
        when {
            !UserSession.isLoggedIn() -> setType(TYPE_NOT_LOGIN, isForceRefresh)
            CopyAccountManager.currentAccount().isLogin -> setType(TYPE_COPY_ACCOUNT, isForceRefresh)
            loadingCallback?.invoke() == true -> setType(TYPE_COPY_ACCOUNT_SKELETON)
        }
    }
}
