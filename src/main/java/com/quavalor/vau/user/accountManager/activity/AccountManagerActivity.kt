/*
 * Shows the user's demo and live trading accounts in two lists and sends each card, button and
 * dialog tap to the view model or to other screens. Loading starts in initView. The view model
 * answers through firstLoadingNotify, which swaps the skeleton for the two view stubs, and through
 * tagged DataEvents on eventFlow, which fill the adapters, refresh single rows, report upgrade
 * results or close the sign-up screens. scrollBinding and bottomBinding stay null until their
 * stubs inflate, so every access to them goes through safe calls. Bus events from FlowCache and
 * activity results re-run refreshAccountList, which queries again and hides the error panels.
 */
package com.quavalor.vau.user.accountManager.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.account.data.AccountTradeSecondDetail
import com.quavalor.vau.common.account.data.DemoAccountItem
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.R
import com.quavalor.vau.user.accountManager.dialog.BottomAccountModifyNicknameDialog
import com.quavalor.vau.user.accountManager.viewmodel.AccountManagerViewModel
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicActivity
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicFifthActivity
import com.quavalor.vau.user.databinding.ActivityManageAccountBinding
import com.quavalor.vau.user.databinding.VsAccountManageBottomButtonBinding
import com.quavalor.vau.user.databinding.VsAccountManageNestedScrollViewBinding
import com.quavalor.vau.user.login.page.BindEmailActivity
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.openAccoGuide.demo.OpenDemoGuideActivity
import com.quavalor.vau.user.openAccount.OpenAccountSuccessAsicActivity
import com.quavalor.vau.user.register.page.SignUpActivity
import com.quavalor.vau.user.register.page.SignUpPwdActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicPwdActivity
import com.quavalor.vau.user.security.AccountErrorDialogActivity
import com.quavalor.vau.user.thirdparty.EnterPasswordActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFAVerifyActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuDialog
import kotlinx.coroutines.launch
import unnamed.AccountLinkDialogs
import unnamed.AccountManageAdapter
import unnamed.AccountService
import unnamed.AccountTradeAdapter
import unnamed.AccountUpdateEvent
import unnamed.ActivityTracker
import unnamed.AnalyticsTracker
import unnamed.AsicQuestionnaireController
import unnamed.CloseActivityEvent
import unnamed.ColorResolver
import unnamed.CurrencyDigits
import unnamed.DensityUtils
import unnamed.DestroyEvent
import unnamed.DeviceInfo
import unnamed.DialogStatus
import unnamed.FlowCache
import unnamed.HelpUrlProvider
import unnamed.LogUtil
import unnamed.QuizEvents
import unnamed.RefreshAccountEvent
import unnamed.ServiceLocator
import unnamed.SwitchAccountEvent
import unnamed.ThemeColors
import unnamed.ToastHelper
import unnamed.UploadPhotoEvent
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.bindLifecycle
import unnamed.formatAmount
import unnamed.ifNull
import unnamed.toIntSafe

/**
 * 账户列表页
 */
class AccountManagerActivity : BaseMvvmActivity<ActivityManageAccountBinding, AccountManagerViewModel>() {

    // Demo列表空布局
    private val demoEmptyView: View by lazy {
        // Inflated lazily on first read. The scroll stub's inflate listener reads it right after
        // scrollBinding is set, so the demo list exists as the parent for layout params. It is not
        // attached here because attachToRoot is false; setAdapterData passes it to the adapter as
        // its empty view.
        LayoutInflater.from(this).inflate(R.layout.layout_manage_account_demo_empty, scrollBinding?.demoRecyclerView, false)
    }

    // Live列表空布局
    private val liveEmptyView: View by lazy {
        // Same lazy pattern as demoEmptyView, built against the live list. Its tvOpenLiveAccount
        // text is rewritten by openingGuideLiveData and setAdapterData.
        LayoutInflater.from(this).inflate(R.layout.layout_manage_account_live_empty, scrollBinding?.liveRecyclerView, false)
    }

    // 修改昵称弹窗
    private var nicknameDialog: BottomAccountModifyNicknameDialog? = null

    // 底部按钮VS
    private var bottomBinding: VsAccountManageBottomButtonBinding? = null

    // 显示账户信息用VS
    private var scrollBinding: VsAccountManageNestedScrollViewBinding? = null

    /**
     * One adapter per list for the whole activity. Each refresh replaces the data inside it, so
     * the listeners set in initListener stay bound.
     */
    private val demoAdapter: AccountManageAdapter by lazy {
        return@lazy AccountManageAdapter()
    }

    /**
     * Receives mViewModel.liveListData in setAdapterData, with the current account moved to the
     * top.
     */
    private val liveAdapter: AccountTradeAdapter by lazy {
        return@lazy AccountTradeAdapter()
    }

    /**
     * Built once on first use and reused for every demo switch, while showDemoSwitchDialog swaps
     * in a fresh adapter each time. Width is 90% of the screen, so a 1080 px screen gives 972.
     */
    private val demoDialog: BottomListDialog by lazy {
        return@lazy BottomListDialog
            .Builder(this@AccountManagerActivity)
            .setTitle(getString(string.old_demo_account))
            .setMaxWidth((DensityUtils.getScreenWidth() * 0.9f).toInt())
            .build()
    }

    /**
     * The first read makes the bottom stub visible. That inflates the stub and fires the inflate
     * listener set in initViewStub, which stores bottomBinding; the inflated root is then looked
     * up by its id.
     */
    private val bottomButtonView: LinearLayout by lazy {
        mBinding.bottomButton.visibility = View.VISIBLE
        mBinding.root.findViewById(R.id.bottomButton)
    }

    /**
     * Same inflate-on-first-read pattern for the account content stub. Reading it creates
     * scrollBinding and attaches both adapters.
     */
    private val scrollView: NestedScrollView by lazy {
        mBinding.mVsNestedScrollView.visibility = View.VISIBLE
        mBinding.root.findViewById(R.id.nestedScrollView)
    }

    // 打开Demo引导页，返回成功后刷新
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            // -1 is Activity.RESULT_OK. Cancellation and any other code leave the list as it is.
            if (resultCode == -1) {
                //刷新数据
                refreshAccountList()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts a performance trace that setAdapterData stops after binding data. traceFirstFrame
        // links the first drawn frame of the root view to the two trace keys.
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Account_Create_First)
        PerfTraceUtil.traceFirstFrame(
            mBinding.root,
            PerfTraceUtil.StartTrace.Perf_v6_Account_Create_First,
            PerfTraceUtil.StartTrace.Perf_v6_Account_First_Finish
        )
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)

        // Missing extras fall back to empty strings. start() only puts these keys when the caller
        // passes non-null values.
        mViewModel.needLoginUrl = intent?.extras?.getString("param_need_login_url", "") ?: ""
        mViewModel.sourcePath = intent?.extras?.getString("param_source_path", "") ?: ""

        // For users who are not logged in, this callback swallows system back presses. Leaving
        // then goes only through the header back button and its confirmation dialog.
        if (!UserSession.isLoggedIn()) {
            onBackPressedDispatcher.addCallback(this@AccountManagerActivity, BackPressCallback())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The skeleton is mirrored for right-to-left layouts before it is shown.
        mBinding.mSkeletonView.mirror(DeviceInfo.isRtl())

        mBinding.mSkeletonView.showSkeleton()

        // First load. When loading ends, firstLoadingNotify hides the skeleton and reveals the
        // stubs.
        mViewModel.queryAccountListApi()

        // Only pull-to-refresh is used. Each pull reloads the whole list and clears the error
        // panels through refreshAccountList.
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mBinding.smartRefreshLayout.setOnRefreshListener {
            refreshAccountList()
        }

        AnalyticsTracker.trackWithParams(
            "profile_acc_mgmt_page_view",
            hashMapOf("Position" to if (!UserSession.isLoggedIn()) "Log_In_Page" else "Profile_Page")
        )

        mViewModel.sensorAccountList()
    }

    override fun initListener() {
        super.initListener()
        // Logged-in users leave directly. Users who are not logged in must confirm first;
        // confirming posts CloseActivityEvent and then finishes, which also runs the overridden
        // finish(). The close-page tracking fires on every tap, whether or not the dialog is
        // confirmed.
        mBinding.mHeaderBar.setStartBackIconClickListener {
            //返回
            if (UserSession.isLoggedIn()) {
                finish()
            } else {
                AuDialog.Builder(this)
                    .setSubtitle(getString(string.are_you_sure_log_out))
                    .setPrimaryButton(getString(string.yes_confirm), onClick = {
                        dismiss()
                        FlowCache.post(CloseActivityEvent("AccountManagerActivity"))
                        finish()
                    })
                    .setSecondaryButton(getString(string.cancel), onClick = {
                        dismiss()
                    })
                    .build()
                    .show()
            }
            mViewModel.sensorButtonClick(null, "Close Page")
        }

        demoAdapter.setOnItemChildClickListener { _, view, position ->
            val item = demoAdapter.getItemOrNull(position)
            // A position that no longer maps to an item yields null. The user is then asked to
            // refresh instead of acting on a wrong row.
            if (item == null) {
                ToastHelper.show(getString(string.unable_to_capture_please_refresh_again))
                return@setOnItemChildClickListener
            }

            when (view.id) {

                // demo箭头点击事件
                R.id.ivArrow -> {
                    // The label reflects the state before toggling: an expanded card reports
                    // "Close" and a collapsed one reports "More".
                    mViewModel.sensorButtonClick("Demo", if (item.showAccountInfo) "Close" else "More")
                    item.showAccountInfo = !item.showAccountInfo
                    demoAdapter.notifyItemChanged(position)
                    // Details are fetched lazily, and only when secondSuccess is "-1" or "2". For
                    // any other value, expanding only redraws the row.
                    if (item.secondSuccess == "-1" || item.secondSuccess == "2") {
                        queryAccountInfo(1, position)
                    }
                }

                // 重置Demo账户
                R.id.tvReset, R.id.tvAccountReset -> {
                    // Reset reuses the demo guide screen with argument 1, while the empty-state
                    // sign-up and the bottom button pass 0. A RESULT_OK return reloads the list
                    // through resultLauncher.
                    resultLauncher.launch(
                        OpenDemoGuideActivity.createIntent(
                            this@AccountManagerActivity,
                            1
                        )
                    )

                    // 埋点 "profile_acc_mgmt_reset_demo_button_click"
                    val status = if (item.isArchive == true) "Expired" else "Active"
                    var balance = ""
                    // The balance is reported only when equitySuccess is "1"; otherwise an empty
                    // string is sent. Equity is formatted with the digit precision of the
                    // account's currency.
                    if (item.equitySuccess == "1") {
                        balance = item.detailData?.equity?.let {
                            it.formatAmount(CurrencyDigits.precisionOf(item.detailData?.currencyType.ifNull()))
                        }.ifNull()
                    }
                    val params = hashMapOf(
                        "Demo_Account_Status" to status,
                        "Previous_Account_Balance" to balance,
                    )
                    AnalyticsTracker.trackWithParams(
                        "profile_acc_mgmt_reset_demo_button_click",
                        params
                    )
                    mViewModel.sensorButtonClick("Demo", "Reset")
                }

                // 切换Demo账户
                R.id.tvChange -> {
                    // With no cached switch list, the list is fetched (with true) and no dialog
                    // opens yet. Otherwise the cached list opens at once.
                    if (mViewModel.switchDemoAccountList.isEmpty()) {
                        mViewModel.queryDemoAccountListApi(true)
                    } else {
                        showDemoSwitchDialog()
                    }
                    mViewModel.sensorButtonClick("Demo", "Change")
                }

                // 杠杆说明页
                R.id.tvLeverageNum -> {
                    // The help page opens only when isUL is "1"; any other value ignores the tap.
                    if (demoAdapter.getItem(position).isUL == "1") {
                        NewHtmlActivity.openPage(
                            this@AccountManagerActivity,
                            HelpUrlProvider.helpUrl()
                        )
                    }
                }
            }
        }

        // Tracking fires before the null check, so taps on rows that no longer exist are still
        // counted.
        demoAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.sensorButtonClick("Demo", "Click Card")
            val item = demoAdapter.getItemOrNull(position)
            if (item == null) {
                ToastHelper.show(getString(string.unable_to_capture_please_refresh_again))
                return@setOnItemClickListener
            }
            onAccountClick(item)
        }


        liveAdapter.setOnItemChildClickListener { _, view, position ->
            val item = liveAdapter.getItemOrNull(position)
            if (item == null) {
                ToastHelper.show(getString(string.unable_to_capture_please_refresh_again))
                return@setOnItemChildClickListener
            }
            when (view.id) {

                // live箭头点击事件
                R.id.ivArrow -> {
                    mViewModel.sensorButtonClick("Live", if (item.showAccountInfo) "Close" else "More")
                    item.showAccountInfo = !item.showAccountInfo
                    liveAdapter.notifyItemChanged(position)
                    if (item.secondSuccess == "-1" || item.secondSuccess == "2") {
                        queryAccountInfo(2, position)
                    }
                }

                // 升级账户弹窗
                R.id.tvLiveUpgrade -> {
                    // On confirm, the row's position is sent to accountUpgradeGroupApi together
                    // with the account code.
                    showUpgradeDialog(position, item.acountCd.ifNull())
                }

                // 修改昵称
                R.id.ivEditLine -> {
                    // Archived accounts cannot be renamed, so the user only gets a message.
                    if (item.isArchive == true) {
                        ToastHelper.show(getString(string.this_account_has_please_customer_service))
                    } else {
                        nicknameDialog = BottomAccountModifyNicknameDialog.ModifyNicknameBuilder(this@AccountManagerActivity)
                            .setTitle(getString(string.old_nickname))
                            .setNickName(item.nickName.ifNull())
                            .setSubmitListener {
                                // Length rules depend on the tier. Supervised-tier users may
                                // submit 0 to 20 characters; everyone else must submit 4 to 20.
                                // For example, "abc" (3 characters) passes for the first group and
                                // is rejected for the second, and a 21-character name fails both.
                                if (SpManager.isSupervisedTier()) {
                                    if (it.length > 20) {
                                        ToastHelper.show(getString(string.enter_0_20_characters))
                                        return@setSubmitListener
                                    }
                                } else {
                                    if (it.length !in 4..20) {
                                        ToastHelper.show(getString(string.enter_4_x_characters, "20"))
                                        return@setSubmitListener
                                    }
                                }
                                mViewModel.modifyNickNameApi(item, it, position)
                            }.build()
                        nicknameDialog?.showDialog()
                    }
                    mViewModel.sensorButtonClick("Live", "Edie Name")
                }

                // 列表的setup now点击事件(live列表)
                R.id.tvSetupNow -> {
                    // If no AccountService is registered, resolve gives null and the safe call
                    // skips opening the page.
                    ServiceLocator.resolve(AccountService::class.java)?.openAccountPage(this, mapOf("code" to "3"))
                }

                // 杠杆说明页
                R.id.tvLeverageNum -> {
                    if (liveAdapter.getItem(position).isUL == "1") {
                        NewHtmlActivity.openPage(
                            this@AccountManagerActivity,
                            HelpUrlProvider.helpUrl()
                        )
                    }
                }
            }
        }

        liveAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.sensorButtonClick("Live", "Click Card")
            val item = liveAdapter.getItemOrNull(position)
            if (item == null) {
                ToastHelper.show(getString(string.unable_to_capture_please_refresh_again))
                return@setOnItemClickListener
            }

            // Cards whose accountDealType is "0" do nothing when tapped. All other cards go
            // through onAccountClick.
            if (item.accountDealType != "0") {
                onAccountClick(item)
            }
        }


    }

    private fun showUpgradeDialog(position: Int, acountCd: String) {
        // superviseNum "1" selects the "Raw Premium" wording and link; any other value selects
        // "Pro ECN". The failure and success dialogs make the same choice.
        val superviseNum = SpManager.getSuperviseNum("") // 获取用户的监管
        BottomActionDialog.Builder(this)
            .setTitle(getString(string.upgrade_to_x, if (superviseNum == "1") "Raw Premium" else "Pro ECN"))
            .setContent(getString(string.confirm_to_upgrade))
            .setShowCloseIcon(true)
            .setStartText(getString(string.confirm))
            .setEndText(getString(string.learn_more))
            .setStartClickListener {
                // Confirm starts the upgrade. The view model answers with
                // event_tag_upgrade_ecn_success, carrying an Int position, or with
                // event_tag_upgrade_ecn_failed.
                mViewModel.accountUpgradeGroupApi(position, acountCd)
            }
            .setEndClickListener {
                //打开链接跳转
                val rawPremiumUrl =
                    if (superviseNum == "1") {
                        "https://www.broker.example/en-au/cfd-trading/accounts/raw-premium/"
                    } else {
                        "https://plus.broker.example/premium-trading/premium-trading-account/"
                    }
                NewHtmlActivity.openPage(this@AccountManagerActivity, rawPremiumUrl)
            }
            .build()
            .showDialog()
    }

    override fun initViewStub() {
        super.initViewStub()
        // These listeners must be registered before any stub inflates; otherwise the bindings and
        // click wiring below never run. The lazy views in this class inflate the stubs later.
        mBinding.mVsNoDataScroll.setOnInflateListener { _, view ->
            val binding = VsLayoutNoDataComponentBinding.bind(view)
            binding.mNoDataComponentView.setEmptyImg(
                ColorResolver.resolve(
                    this@AccountManagerActivity,
                    attr.imgNoDataBase
                )
            )
            binding.mNoDataComponentView.setTitleText(getString(string.whoops))
            binding.mNoDataComponentView.setMessage(
                getString(string.something_went_wrong_please_try_again)
            )
            // Try again puts the skeleton back and calls setContentVisible(false), which hides the
            // error page and restores the list and buttons. The list is then reloaded.
            binding.mNoDataComponentView.setPrimaryButtonText(getString(string.old_try_again),
                AuButton.Type.NEUTRAL_LIGHTER) {
                mBinding.mSkeletonView.showSkeleton()
                setContentVisible(false)
                refreshAccountList()
                AnalyticsTracker.track("profile_acc_mgmt_try_again_button_click")
            }
        }

        // Keeps the binding so setAdapterData can toggle the three buttons. Their taps all land in
        // onClick.
        mBinding.bottomButton.setOnInflateListener { _, view ->
            bottomBinding = VsAccountManageBottomButtonBinding.bind(view)
            bottomBinding?.tvNewLiveAccount?.setOnClickListener(this)
            bottomBinding?.tvLinkYourAccount?.setOnClickListener(this)
            bottomBinding?.tvOpenDemoAccount?.setOnClickListener(this)
        }


        mBinding.mVsNestedScrollView.setOnInflateListener { _, view ->
            scrollBinding = VsAccountManageNestedScrollViewBinding.bind(view)
            if (scrollBinding != null) {
                scrollBinding!!.demoRecyclerView.setAdapter(demoAdapter)
                scrollBinding!!.liveRecyclerView.setAdapter(liveAdapter)
                scrollBinding!!.tvStart.setOnClickListener(this@AccountManagerActivity)
            }
            // Reading demoEmptyView here, after scrollBinding is set, inflates it against the demo
            // list. The guide opens with argument 0, and a RESULT_OK return reloads the list.
            demoEmptyView.findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                resultLauncher.launch(
                    OpenDemoGuideActivity.createIntent(
                        this@AccountManagerActivity,
                        0
                    )
                )

                // 埋点名称：register_traffic_demo_button_click
                AnalyticsTracker.trackWithParams(
                    "register_traffic_demo_button_click",
                    hashMapOf("Position" to "Acc_management")
                )
            }
            // Supervised-tier users go straight to the account page with code "2"; others go
            // through queryMT4AccountType. Both paths fire the same two tracking events.
            liveEmptyView.findViewById<TextView>(R.id.tvOpenLiveAccount).setOnClickListener {
                if (SpManager.isSupervisedTier()) {
                    ServiceLocator.resolve(AccountService::class.java)?.openAccountPage(this, mapOf("code" to "2"))
                } else {
                    queryMT4AccountType(false)
                }

                AnalyticsTracker.trackWithParams(
                    "register_traffic_live_button_click",
                    hashMapOf("Position" to "Acc_management")
                )

                AnalyticsTracker.trackWithParams(
                    "register_live_lvl1_button_click",
                    hashMapOf("Position" to "Account_management")
                )
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 收集ViewModel事件
        lifecycleScope.launch {
            mViewModel.eventFlow.collect {
                // Anything that is not a DataEvent is skipped. return@collect drops only this
                // element, and collection continues for as long as lifecycleScope is active.
                val event = it as? DataEvent ?: return@collect
                when (event.tag) {
                    "event_tag_upgrade_ecn_failed" -> {
                        // A failure carries no row, so -1 is passed; onUpgradeResult ignores the
                        // position on failure.
                        onUpgradeResult(false, -1)
                    }

                    "event_tag_crm_get_mt4_apply_type" -> {
                        // The data must be a Pair whose first element is an MT4AccountTypeObj. Any
                        // other shape is dropped without a message.
                        val pair = event.data as? Pair<*, *> ?: return@collect
                        val obj = pair.first as? MT4AccountTypeObj ?: return@collect
                        ServiceLocator.resolve(AccountLinkDialogs::class.java)
                            ?.showAccountTypeDialog(this@AccountManagerActivity, obj)
                    }

                    "event_tag_refresh_demo_adapter_by_position" -> {
                        // A missing or non-Int payload becomes -1, which refreshes the whole demo
                        // list.
                        refreshDemoItem(event.data as? Int ?: -1)
                    }

                    "event_tag_upgrade_ecn_success" -> {
                        onUpgradeResult(true, event.data as? Int ?: -1)
                    }

                    "event_tag_account_list_set_first_data" -> {
                        // Main point where the lists are filled after a query. A null payload is
                        // passed straight through to setAdapterData.
                        setAdapterData(event.data as? AccountItem)
                    }

                    "event_tag_to_sca_questionnaire" -> {
                        // The panel's visibility and its texts both follow isShowSCAQuestionnaire.
                        // When it is false, the panel is hidden and its texts are left unchanged.
                        scrollBinding?.clAsicPrompt?.visibility =
                            if (!mViewModel.isShowSCAQuestionnaire()) View.GONE else View.VISIBLE
                        if (mViewModel.isShowSCAQuestionnaire()) {
                            scrollBinding?.tvAsicPromptTitle?.text =
                                getString(string.client_suitability_questionnaire)
                            scrollBinding?.tvAsicPromptDesc?.text =
                                getString(string.you_should_complete_suitability_questionnaire)
                        }
                    }

                    "event_tag_synchro_demo_success" -> {
                        // A returned AccountTradeBean is opened through onAccountClick, just like
                        // a card tap. A missing bean does nothing.
                        val bean = event.data as? AccountTradeBean
                        if (bean != null) {
                            onAccountClick(bean)
                        }
                    }

                    "event_tag_switch_demo_list_popup" -> {
                        showDemoSwitchDialog()
                    }

                    "event_tag_refresh_live_adapter_by_position" -> {
                        refreshLiveItem(event.data as? Int ?: -1)
                    }

                    "event_tag_close_activity" -> {
                        // Closes the sign-up, sign-in, verification and ASIC account-opening
                        // screens, then this screen itself. The finish() override then also closes
                        // SignInPwdActivity and TFAVerifyActivity.
                        ActivityTracker.instance.finishActivity(SignUpActivity::class.java)
                        ActivityTracker.instance.finishActivity(SignUpPwdActivity::class.java)
                        ActivityTracker.instance.finishActivity(SignUpAsicActivity::class.java)
                        ActivityTracker.instance.finishActivity(SignUpAsicPwdActivity::class.java)
                        ActivityTracker.instance.finishActivity(SignInPwdActivity::class.java)
                        ActivityTracker.instance.finishActivity(BindEmailActivity::class.java)
                        ActivityTracker.instance.finishActivity(EnterPasswordActivity::class.java)
                        ActivityTracker.instance.finishActivity(TFABindingPromptActivity::class.java)
                        ActivityTracker.instance.finishActivity(AccountErrorDialogActivity::class.java)
                        ActivityTracker.instance.finishActivity(VerifyEmailCodeActivity::class.java)
                        ActivityTracker.instance.finishActivity(VerifySmsCodeActivity::class.java)
                        ActivityTracker.instance.finishActivity(VerifySmsCodeNewActivity::class.java)
                        ActivityTracker.instance.finishActivity(OpenAccoAsicActivity::class.java)
                        ActivityTracker.instance.finishActivity(OpenAccoAsicFifthActivity::class.java)
                        ActivityTracker.instance.finishActivity(OpenAccountSuccessAsicActivity::class.java)
                        finish()
                    }

                    "event_tag_account_list_retry" -> {
                        // true shows the no-data page and hides the list and buttons. A missing
                        // payload counts as false.
                        setContentVisible(event.data as? Boolean ?: false)
                    }

                    "event_tag_refresh_all_adapter" -> {
                        ViewUtils.notifyAdapters(demoAdapter, liveAdapter)
                    }
                }
            }
        }

        mViewModel.openingGuideLiveData.observe(this) { obj ->
            obj ?: return@observe
            // Each handled type sets the empty live card's button to "open now" and shows the
            // error panel with its own texts and handler. Type 1 shows the panel only at step "4",
            // and other types do nothing. All three handlers lead to queryMT4AccountType(false).
            val viewOpenLive = liveEmptyView.findViewById<TextView>(R.id.tvOpenLiveAccount)
            when (obj.type) {
                1 -> {
                    viewOpenLive?.text = getString(string.open_now)
                    when (obj.step) {
                        "4" -> {
                            showErrorState(
                                getString(string.id_verification_required),
                                getString(string.upload_your_id_to_proceed),
                                getString(string.upload_2)
                            ) { onUploadIdClick() }
                        }

                        else -> {

                        }
                    }
                }

                3 -> {
                    viewOpenLive?.text = getString(string.open_now)
                    showErrorState(
                        getString(string.old_verification_required),
                        getString(string.update_account_info_to_proceed),
                        getString(string.old_modify_2)
                    ) { onModifyClick() }
                }

                4 -> {
                    viewOpenLive?.text = getString(string.open_now)
                    showErrorState(
                        getString(string.id_verification_unsuccessful),
                        getString(string.please_reupload_id_to_proceed),
                        getString(string.reupload)
                    ) { onReuploadClick() }
                }

                else -> {}
            }
        }

        mViewModel.firstLoadingNotify.observe(this) {
            if (it) {
                // isInitialized decides how loading is shown. Before the first data, the full
                // skeleton appears; afterwards, a loading dialog is shown over the existing lists.
                if (mViewModel.isInitialized()) {
                    showLoadDialog()
                } else {
                    mBinding.mSkeletonView.showSkeleton()
                }
            } else {
                // Any pull-to-refresh is always ended first. On the first completion the skeleton
                // goes away, and reading the two lazy views inflates the stubs, creating
                // scrollBinding and bottomBinding.
                mBinding.smartRefreshLayout.finishRefresh()
                if (mViewModel.isInitialized()) {
                    hideLoadDialog()
                } else {
                    mBinding.mSkeletonView.hideSkeleton()
                    bottomButtonView.setVisibility(View.VISIBLE)
                    scrollView.setVisibility(View.VISIBLE)
                }
            }

        }

        // Quiz, refresh-account and account-update events all reload the list the same way. Each
        // subscription is bound to this activity at the CREATED state.
        FlowCache.asReadOnlyFlow(QuizEvents::class).bindLifecycle(this@AccountManagerActivity, Lifecycle.State.CREATED, null) {
            refreshAccountList()
        }

        FlowCache.asReadOnlyFlow(RefreshAccountEvent::class).bindLifecycle(this@AccountManagerActivity, Lifecycle.State.CREATED, null) {
            LogUtil.logWithTag("dev", "${javaClass.simpleName} AppEventBus: 接收到 RefreshAccountManager")
            refreshAccountList()
        }

        FlowCache.asReadOnlyFlow(UploadPhotoEvent::class).bindLifecycle(this@AccountManagerActivity, Lifecycle.State.CREATED, null) {
            LogUtil.logWithTag("dev", "${javaClass.simpleName} AppEventBus: 接收到 UploadPhotoSucceed")
            // autoRefresh plays the pull-to-refresh animation and fires the listener set in
            // initView, which reloads the list.
            mBinding.smartRefreshLayout.autoRefresh()
        }

        FlowCache.asReadOnlyFlow(AccountUpdateEvent::class).bindLifecycle(this@AccountManagerActivity, Lifecycle.State.CREATED, null) {
            refreshAccountList()
        }
    }

    private fun onAccountClick(item: AccountTradeBean) {
        // There are two login paths. Supervised users pass the archive check, the questionnaire
        // gate and server migration before switching; other users log in with
        // tradeAccountLoginApiV1V2 and save the returned data. The tracking at the end runs on
        // both paths unless the archive check returned early.
        if (SpManager.isSupervised()) {
            // archived账户不能点击进入账户交易系统
            if (item.isArchive == true) {
                // accountDealType "3" is the value mapDemoAccounts gives switch-list demos, so
                // those get the account-management message. Other archived accounts get the
                // customer-service message.
                if (item.accountDealType == "3") {
                    ToastHelper.show(getString(string.this_account_has_please_account_management))
                } else {
                    ToastHelper.show(getString(string.this_account_has_please_customer_service))
                }
                return
            } else {
                // Accounts with accountDealType "1" are held at the questionnaire until
                // isAppraisal is true. onActivityResult sets it on result code 101.
                if ("1" == item.accountDealType && !mViewModel.isAppraisal) {
                    AsicQuestionnaireController(this).showQuestionnaireDialog()
                } else {
                    // A null server is sent as "-1". SwitchAccountEvent is posted only on success;
                    // tapping the account already in use just closes this screen, and any other
                    // account is logged into.
                    mViewModel.serverMigrationListApi(item.accountServer ?: "-1",
                        block = { success ->
                            if (success) {
                                // 点击切换账户
                                FlowCache.post(SwitchAccountEvent)
                                if (item.acountCd == UserSession.currentAccountCd()) {
                                    finish()
                                } else {
                                    mViewModel.tradeAccountLoginApi(item)
                                }
                            }
                        })
                }
            }
        } else {
            mViewModel.tradeAccountLoginApiV1V2(item) {
                // it is the login result. It is saved even when null, and the log line reports
                // success or failure from that null check.
                mViewModel.saveAccountData(it, item)
                LogUtil.logWithTag(
                    "dev",
                    "V1V2 账户列表手动登录：调用trade/account/login接口 ${
                        if (it != null) {
                            "成功"
                        } else "失败"
                    }，并发送登录通知"
                )
            }
        }

        // 切换账户埋点
        if (item.state == "2") {
            // state "2" is tracked as Live and state "3" as Demo. Other states send no switch
            // event.
            val bundle = Bundle()
            bundle.putString("Account Type", "Live")
            bundle.putString("Account ID", item.acountCd)
            AnalyticsTracker.trackBundle("switch_account_click", bundle)
        } else if (item.state == "3") {
            val bundles = Bundle()
            bundles.putString("Account Type", "Demo")
            bundles.putString("Account ID", item.acountCd)
            AnalyticsTracker.trackBundle("switch_account_click", bundles)
        }
    }

    /**
     * 展开时查询第二次接口
     * @param type 1=Demo 2=Live
     */
    private fun queryAccountInfo(type: Int, position: Int) {
        // type 1 reads from the demo adapter and type 2 from the live adapter. Any other type, or
        // a position that no longer exists, passes a null bean to the view model.
        var bean: AccountTradeBean? = null
        when (type) {
            1 -> {
                bean = demoAdapter.getItemOrNull(position)
            }
            2 -> {
                bean = liveAdapter.getItemOrNull(position)
            }
            else -> {}
        }

        mViewModel.queryAccountInfo(type, position, bean)
    }

    private fun refreshAccountList() {
        // The error and questionnaire panels are hidden at once. They come back only when new data
        // shows them again.
        mViewModel.queryAccountListApi()
        hideErrorViews()
    }

    /**
     * 刷新Demo列表
     */
    private fun refreshDemoItem(index: Int) {
        // -1 refreshes every row, and an index inside the list refreshes one row. Anything else is
        // ignored; for example, 5 is ignored when the list holds 3 items.
        if (index == -1) {
            ViewUtils.notifyAdapters(demoAdapter)
        } else if (index >= 0 && index < demoAdapter.data.size) {
            demoAdapter.notifyItemChanged(index)
        }
    }

    // 升级结果处理
    private fun onUpgradeResult(success: Boolean, position: Int) {
        // On success, the details of the live row at position are queried again before the success
        // dialog opens.
        if (success) {
            queryAccountInfo(2, position)
            showUpgradeSuccessDialog()
            return
        }
        showUpgradeFailedDialog()
    }

    // 升级失败弹窗
    private fun showUpgradeFailedDialog() {
        val superviseNum =
            SpManager.getSuperviseNum("") // 获取用户的监管
        // Both buttons dismiss the dialog; the secondary one also opens the account page chosen by
        // superviseNum.
        AuDialog.Builder(this).setTitle(
            getString(string.upgrade_failed),
            AuDialog.Align.LEFT
        ).setCloseable(true).setSubtitle(
            getString(
                string.your_account_does_please_again_later,
                if (superviseNum == "1") "Raw Premium" else "Pro ECN"
            )
        ).setPrimaryButton(
            getString(string.ok), ThemeColors.primaryButtonTextColor(),
            ThemeColors.primaryButtonBgColor(),
            onClick = {
                dismiss()
            }).setSecondaryButton(
            getString(string.learn_more), ThemeColors.bgTransparentColor(),
            ThemeColors.contentPrimaryColor(),
            onClick = {
                dismiss()
                val rawPremiumUrl =
                    if (superviseNum == "1") {
                        "https://www.broker.example/en-au/cfd-trading/accounts/raw-premium/"
                    } else {
                        "https://plus.broker.example/premium-trading/premium-trading-account/"
                    }
                NewHtmlActivity.openPage(this@AccountManagerActivity, rawPremiumUrl)
            }).setLayout(AuDialog.Layout.VERTICAL).build().show()
    }

    // 升级成功弹窗
    private fun showUpgradeSuccessDialog() {
        val superviseNum = SpManager.getSuperviseNum("") // 获取用户的监管
        BottomActionWithIconDialog
            .Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle(getString(string.congratulations))
            .setContent(getString(string.your_account_has_to_x,
                if(superviseNum == "1") "Raw Premium" else "Pro ECN"))
            .setSingleButton(true)
            .setSingleButtonText(getString(string.ok))
            .build()
            .showDialog()
    }

    /**
     * 刷新Live列表
     */
    private fun refreshLiveItem(index: Int) {
        // Same index rule as refreshDemoItem, applied to the live list.
        if (index == -1) {
            ViewUtils.notifyAdapters(liveAdapter)
        } else if (index >= 0 && index < liveAdapter.data.size) {
            liveAdapter.notifyItemChanged(index)
        }
    }

    override fun finish() {
        // Runs on every way this screen closes, including the header, the close event and
        // switching to the current account. So SignInPwdActivity and TFAVerifyActivity are closed
        // too.
        super.finish()

        // 关闭登录相关界面
        ActivityTracker.instance.finishActivity(SignInPwdActivity::class.java)
        ActivityTracker.instance.finishActivity(TFAVerifyActivity::class.java)
    }

    /**
     * 切换无数据页与账户内容的显示
     */
    private fun setContentVisible(visible: Boolean) {
        // Also stops any pull-to-refresh. Both lazy views are read here, so calling this inflates
        // their stubs if they were not yet shown.
        mBinding.smartRefreshLayout.finishRefresh()
        mBinding.mVsNoDataScroll.visibility = if (visible) View.VISIBLE else View.GONE
        scrollView.visibility = if (visible) View.GONE else View.VISIBLE
        bottomButtonView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * 打开绑定邮箱
     */
    fun openBindEmail() {
        BindEmailActivity.start(this)
    }

    /**
     * 隐藏错误View
     */
    private fun hideErrorViews() {
        // Only hides the panels; showErrorState and the questionnaire handlers turn them back on.
        scrollBinding?.clOpenAccountError?.visibility = View.GONE
        scrollBinding?.clAsicPrompt?.visibility = View.GONE
    }

    /**
     * 显示开户错误提示
     */
    private fun showErrorState(title: String, info: String, btnText: String, block: () -> Unit) {
        // The panel texts are overwritten on each call. The click listener is replaced, so only
        // the latest handler runs, followed by the Sensors auto-tracking report.
        scrollBinding?.clOpenAccountError?.visibility = View.VISIBLE
        scrollBinding?.tvErrorTitle?.setText(title)
        scrollBinding?.tvErrorInfo?.setText(info)
        scrollBinding?.tvErrorBtn?.setButtonText(btnText)
        scrollBinding?.tvErrorBtn?.setOnClickListener { v: View ->
            block.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(
                v
            )
        }
    }

    /**
     * Upload, reupload and modify all restart the same live-account flow and differ only in the
     * tracking they send.
     */
    private fun onUploadIdClick() {
        queryMT4AccountType(false)

        AnalyticsTracker.track("profile_acc_mgmt_upload_button_click")

        AnalyticsTracker.trackWithParams(
            "register_live_lvl2_button_click",
            hashMapOf("Position" to "Account_management")
        )
    }

    private fun onReuploadClick() {
        queryMT4AccountType(false)

        AnalyticsTracker.track("profile_acc_mgmt_reupload_button_click")
    }

    private fun onModifyClick() {
        queryMT4AccountType(false)

        AnalyticsTracker.track("profile_acc_mgmt_modify_button_click")
    }

    private fun showDemoSwitchDialog() {
        // demo切换弹窗
        val adapter = AccountManageAdapter(
            true
        )
        // A new adapter (flag true) is built on every open, and mapDemoAccounts creates fresh
        // beans, so no expansion state carries over between opens. Listeners are attached right
        // after the dialog is shown.
        demoDialog.setAdapter(adapter)
        adapter.addData(mapDemoAccounts(mViewModel.switchDemoAccountList))
        demoDialog.showDialog()
        setupDemoListListeners(adapter)

        // 埋点：Demo账户列表弹出
        mViewModel.sensorDemoList()
    }

    /**
     * 切换Demo列表的点击事件
     */
    private fun setupDemoListListeners(adapter: AccountManageAdapter) {
        // Same guard as in the main lists, but a tap on a missing row also closes the dialog. Only
        // the arrow is handled, and expanding here never triggers a detail query.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item == null) {
                ToastHelper.show(getString(string.unable_to_capture_please_refresh_again))
                demoDialog.dismissDialog()
            } else when (view.id) {
                R.id.ivArrow -> {
                    // 箭头展开/缩起
                    item.showAccountInfo = !item.showAccountInfo
                    adapter.notifyItemChanged(position)
                }
            }
        }

        // Archived demos cannot be switched to. Other demos are sent to synchroDemoApi.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItemOrNull(position)
            if (item == null) {
                ToastHelper.show(getString(string.unable_to_capture_please_refresh_again))
            } else if (item.isArchive == true) {
                ToastHelper.show(getString(string.this_account_has_please_account_management))
            } else {
                // demo切换条目点击
                mViewModel.synchroDemoApi(item)
            }
        }
    }

    /**
     * Converts switch-list demos into card beans; detailData is created first so the safe-call
     * writes below take effect. accountDealType "3" drives the archived-message choice in
     * onAccountClick. secondSuccess "1" is not one of the values that trigger a detail query, and
     * equitySuccess "1" is the value the reset tracking checks before reading equity.
     */
    private fun mapDemoAccounts(accountList: List<DemoAccountItem>): List<AccountTradeBean> {
        val mapData: MutableList<AccountTradeBean> = java.util.ArrayList()
        for (acc in accountList) {
            // 转换为AccountTradeBean对象
            val accountTradeBean = AccountTradeBean()
            accountTradeBean.detailData = AccountTradeSecondDetail()
            accountTradeBean.acountCd = acc.mt4AccountId.ifNull()
            accountTradeBean.accountServer = acc.accountServer.ifNull()

            accountTradeBean.accountType = acc.mt4AccountType.ifNull()
            accountTradeBean.accountDealType = "3"
            accountTradeBean.equitySuccess = "1"
            accountTradeBean.secondSuccess = "1"
            accountTradeBean.platform = acc.platFrom.ifNull()
            accountTradeBean.detailData?.equity = acc.equity.ifNull()
            accountTradeBean.detailData?.currencyType = acc.currency.ifNull()
            accountTradeBean.detailData?.accountTypeName = acc.accountTypeName.ifNull()
            accountTradeBean.detailData?.leverage = acc.leverage.ifNull()
            accountTradeBean.accountRegion = acc.accountRegion.ifNull()
            mapData.add(accountTradeBean)
        }
        return mapData
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is examined; requestCode and data are ignored. 101 marks the appraisal
        // as done and hides the prompt, 102 and 255 reload the list, and other codes do nothing.
        when (resultCode) {
            101 -> {
                mViewModel.isAppraisal = true
                scrollBinding?.clAsicPrompt?.visibility = View.GONE
            }

            102 -> refreshAccountList()

            255 -> refreshAccountList()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Handles the bottom buttons and the questionnaire start button. Every tap, matched or
        // not, is reported to Sensors auto-tracking at the end.
        when (v?.id) {
            R.id.tvLinkYourAccount -> openBindEmail()
            R.id.tvNewLiveAccount -> {
                // Mirrors the live empty-state button. Supervised tier opens the account page with
                // code "2"; others query the MT4 type and send a different tracking position.
                if (SpManager.isSupervisedTier()) {
                    ServiceLocator.resolve(AccountService::class.java)?.openAccountPage(this, mapOf("code" to "2"))
                } else {
                    // 埋点 "register_traffic_live_button_click"
                    queryMT4AccountType(false)
                    AnalyticsTracker.trackWithParams(
                        "register_traffic_live_button_click",
                        hashMapOf("Position" to "Acc_management_new")
                    )
                }

                mViewModel.sensorButtonClick(null, "New Live Account")
            }

            R.id.tvOpenDemoAccount -> {
                openDemoAccount()
                AnalyticsTracker.trackWithParams(
                    "register_traffic_demo_button_click",
                    hashMapOf("Position" to "Acc_management_new")
                )

                mViewModel.sensorButtonClick(null, "New Demo Account")
            }

            R.id.tvStart -> {
                // When the SCA questionnaire is due, it opens through AccountService. Otherwise
                // the ASIC questionnaire dialog is shown.
                if (mViewModel.isShowSCAQuestionnaire()) {
                    ServiceLocator.resolve(AccountService::class.java)?.openQuestionnaire(this)
                } else {
                    AsicQuestionnaireController(this@AccountManagerActivity).showQuestionnaireDialog()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 跳转到Demo开户引导界面
     */
    private fun openDemoAccount() {
        resultLauncher.launch(
            OpenDemoGuideActivity.createIntent(
                this@AccountManagerActivity,
                0
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Announces the destruction on the bus after the base class has torn down.
        FlowCache.post(DestroyEvent)
    }

    /**
     * 按监管层级打开开户弹窗，或查询MT4账户申请类型
     */
    fun queryMT4AccountType(isSelectedCopyTrading: Boolean = false) {
        // The work is posted with a delay, and the tier is read when the work runs, not when this
        // method is called. Supervised tier shows the link dialog; others call the CRM API, and an
        // MT4AccountTypeObj arriving under event_tag_crm_get_mt4_apply_type opens the account-type
        // dialog.
        ViewUtils.postDelayed {
            if (SpManager.isSupervisedTier()) {
                val linkDialogs =
                    ServiceLocator.resolve(AccountLinkDialogs::class.java)
                linkDialogs?.showLinkDialog(this, isSelectedCopyTrading = isSelectedCopyTrading)
            } else {
                mViewModel.crmGetMt4AccountApplyTypeApi(isSelectedCopyTrading)
            }
        }
    }

    /**
     * 设置Demo与Live列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAdapterData(data: AccountItem?) {
        val demoAccountNum = data?.demoAccountNum.toIntSafe()
        val bindingEmail = data?.bindingEmail == true
        demoAdapter.setDemoAccountNum(demoAccountNum)
        // With more than one demo account, for example demoAccountNum "2", the switch list is
        // prefetched with false. With 0 or 1 demo accounts it is not prefetched.
        if (demoAccountNum > 1) {
            mViewModel.queryDemoAccountListApi(false)
        }
        scrollBinding?.tvDemoGroupTitle?.text = getString(string.old_demo_account)
        // The link-account button shows only when bindingEmail is true and the user is outside the
        // supervised tier.
        bottomBinding?.tvLinkYourAccount?.visibility =
            if (bindingEmail && !SpManager.isSupervisedTier()) View.VISIBLE else View.GONE
        bottomButtonView.visibility = View.VISIBLE
        scrollBinding?.tvDemoGroupTitle?.visibility = View.VISIBLE
        // The open-demo button appears only when demos already exist. With none, the empty card's
        // own sign-up button opens the guide instead.
        if (mViewModel.demoListData.isNotEmpty()) {
            bottomBinding?.tvOpenDemoAccount?.visibility = View.VISIBLE
            demoAdapter.setList(mViewModel.demoListData)
        } else {
            bottomBinding?.tvOpenDemoAccount?.visibility = View.GONE
            demoAdapter.setEmptyView(demoEmptyView)
        }
        // Redraws the live rows before the list is replaced below.
        liveAdapter.notifyDataSetChanged()
        scrollBinding?.tvLiveGroupTitle?.visibility = View.VISIBLE
        scrollBinding?.clAsicPrompt?.visibility = if (!mViewModel.isAppraisal) View.VISIBLE else View.GONE

        // 仅有一个未完成开户的Live账户
        val onlyPendingLive = mViewModel.liveListData.size == 1 &&
                mViewModel.liveListData[0].accountDealType == "4"
        // The new-live button shows when any account has dealType "6", when any has state "2", or
        // when a master account is open.
        val hasDealType6 = mViewModel.listTradingAccount.any { it.accountDealType == "6" }
        val hasLiveAccount = mViewModel.listTradingAccount.any { it.state == "2" }
        bottomBinding?.tvNewLiveAccount?.visibility =
            if (hasDealType6 || hasLiveAccount || mViewModel.isOpenedMasterAccount()) View.VISIBLE else View.GONE

        // A single pending account (dealType "4") is shown as the empty card with a continue
        // button instead of as a row.
        if (mViewModel.liveListData.isNotEmpty() && !onlyPendingLive) {
            // 当前账户排在最前
            if (!mViewModel.currentAccountCd.isNullOrEmpty()) {
                // compareByDescending on a Boolean puts true first, and sortWith is stable. So the
                // current account moves to the top while the rest keep their order: [A, B, C] with
                // B current becomes [B, A, C]. The view model's list is sorted in place.
                mViewModel.liveListData.sortWith(compareByDescending { it.acountCd == mViewModel.currentAccountCd })
            }
            // An empty adapter gets addData; otherwise setList replaces the rows.
            if (liveAdapter.data.isNotEmpty()) {
                liveAdapter.setList(mViewModel.liveListData)
            } else {
                liveAdapter.addData(mViewModel.liveListData)
            }
        } else {
            liveAdapter.setEmptyView(liveEmptyView)
            liveEmptyView.findViewById<TextView>(R.id.tvOpenLiveAccount)
                .setText(getString(if (onlyPendingLive) string.old_continue else string.open_now))
        }
        // Closes the trace started in onCreate. stopTrace is called on every bind, not only the
        // first.
        PerfTraceUtil.stopTrace(PerfTraceUtil.StartTrace.Perf_v6_Account_First_Finish)
    }

    override fun traceLoadTime(): Boolean {
        return true
    }

    companion object {

        /**
         * 打开当前界面
         *
         * @param context      context
         * @param needLoginUrl 需要跳转登录的url（携带入参）
         */
        fun start(context: Context?, needLoginUrl: String? = null, sourcePath: String? = null, intentFlag: Int? = null) {
            // A null context does nothing. Extras are only put for non-null arguments, and
            // intentFlag replaces all intent flags instead of adding to them.
            context?.also {
                it.startActivity(Intent(it, AccountManagerActivity::class.java).apply {
                    if (needLoginUrl != null) {
                        putExtra("param_need_login_url", needLoginUrl)
                    }
                    if (sourcePath != null) {
                        putExtra("param_source_path", sourcePath)
                    }
                    if (intentFlag != null) {
                        flags = intentFlag
                    }
                })
            }
        }
    }
}
