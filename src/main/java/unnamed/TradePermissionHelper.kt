/*
 * Decides whether the current user may trade, for a helper built from either an Activity or a
 * Fragment. requestPermission classifies the account through UserSession and SpManager and stores
 * the caller's action as pendingAction. It then returns false, or it shows a verification dialog
 * or starts a permission request and returns true. onCreate subscribes to the view model's events,
 * so it must run before a request's result arrives. A success event converts the returned
 * permission and runs pendingAction when access is granted.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.business.account.bean.KycFunctionPermissionObj
import com.quavalor.vau.business.accountApi.dto.VerificationModel
import com.quavalor.vau.business.trade.performance.TradePermissionViewModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch

/**
 * 交易权限管理Helper
 *
 */
class TradePermissionHelper : BasePresenter {


    // 私有构造函数，接收 Activity 或 Fragment
    private constructor(activity: FragmentActivity?, fragment: Fragment?) {
        // The public constructors pass null for the other argument, so exactly one of these two
        // fields is non-null.
        this.activity = activity
        this.fragment = fragment
    }

    // Activity 构造函数，委托给私有构造函数
    constructor(activity: FragmentActivity) : this(activity, null)

    // Fragment 构造函数，委托给私有构造函数
    constructor(fragment: Fragment) : this(null, fragment)

    private val activity: FragmentActivity?
    private val fragment: Fragment?

    private var pendingAction: (() -> Unit)? = null

    // 使用 lazy 延迟初始化的其他属性
    private val requireActivity: FragmentActivity by lazy {
        // Lazy, so the result is computed on first use and cached. With a fragment,
        // requireActivity throws if the fragment is not attached at that moment.
        activity ?: fragment?.requireActivity() ?: throw IllegalStateException(
            "No valid context provided. Must initialize with either Activity or Fragment"
        )
    }

    /**
     * The fragment's lifecycle is preferred, so with a fragment, event collection follows the
     * fragment rather than its host activity.
     */
    private val requireLifecycle: Lifecycle
        get() = fragment?.lifecycle ?: activity?.lifecycle
        ?: throw IllegalStateException("No Lifecycle available")

    private val requireLifecycleScope: LifecycleCoroutineScope
        get() = fragment?.lifecycleScope ?: activity?.lifecycleScope
        ?: throw IllegalStateException("No LifecycleCoroutineScope available")

    /**
     * The view model is scoped to the fragment when one was given, so it is not the activity's
     * instance.
     */
    private val requireViewModelStoreOwner: ViewModelStoreOwner
        get() = fragment ?: activity ?: throw IllegalStateException("No ViewModelStoreOwner available")


    private val tradePermissionViewModel: TradePermissionViewModel by lazy {
        ViewModelProvider(requireViewModelStoreOwner)[TradePermissionViewModel::class.java]
    }

    /**
     * This can be null. Every use goes through ?., so no dialog appears when the locator returns
     * nothing.
     */
    private val launchService: CardOpenNavigator? by lazy {
        ServiceLocator.get(CardOpenNavigator::class.java)
    }

    /**
     * cancelTailingMsg becomes the dialog title. openTailingMsg is the subtitle, and also the
     * message for live virtual accounts.
     */
    private val cancelTailingMsg: String by lazy {
        requireActivity.getString(R.string.verify_to_unlock_access)
    }

    private val openTailingMsg: String by lazy {
        requireActivity.getString(R.string.please_complete_your_trade_feature)
    }

    /**
     * 将 KycFunctionPermissionObj 转换为 AccountPermissionState
     */
    private fun KycFunctionPermissionObj.toPermissionState(): AccountPermissionState {
        // Only an explicit true grants access. Null or false gives NoPermission with the first
        // entry of hasPermissionLevels, which is null when the list is null or empty.
        return if (hasPermission == true) {
            AccountPermissionState.HasPermission
        } else {
            val guideLevel = hasPermissionLevels?.firstOrNull()
            AccountPermissionState.NoPermission(guideLevel)
        }
    }

    /**
     * 检查账户类型和相应权限
     *
     * @param ignoreCancelTailing 为 true 时跳过非真实账户检查
     * @return 验证结果，包含是否有权限、模拟账户状态等信息
     */
    private fun checkAccountPermission(ignoreCancelTailing: Boolean = false): AccountPermissionState {

        // 检查登录状态
        if (!UserSession.hasLogin()) {
            return AccountPermissionState.NotLogin
        }

        // 模拟账户
        if (UserSession.isDemo()) {
            return AccountPermissionState.DemoAccount
        }

        // 检查是否是监管账号
        if (!SpManager.isSupervisedTier()) {
            // Checks run in a fixed order: login, then demo, then supervised tier. Each earlier
            // failure hides the later checks.
            return AccountPermissionState.NotKycAccount
        }

        // 监管账号
        if (SpManager.isSupervisedTier()) {
            // With ignoreCancelTailing true, a supervised non-virtual account falls through to the
            // stored-permission check. For example, ignore=true with isVirtual false skips both
            // returns and reaches getTradePermission.
            if (!ignoreCancelTailing && !UserSession.isVirtual()) {
                return AccountPermissionState.NotLiveVirtualAccount
            }

            // Virtual accounts return here whatever permission is stored.
            if (UserSession.isVirtual()) {
                return AccountPermissionState.LiveVirtualAccount
            }

            // A missing stored permission makes requestPermission fetch it instead of deciding
            // locally.
            val response = SpManager.getTradePermission()
                ?: return AccountPermissionState.NoStoredPermission

            return response.toPermissionState()
        }

        return AccountPermissionState.HasPermission
    }

    /**
     * Runs only for asynchronous results. HasPermission runs pendingAction, NoPermission with a
     * null or empty guideLevel does nothing, and any other state is ignored.
     */
    private fun handlePermissionState(permissionState: AccountPermissionState) {
        when (permissionState) {
            is AccountPermissionState.HasPermission -> {
                // pendingAction is never cleared, so each later success that grants access runs
                // the same action again until requestPermission replaces it.
                pendingAction?.invoke()
            }

            is AccountPermissionState.NoPermission -> {
                if (!permissionState.guideLevel.isNullOrEmpty()) {
                    showVerificationDialog(permissionState.guideLevel)
                }
            }

            else -> {}
        }
    }

    /**
     * 权限校验
     */
    fun requestPermission(
        ignoreCancelTailing: Boolean = false, action: (() -> Unit)? = null
    ): Boolean {

        // 使用统一的验证方法
        val permissionState = checkAccountPermission(ignoreCancelTailing)

        // The action is stored for every state, even those that return false at once. Any earlier
        // pending action is replaced.
        pendingAction = action
        // True means the helper took over, by showing a dialog or starting a request.
        // HasPermission returns false without invoking the action here.
        when (permissionState) {
            // 未登录
            AccountPermissionState.NotLogin -> {
                return false
            }
            // 模拟账户
            AccountPermissionState.DemoAccount -> {
                return false
            }
            // 非Kyc账户
            AccountPermissionState.NotKycAccount -> {
                return false
            }
            // 非真实账户
            AccountPermissionState.NotLiveVirtualAccount -> {
                return false
            }
            // 真实账户
            AccountPermissionState.LiveVirtualAccount -> {
                launchService?.showVerificationDialog(
                    requireActivity, openTailingMsg
                )
                return true
            }
            // 有权限
            AccountPermissionState.HasPermission -> {
                return false
            }
            // 无储存的权限
            AccountPermissionState.NoStoredPermission -> {
                // The loading indicator is dismissed only in observePermissionEvents, on the error
                // or success tag.
                LoadingHelper.showLoading(requireActivity)
                tradePermissionViewModel.requestTradePermission2()
                return true
            }
            // 无权限
            is AccountPermissionState.NoPermission -> {
                if (!permissionState.guideLevel.isNullOrEmpty()) {
                    showVerificationDialog(permissionState.guideLevel)
                }
                // Returns true even when guideLevel is null or empty and no dialog is shown.
                return true
            }
        }
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Collection starts here, so the helper must receive onCreate before any requestPermission
        // result can be handled.
        observePermissionEvents()
    }

    /**
     * 监听权限检查结果
     */
    private fun observePermissionEvents() {
        // The launch is tied to the lifecycle scope. flowWithLifecycle collects only while the
        // lifecycle is at least RESUMED and restarts collection on each resume.
        requireLifecycleScope.launch {
            tradePermissionViewModel.eventFlow.flowWithLifecycle(
                requireLifecycle, Lifecycle.State.RESUMED
            ).collect {
                when (it) {
                    is DataEvent -> {
                        // Tags must match these exact strings; any other tag is ignored.
                        when (it.tag) {
                            "EVENT_ERROR_REQUEST_PERMISSION" -> {
                                LoadingHelper.dismissLoading(requireActivity)
                            }

                            "EVENT_SUCCESS_REQUEST_PERMISSION" -> {
                                LoadingHelper.dismissLoading(requireActivity)
                                // Data of any other type is dropped, after the loading indicator
                                // has already been dismissed.
                                when (val data = it.data) {
                                    is KycFunctionPermissionObj -> {
                                        val permissionState = data.toPermissionState()
                                        handlePermissionState(permissionState)
                                    }

                                    else -> {}
                                }
                            }
                        }

                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Runs only for logged-in, supervised accounts. Unlike requestPermission, it shows no loading
     * indicator and stores no action.
     */
    fun refreshTradePermission() {
        // 已登录，且为监管账号
        if (UserSession.hasLogin() && SpManager.isSupervisedTier()) {
            tradePermissionViewModel.requestTradePermission()
        }
    }

    /**
     * 未实名认证弹框
     *
     * @param content 弹窗描述内容
     */
    private fun showVerificationDialog(
        content: String?
    ) {
        // A null content becomes "0" as activityTitle. Both type and kycLicenseType come from
        // TRADING_MULTI_LICENSE.
        launchService?.showVerification(
            activity = requireActivity,
            model = VerificationModel(
                activityTitle = content ?: "0",
                type = KycLicenseType.TRADING_MULTI_LICENSE.value,
                kycLicenseType = KycLicenseType.TRADING_MULTI_LICENSE.code,
                title = cancelTailingMsg,
                subTitle = openTailingMsg
            )
        )
    }
}
