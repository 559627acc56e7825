/*
 * Screen where a signed-in user sees, switches and manages demo, live and copy-trading accounts,
 * acting as the view of an MVP pair. The presenter loads account lists and per-account details and
 * calls back through renderAccounts, updateLiveItem, updateDemoItem, updateCopyTradingItem,
 * showRetryState and the guide updaters; the activity only draws what the presenter holds and
 * forwards taps, nickname edits, upgrades and open-account requests to it. Each list has its own
 * adapter, and its rows are found again by adapter position. When launched with an is_from extra
 * other than 2, the page shows a greeting with a logout close button and swallows back presses.
 * String events over EventBus can trigger a reload while the page is registered between onCreate
 * and onDestroy.
 */
package cn.com.torrovo.page.user.accountManager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.AccountTradeBean
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.bindEmail.BindEmailActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.page.user.openAccoGuide.demo.OpenDemoGuideActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFAVerifyActivity
import cn.com.torrovo.util.KeyboardUtil
import cn.com.torrovo.util.KycVerifyHelper
import cn.com.torrovo.util.opt.PerfTraceUtil
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.ThreadMode

import unnamed.AccountManagerView
import unnamed.ActivityAccountManagerBinding
import androidx.activity.result.ActivityResultLauncher
import unnamed.ActivityStack
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.BackPressedCallback
import unnamed.ClickDebouncer
import unnamed.CopyTradingAccountAdapter
import unnamed.DemoAccountAdapter
import unnamed.EventBus2
import org.greenrobot.eventbus.EventBus
import unnamed.EventSubscribe
import unnamed.ImageLoader
import unnamed.LiveAccountAdapter
import unnamed.NoDataStubBinding
import unnamed.OpenAccountHelper
import unnamed.PromoDialog
import unnamed.StartActivityForResultContract
import unnamed.SwitchDemoAccountDialog
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.formatAmount
import unnamed.ifNull
import unnamed.safeSubstring

/**
 * Bound to its presenter and model through the base activity, which supplies mPresenter; every
 * network action goes through mPresenter, and this class keeps only view state and the three
 * adapters.
 */
class AccountManagerActivity : BaseFrameActivity<AccountManagerPresenter, AccountManagerModel>(), AccountManagerView {

    /**
     * Lazily inflated so that onCreate can pass binding.root to setContentView before any listener
     * touches the views.
     */
    val binding by lazy { ActivityAccountManagerBinding.inflate(layoutInflater) }

    /**
     * Origin of the launch, read from the is_from extra in initData; 2, the default when the extra
     * is missing, takes the plain title-bar layout and normal back handling, while any other value
     * takes the greeting layout and blocks going back.
     */
    var fromPage = 0
    var demoAdapter = DemoAccountAdapter()
    var liveAdapter = LiveAccountAdapter()
    var copyTradingAdapter = CopyTradingAccountAdapter()
    val switchDemoDialog by lazy { SwitchDemoAccountDialog(this) }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the STARTED state. Both the reset-demo and open-demo buttons launch through it.
     */
    val openDemoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResultContract()) { result ->
            if (result.b() == Activity.RESULT_OK) {
                // The dialog's close button calls refreshAfterUpgrade, so the new or reset demo
                // account shows up only after the user closes it.
                showUpgradeSuccessDialog()
            }
        }

    override fun initListeners() {
        super.initListeners()
        // The error layout is a ViewStub, so its contents exist only once it is inflated; styling
        // and the retry handler are therefore attached in the inflate callback rather than in
        // initViews.
        binding.vsNetError.setOnInflateListener { stub, inflated ->
            val errorStateBinding = NoDataStubBinding.bind(inflated)
            errorStateBinding.noDataView.setBackgroundColor(
                ThemeColorResolver.getColor(this, R.attr.mainLayoutBg)
            )
            errorStateBinding.noDataView.setHintMessage(getString(R.string.something_went_wrong_try_again))
            errorStateBinding.noDataView.setBottomBtnText(getString(R.string.try_again))
            errorStateBinding.noDataView.setBottomBtnViewClickListener {
                // Retry runs the same full first load used on open and on pull-to-refresh.
                mPresenter.getAccountFirst()
                AnalyticsTracker.logEvent("profile_acc_mgmt_try_again_button_click")
            }
        }
        // Child taps on a demo row: expanding details, resetting the demo account, or opening the
        // demo switch list.
        demoAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = demoAdapter.getItem(position) as AccountTradeBean
            when (view.id) {
                R.id.llExt -> {
                    //隐藏/显示
                    item.setShowAccountInfo(!item.getShowAccountInfo())
                    demoAdapter.notifyItemChanged(position)
                    // Toggling only redraws the row; details are fetched again only when the row's
                    // getSecondSuccess flag is "-1" or "2", and any other value reuses the data
                    // already held.
                    if (item.getSecondSuccess() == "-1" || item.getSecondSuccess() == "2") {
                        refreshAccountInfo(1, position)
                    }
                }
                // The guide is opened with 1 here and with 0 for a new demo account, and both
                // results go back to openDemoLauncher.
                R.id.tvReset, R.id.tvDemoReset -> {
                    openDemoLauncher.launch(OpenDemoGuideActivity.newIntent(this@AccountManagerActivity, 1))
                    // A null isArchive counts as Active, because only an exact true is treated as
                    // expired.
                    val demoStatus = if (item.isArchive() == true) "Expired" else "Active"
                    // The previous balance is sent only when getEquitySuccess is "1"; otherwise an
                    // empty string is logged, and a missing equity or currency also ends in the
                    // ifNull fallback.
                    val balance = if (item.getEquitySuccess() == "1") {
                        item.getDetailData()?.equity?.formatAmount(item.getDetailData()?.currency.ifNull()).ifNull()
                    } else {
                        ""
                    }
                    AnalyticsTracker.logMapEvent(
                        "profile_acc_mgmt_reset_demo_button_click", hashMapOf(
                            "Demo_Account_Status" to demoStatus,
                            "Previous_Account_Balance" to balance
                        )
                    )
                }
                R.id.ivSwitch -> {
                    // With no cached switch list, it asks the presenter to load one with the flag
                    // true instead of opening an empty dialog; a list already cached is shown at
                    // once.
                    if (mPresenter.getSwitchDemoAccountList().isNullOrEmpty()) {
                        mPresenter.queryDemoAccountList(true)
                    } else {
                        showSwitchDemoList()
                    }
                }
            }
        }

        // Tapping an archived demo row only shows a toast; any other row becomes the selected
        // account.
        demoAdapter.setOnItemClickListener { adapter, view, position ->
            if (((demoAdapter.getItem(position) as AccountTradeBean).isArchive()) == true) {
                ToastUtil.showToast(getString(R.string.this_account_has_please_management))
                return@setOnItemClickListener
            }
            selectNormalAccount(demoAdapter.getItem(position) as AccountTradeBean)
        }

        // Child taps on a live row: expanding details, upgrading, editing or saving the nickname,
        // and starting verification.
        liveAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = liveAdapter.getItem(position) as AccountTradeBean
            when (view.id) {
                R.id.llExt -> {
                    //隐藏/显示
                    item.setShowAccountInfo(!item.getShowAccountInfo())
                    liveAdapter.notifyItemChanged(position)
                    if (item.getSecondSuccess() == "-1" || item.getSecondSuccess() == "2") {
                        refreshAccountInfo(2, position)
                    }
                }

                // Passes both the row position and the account code so that onUpgradeFinished can
                // refresh that same row.
                R.id.tvLiveUpgrade -> {
                    showUpgradeDialog(position, item.getAcountCd().ifNull())
                }

                // Enters nickname edit mode in place by swapping the row's views, unless the
                // account is archived. The views are fetched by position, so the row must be on
                // screen for the casts to find them.
                R.id.linearLayout -> {
                    if (((item.isArchive()) == true)) {
                        ToastUtil.showToast(getString(R.string.this_account_has_been_archived_please_customer_service))
                    } else {
                        // The keyboard is requested before the field is filled and focused, so
                        // editing can start at once.
                        KeyboardUtil.showSoftInput(this)
                        val etNick = adapter.getViewByPosition(position, R.id.etNick) as EditText
                        val tvAccountType = adapter.getViewByPosition(position, R.id.tvAccountType) as TextView
                        val linearLayout = adapter.getViewByPosition(position, R.id.linearLayout) as LinearLayout
                        val llEditNick = adapter.getViewByPosition(position, R.id.llEditNick) as LinearLayout
                        tvAccountType.visibility = View.INVISIBLE
                        linearLayout.visibility = View.GONE
                        llEditNick.visibility = View.VISIBLE
                        var nickName = ""
                        // Prefill is capped at 20 characters to match the save limit; a
                        // 25-character name shows only its first 20, and the cursor goes to
                        // position 20.
                        nickName = if (item.getNickName().ifNull().length > 20) {
                            item.getNickName().ifNull().safeSubstring(0, 20)
                        } else {
                            item.getNickName().ifNull()
                        }
                        etNick.setText(nickName)
                        etNick.requestFocus()
                        etNick.setSelection(nickName.length)
                    }
                }

                R.id.ivClose -> {
                    val tvAccountType = adapter.getViewByPosition(position, R.id.tvAccountType) as TextView
                    val linearLayout = adapter.getViewByPosition(position, R.id.linearLayout) as LinearLayout
                    val llEditNick = adapter.getViewByPosition(position, R.id.llEditNick) as LinearLayout
                    tvAccountType.visibility = View.VISIBLE
                    linearLayout.visibility = View.VISIBLE
                    llEditNick.visibility = View.GONE
                    KeyboardUtil.hideSoftInput(this)
                }

                // Saving checks the raw, untrimmed length. In the special supervision mode 0 to 20
                // characters pass; otherwise 4 to 20 pass, so a 3-character name is rejected with
                // the 4-to-20 hint.
                R.id.ivSave -> {
                    val etNick = adapter.getViewByPosition(position, R.id.etNick) as EditText
                    // The empty if-branches in these checks are deliberate: only the else path
                    // stops the save.
                    if (SpManager.isSuperviseNumSpecial()) {
                        // Maximum characters limit – 20 characters
                        if (etNick.text.length > 20) {
                            ToastUtil.showToast(getString(R.string.enter_0_20_characters))
                            return@setOnItemChildClickListener
                        }
                    } else {
                        var nickName = etNick.text.length
                        if (4 <= nickName && nickName < 21) {

                        } else {
                            ToastUtil.showToast(getString(R.string.enter_4_x_characters, "20"))
                            return@setOnItemChildClickListener
                        }
                    }

                    // The trimmed name goes to the presenter with type 2 for live and the row
                    // position, so the presenter can refresh just that row through updateLiveItem.
                    mPresenter.modifyNickName(
                        item,
                        etNick.text.toString().trim(),
                        2, position
                    )
                    KeyboardUtil.hideSoftInput(this)
                }

                // Starts identity verification with code "3"; the row item is read, but only the
                // fixed map is passed on.
                R.id.tvSetupNow -> {
                    val liveTradeData = liveAdapter.getItem(position) as AccountTradeBean
                    KycVerifyHelper.startVerify(
                        this@AccountManagerActivity,
                        mapOf("code" to "3")
                    )
                }
            }
        }

        // A live row is selected on tap only when it is not archived and its getAccountDealType is
        // not "0"; a "0" row ignores the tap without any message.
        liveAdapter.setOnItemClickListener { adapter, view, position ->
            var item = liveAdapter.getItem(position) as AccountTradeBean
            // 如果账号已归档，直接提示文案
            if (true == item.isArchive()) {
                ToastUtil.showToast(getString(R.string.this_account_has_been_archived_please_customer_service))
                return@setOnItemClickListener
            }
            if (item.getAccountDealType() != "0") {
                //否则正常选中
                selectNormalAccount(liveAdapter.getItem(position) as AccountTradeBean)
            }
        }

        // Child taps on a copy-trading row. The edit and save flow matches the live list, but
        // there is no archived check before editing.
        copyTradingAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = copyTradingAdapter.getItem(position) as AccountTradeBean
            when (view.id) {
                R.id.llExt -> {
                    //隐藏/显示
                    val stTradeData = copyTradingAdapter.getItem(position) as AccountTradeBean
                    stTradeData.setShowAccountInfo(!stTradeData.getShowAccountInfo())
                    copyTradingAdapter.notifyItemChanged(position)
                    if (stTradeData.getSecondSuccess() == "-1" || stTradeData.getSecondSuccess() == "2") {
                        // Type 3 makes refreshAccountInfo read from the copy-trading adapter.
                        refreshAccountInfo(3, position)
                    }

                }

                // Same in-place edit swap as for live rows, with the same 20-character prefill
                // cap.
                R.id.linearLayout -> {
                    KeyboardUtil.showSoftInput(this)
                    val etNick = adapter.getViewByPosition(position, R.id.etNick) as EditText
                    val tvAccountType = adapter.getViewByPosition(position, R.id.tvAccountType) as TextView
                    val linearLayout = adapter.getViewByPosition(position, R.id.linearLayout) as LinearLayout
                    val llEditNick = adapter.getViewByPosition(position, R.id.llEditNick) as LinearLayout
                    tvAccountType.visibility = View.INVISIBLE
                    linearLayout.visibility = View.GONE
                    llEditNick.visibility = View.VISIBLE
                    var nickName = ""
                    nickName = if (item.getNickName().ifNull().length > 20) {
                        item.getNickName().ifNull().safeSubstring(0, 20)
                    } else {
                        item.getNickName().ifNull()
                    }
                    etNick.setText(nickName)
                    etNick.requestFocus()
                    etNick.setSelection(nickName.length)
                }

                R.id.ivClose -> {
                    val tvAccountType = adapter.getViewByPosition(position, R.id.tvAccountType) as TextView
                    val linearLayout = adapter.getViewByPosition(position, R.id.linearLayout) as LinearLayout
                    val llEditNick = adapter.getViewByPosition(position, R.id.llEditNick) as LinearLayout
                    tvAccountType.visibility = View.VISIBLE
                    linearLayout.visibility = View.VISIBLE
                    llEditNick.visibility = View.GONE
                    KeyboardUtil.hideSoftInput(this)
                }

                // Same length rules as live nicknames; the difference is that the save goes
                // through modifyStNickName without a type argument.
                R.id.ivSave -> {
                    val etNick = adapter.getViewByPosition(position, R.id.etNick) as EditText
                    if (SpManager.isSuperviseNumSpecial()) {
                        // Maximum characters limit – 20 characters
                        if (etNick.text.length > 20) {
                            ToastUtil.showToast(getString(R.string.enter_0_20_characters))
                            return@setOnItemChildClickListener
                        }
                    } else {
                        var nickName = etNick.text.length
                        if (4 <= nickName && nickName < 21) {

                        } else {
                            ToastUtil.showToast(getString(R.string.enter_4_x_characters, "20"))
                            return@setOnItemChildClickListener
                        }
                    }
                    mPresenter.modifyStNickName(
                        item,
                        etNick.text.toString().trim(),
                        position
                    )
                    KeyboardUtil.hideSoftInput(this)
                }

                // Archived copy-trading rows offer reactivation, which leads to the help center.
                R.id.tvReactivate -> {
                    showReactivateDialog()
                }
            }
        }

        // Archived rows show a toast; any other row is switched to through the copy-trading path,
        // not the normal one.
        copyTradingAdapter.setOnItemClickListener { adapter, view, position ->
            // 如果账号已归档，直接提示文案
            if (true == (copyTradingAdapter.getItem(position) as AccountTradeBean).isArchive()) {
                ToastUtil.showToast(getString(R.string.this_account_has_been_archived_please_customer_service))
                return@setOnItemClickListener
            }
            selectStAccount(copyTradingAdapter.getItem(position) as AccountTradeBean)
        }
    }

    /**
     * Runs before initViews in the base lifecycle, as initViews relies on fromPage already holding
     * its launch value.
     */
    override fun initData() {
        super.initData()
        // A null intent, missing extras or a missing key all fall back to 2.
        fromPage = intent?.extras?.getInt("is_from") ?: 2
        mPresenter.setCurrentAccountDealType(UserManager.getAccountDealType())
        // For non-profile launches a callback that does nothing is registered with this activity
        // as owner, so system back does nothing while the page is alive.
        if (fromPage != 2) {
            onBackPressedDispatcher.h(
                this,
                BackPressCallback()
            )
        }
    }

    /**
     * Attaches the adapters before the first load so that renderAccounts always has adapters to
     * fill.
     */
    override fun initViews() {
        super.initViews()
        binding.rvDemo.setAdapter(demoAdapter)
        binding.rvLive.setAdapter(liveAdapter)
        binding.rvCopyTrading.setAdapter(copyTradingAdapter)
        // Starts the first account load; the results come back through renderAccounts or
        // showRetryState.
        mPresenter.getAccountFirst()
        binding.ivTopClose.setOnClickListener(this)
        binding.refreshLayout.F(false)
        // Pull-to-refresh reloads and also hides the guide card and the demo and link buttons,
        // which renderAccounts or updateOpenAccountGuide show again if they still apply.
        binding.refreshLayout.K {
            mPresenter.getAccountFirst()
            hideEmptyViews()
        }
        binding.ivLeftBack.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
        binding.tvNewLiveAccount.setOnClickListener(this)//开户
        binding.tvLinkYourAccount.setOnClickListener(this)//链接账号
        binding.tvOpenDemoAccount.setOnClickListener(this)
        // Non-profile launches show the greeting with a close button; profile launches show the
        // standard title bar with back.
        if (fromPage != 2) {
            showLoginUserInfo()
        } else {
            binding.layoutTitleBar.visibility = View.VISIBLE
            binding.tvUserGreeting.visibility = View.GONE
            binding.ivTopClose.visibility = View.GONE
        }
        binding.tvTitle.text = getString(R.string.account_management)
        AnalyticsTracker.logMapEvent(
            "profile_acc_mgmt_page_view", hashMapOf(
                "Position" to if (fromPage != 2) "Log_In_Page" else "Profile_Page"
            )
        )
    }

    /**
     * Only the result code is checked, never the request code: 101 marks the appraisal as done and
     * hides its card, while 102 and 255 both reload every account.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            101 -> {
                mPresenter.setAppraisal(true)
                binding.layoutAppraisal.visibility = View.GONE
            }

            102 -> {
                mPresenter.getAccountFirst()
            }

            255 -> {
                mPresenter.getAccountFirst()
            }
        }

    }

    /**
     * Back reaches the default handling only for profile launches; in other cases the press is
     * dropped here as well as by BackPressCallback.
     */
    override fun onBackPressed() {
        if (fromPage == 2) {
            super.onBackPressed()
        }
    }

    /**
     * Handles the page-level buttons that initViews wires with this activity as listener.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // A signed-in user must confirm before the logout event is posted and the page closes;
            // a visitor's exit is tracked and the page closes at once.
            R.id.ivTopClose -> {
                if (!UserManager.isVisitor()) {
                    CenterActionDialog.Builder(this)
                        .setContent(getString(R.string.are_you_sure_log_out))
                        .setEndText(getString(R.string.yes_confirm))
                        .setOnEndListener { view ->
                            EventBus.getDefault().post("logout_account")
                            finish()
                        }.build().showDialog()

                } else {
                    AnalyticsTracker2.trackExit()
                    finish()
                }
            }

            // In the special supervision mode opening a live account goes to verification with
            // code "2"; otherwise the open-account flow starts in the normal, non copy-trading
            // mode.
            R.id.tvNewLiveAccount -> {
                // New account guide
                if (SpManager.isSuperviseNumSpecial()) {
                    KycVerifyHelper.startVerify(
                        this@AccountManagerActivity,
                        mapOf("code" to "2")
                    )
                } else {
                    showOpenAccountDialog(false)
                    AnalyticsTracker.logMapEvent("register_traffic_live_button_click", hashMapOf("Position" to "Acc_management_new"))
                }
            }

            R.id.tvLinkYourAccount -> {
                openBindEmail()
            }

            // Opens a new demo account with guide mode 0; the result is handled by
            // openDemoLauncher.
            R.id.tvOpenDemoAccount -> {
                openDemoLauncher.launch(OpenDemoGuideActivity.newIntent(this@AccountManagerActivity, 0))
                AnalyticsTracker.logMapEvent("register_traffic_demo_button_click", hashMapOf("Position" to "Acc_management_new"))
            }

            R.id.ivLeftBack -> {
                finish()
            }

            R.id.tvStart -> {
                showPromoDialog()
            }
        }
    }

    /**
     * The performance trace starts before the content view is set, so the measured span covers
     * inflation up to the first frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Account_Create_First)
        setContentView(binding.root)
        PerfTraceUtil.addFirstFrameTrace(
            binding.root,
            PerfTraceUtil.StartTrace.Perf_v6_Account_Create_First,
            PerfTraceUtil.StartTrace.Perf_v6_Account_First_Finish
        )
        // Registration lasts until onDestroy, so onMsgEvent can fire only while the activity
        // exists.
        EventBus.getDefault().register(this)
    }

    /**
     * The reset event is posted before unregistering, so this activity is still subscribed when it
     * is posted, but onMsgEvent has no branch for that string.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Tells other subscribers to reset their account error state once this page is gone.
        EventBus.getDefault().post("account_error_state_init")
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(str: String) {
        when (str) {
            "refresh_account_manager" -> {
                mPresenter.getAccountFirst()
            }

            "upload_photo_succeed" -> {
                // After a photo upload the refresh layout is driven directly instead of calling
                // the presenter.
                binding.refreshLayout.m()
            }

            "refresh_open_account_guide" -> {
                mPresenter.getAccountFirst()
            }
        }
    }

    /**
     * Redraws all three sections from the presenter's current lists, after each load that
     * succeeds.
     */
    override fun renderAccounts() {
        binding.refreshLayout.w(true)

        //demo 账戶
        binding.tvDemoTitle.text = getString(R.string.demo_account)
        // The link-account button needs both the presenter flag and normal supervision mode.
        binding.tvLinkYourAccount.visibility =
            if (mPresenter.getNeedShowBindBtn() && !SpManager.isSuperviseNumSpecial()) View.VISIBLE else View.GONE
        binding.tvDemoTitle.visibility = View.VISIBLE
        // A list that is not empty fills the demo adapter; an empty one gets a fresh empty view
        // with its own sign-up button on every render.
        if (mPresenter.getDemoListData().isNotEmpty()) {
            binding.tvOpenDemoAccount.visibility = View.VISIBLE
            // Data that is already shown is replaced, and the first fill uses setNewData, so the
            // adapter picks one of the two by whether it already holds rows.
            if (demoAdapter.getData().size > 0) {
                demoAdapter.replaceData(mPresenter.getDemoListData())
            } else {
                demoAdapter.setNewData(mPresenter.getDemoListData())
            }
        } else {
            binding.tvOpenDemoAccount.visibility = View.GONE
            // Inflated with rvDemo as parent but not attached, so the adapter can take ownership
            // of it as the empty view.
            val emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_manage_account_demo_empty, binding.rvDemo, false)
            demoAdapter.setEmptyView(emptyView)
            val tvDemoSignup = emptyView.findViewById<TextView>(R.id.tvSignUp)
            tvDemoSignup.setOnClickListener {
                openDemoLauncher.launch(OpenDemoGuideActivity.newIntent(this@AccountManagerActivity, 0))
                AnalyticsTracker.logMapEvent("register_traffic_demo_button_click", hashMapOf("Position" to "Acc_management"))
            }
        }

        //live 账户
        liveAdapter.notifyDataSetChanged()
        // The live section runs through notifyDataSetChanged first, then rebuilds the empty view
        // or reorders the rows.
        binding.tvLiveTitle.visibility = View.VISIBLE
        binding.layoutAppraisal.visibility = if (mPresenter.isAppraisal()) View.GONE else View.VISIBLE
        // True only when the live list has exactly one entry and its deal type is "4"; a list of
        // two such entries gives false.
        val isAllUpgrade =
            mPresenter.getLiveListData().size == 1 && mPresenter.getLiveListData()[0].getAccountDealType() == "4"
        // Both flags scan the full trading account list from getListTradingAccount, not only the
        // live list shown.
        val isChinese = mPresenter.getListTradingAccount().any { it.getAccountDealType() == "6" }
        val isUpgradeSuccessEAaccount =
            mPresenter.getListTradingAccount().any { it.getState() == "2" }
        // The header open-live button is visible if any account has deal type "6" or state "2".
        binding.tvNewLiveAccount.visibility =
            if (isChinese || isUpgradeSuccessEAaccount) View.VISIBLE else View.GONE
        // The single "4" account case is shown as the empty state, with the button reading
        // continue instead of open live account.
        if (mPresenter.getLiveListData().isEmpty() || isAllUpgrade) {
            val emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_manage_account_live_empty, binding.rvLive, false)
            liveAdapter.setEmptyView(emptyView)
            val tvOpenLiveAccount = emptyView.findViewById<TextView>(R.id.tvOpenLiveAccount)
            // updateOpenAccountGuide may later overwrite this text through the same empty view.
            tvOpenLiveAccount.text =
                getString(if (isAllUpgrade) R.string.tv_continue else R.string.open_live_account)
            tvOpenLiveAccount.setOnClickListener {
                if (SpManager.isSuperviseNumSpecial()) {
                    KycVerifyHelper.startVerify(
                        this@AccountManagerActivity,
                        mapOf("code" to "2")
                    )
                } else {
                    showOpenAccountDialog(false)
                }
                AnalyticsTracker.logMapEvent("register_traffic_live_button_click", hashMapOf("Position" to "Acc_management"))
                AnalyticsTracker.logMapEvent("register_live_lvl1_button_click", hashMapOf("Position" to "Account_management"))
            }

        } else {

            // Only a current account code that is not empty triggers the reorder.
            val defaultAccountCd = mPresenter.getCurrentAccountCd()
            if (null != defaultAccountCd && defaultAccountCd.length > 0) {
                // Moves the current account to the front. compareValues ranks true above false,
                // and the arguments are swapped, so a row matching the current code sorts first;
                // sortWith is stable, so others keep their order, and [A, B, C] with current B
                // becomes [B, A, C].
                mPresenter.getLiveListData().sortWith(
                    Comparator<AccountTradeBean> { o1, o2 ->
                        return@Comparator compareValues(
                            o2.getAcountCd() == mPresenter.getCurrentAccountCd(),
                            o1.getAcountCd() == mPresenter.getCurrentAccountCd()
                        )
                    })
            }


            // The sort works on the presenter's list in place, and the adapter then takes that
            // same list.
            if (liveAdapter.getData().isNotEmpty()) {
                liveAdapter.replaceData(mPresenter.getLiveListData())
            } else {
                liveAdapter.setNewData(mPresenter.getLiveListData())
            }
        }

        // The whole copy-trading section, title and list, is hidden unless the presenter reports
        // exactly true.
        val needShowStAccount = mPresenter.isShowStAccount()
        binding.tvCopyTradingTitle.visibility = if (needShowStAccount == true) View.VISIBLE else View.GONE
        binding.rvCopyTrading.visibility = if (needShowStAccount == true) View.VISIBLE else View.GONE
        //social trading 账户
        if (needShowStAccount == true) {

            if (mPresenter.getCopyTradingListData().isNotEmpty()) {

                val defaultAccountCd = mPresenter.getCurrentAccountCd()
                if (null != defaultAccountCd && defaultAccountCd.length > 0) {
                    mPresenter.getCopyTradingListData().sortWith(
                        Comparator<AccountTradeBean> { o1, o2 ->
                            return@Comparator compareValues(
                                o2.getAcountCd() == mPresenter.getCurrentAccountCd(),
                                o1.getAcountCd() == mPresenter.getCurrentAccountCd()
                            )
                        })
                }

                if (copyTradingAdapter.getData().isNotEmpty()) {
                    copyTradingAdapter.replaceData(mPresenter.getCopyTradingListData())
                } else {
                    copyTradingAdapter.setNewData(mPresenter.getCopyTradingListData())
                }
            } else {

                // Asks the presenter for the guide image; when it answers, updateGuideImage
                // reloads it into this empty view.
                mPresenter.getCopyTradingDefaultImg()
                val emptyView = LayoutInflater.from(this).inflate(
                    R.layout.layout_manage_account_copy_trading_empty,
                    binding.rvCopyTrading,
                    false
                )
                val ivGuideCopyTrading = emptyView.findViewById<ImageView>(R.id.ivGuideCopyTrading)
                // An empty saved URL falls back to the bundled drawable, so the guide image is
                // never left blank while the URL loads.
                val savedUrl = SpManager.getAccountManageCopyTradingUrl("")
                val finalUrl = if (savedUrl.isEmpty()) {
                    R.drawable.img_guide_copy_trading // 默认图片
                } else {
                    savedUrl
                }
                ImageLoader.loadImage(
                    ivGuideCopyTrading,
                    finalUrl,
                   ivGuideCopyTrading
                )
                copyTradingAdapter.setEmptyView(emptyView)

                val tvStartCopy = emptyView.findViewById<TextView>(R.id.tvStartCopy)
                // In the special mode verification starts with the copy-trading flag; otherwise
                // the open-account flow runs with copy trading selected, and the presenter's
                // new-live flag chooses between the copy-trading and normal account type queries.
                tvStartCopy.setOnClickListener {
                    if (SpManager.isSuperviseNumSpecial()) {
                        KycVerifyHelper.startVerify(
                            this@AccountManagerActivity,
                            mapOf("code" to "2", "createCopyTradingAccount" to "1")
                        )
                    } else {
                        val isOpenAccountGuideIsOpeningCopyTradingAccount = isAllUpgrade
                        if (mPresenter.getNeedShowNewLiveBtn()){
                            showOpenAccountDialog(
                                true,true
                            )
                        }else{
                            showOpenAccountDialog(
                                false,true
                            )
                        }
                        // The extra registration event is logged only when there is no live
                        // account, or only the single "4" account.
                        if (mPresenter.getLiveListData().isEmpty() || isOpenAccountGuideIsOpeningCopyTradingAccount) {
                            AnalyticsTracker.logEvent("ct_register_live_button_click")
                        }

                        AnalyticsTracker.logEvent("open_social_trading_account_click")
                    }


                }
            }
        }

        // 所有账户列表请求完成后，关闭启动页Trace测量
        PerfTraceUtil.stopTrace(PerfTraceUtil.StartTrace.Perf_v6_Account_First_Finish)
    }

    /**
     * -1 redraws the whole list; any other index outside 0 until size is ignored, so with 3 rows
     * position 5 does nothing.
     */
    override fun updateLiveItem(position: Int) {
        if (position == -1) {
            liveAdapter.notifyDataSetChanged()
        } else if (position >= 0 && position < liveAdapter.getData().size) {
            liveAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Called after a load that either failed or succeeded; the refresh layout is stopped first,
     * then either the error stub or both content sections are shown.
     */
    override fun showRetryState(isShowRetry: Boolean) {
        binding.refreshLayout.u()
        // Setting the stub visible inflates it the first time, which runs the inflate listener
        // from initListeners.
        if (isShowRetry) {
            binding.vsNetError.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.GONE
            binding.layoutContentSecondary.visibility = View.GONE
        } else {
            binding.vsNetError.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
            binding.layoutContentSecondary.visibility = View.VISIBLE
        }
    }

    /**
     * Same bounds rule as updateLiveItem, applied to the demo adapter.
     */
    override fun updateDemoItem(position: Int) {
        if (position == -1) {
            demoAdapter.notifyDataSetChanged()
        } else if (position >= 0 && position < demoAdapter.getData().size) {
            demoAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Same bounds rule as updateLiveItem, applied to the copy-trading adapter.
     */
    override fun updateCopyTradingItem(position: Int) {
        if (position == -1) {
            copyTradingAdapter.notifyDataSetChanged()
        } else if (position >= 0 && position < copyTradingAdapter.getData().size) {
            copyTradingAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Reuses the one lazily created dialog, replacing its data and listener on each call; picking
     * an account hands it to synDemo.
     */
    override fun showSwitchDemoList() {
        switchDemoDialog.setData(mPresenter.getSwitchDemoAccountList())
            ?.setOnSelectListener(object : SwitchDemoAccountDialog.OnSelectListener {
                override fun onSelect(bean: AccountTradeBean) {
                    mPresenter.synDemo(bean)
                }
            })
            ?.showDialog()
    }

    /**
     * Relaunches MainActivity in a new task after clearing the old one, so this page and
     * everything above MainActivity go away. The is_switch_account extra marks the launch as an
     * account switch.
     */
    override fun goToMainAndSwitch() {
        EventBus2.getInstance().reset()
        val intent = Intent(mContext,
            MainActivity::class.java)
        // CLEAR_TASK takes effect only together with NEW_TASK, which is why both flags are set.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val bundle = Bundle()
        bundle.putBoolean("is_switch_account", true)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun showPromoDialog() {
        PromoDialog(this).showDialog()
    }

    /**
     * The count goes to the demo adapter; with more than one demo account the switch list is
     * loaded ahead of time with the flag false, so the later switch tap can open it directly.
     */
    override fun onDemoCountChanged(number: Int) {
        demoAdapter.setAccountCount(number)
        if (number > 1) {
            mPresenter.queryDemoAccountList(false)
        }
    }

    /**
     * adapterType picks the list: 1 demo, 2 live, 3 copy trading. Any other value sends a null
     * account, and the presenter gets type and position so it can call the matching update method.
     */
    fun refreshAccountInfo(adapterType: Int, position: Int) {
        val accountTrade = when (adapterType) {
            1 -> demoAdapter.getItem(position) as AccountTradeBean
            2 -> liveAdapter.getItem(position) as AccountTradeBean
            3 -> copyTradingAdapter.getItem(position) as AccountTradeBean
            else -> null
        }
        // The position must still be valid in the chosen adapter, because getItem is called with
        // it before the presenter sees it.
        mPresenter.queryAccountInfo(adapterType, position, accountTrade)
    }

    //normal account
    fun selectNormalAccount(normalData: AccountTradeBean) {
        // The switch is always requested; the analytics event is logged only for state "2" or "3",
        // and other states log nothing.
        mPresenter.selectCommonAccount(normalData)
        when (normalData.getState()) {
            //live
            "2" -> {
                val bundle = Bundle()
                bundle.putString("Account Type", "Live")
                bundle.putString("Account ID", normalData.getAcountCd())
                AnalyticsTracker.logBundleEvent("switch_account_click", bundle)
            }

            //demo
            "3" -> {
                val bundle = Bundle()
                bundle.putString("Account Type", "Demo")
                bundle.putString("Account ID", normalData.getAcountCd())
                AnalyticsTracker.logBundleEvent("switch_account_click", bundle)
            }
        }
    }

    //social trading account
    fun selectStAccount(stData: AccountTradeBean) {
        // Copy-trading accounts always log the same account type label.
        mPresenter.selectSocialTradingAccount(stData)
        val bundle = Bundle()
        bundle.putString("Account Type", "Copy Trading")
        bundle.putString("Account ID", stData.getAcountCd())
        AnalyticsTracker.logBundleEvent("switch_account_click", bundle)
    }

    /**
     * isOpenStAccount picks the copy-trading type query over the normal one, and
     * isSelectedCopyTrading is passed on so the flow knows which tab to preselect. In the special
     * supervision mode both are bypassed for the local helper.
     */
    fun showOpenAccountDialog(
        isOpenStAccount: Boolean,
        isSelectedCopyTrading: Boolean = false
    ) {
        // Debounced so that fast repeated taps do not start several queries or flows.
        ClickDebouncer.debounce {
            if (SpManager.isSuperviseNumSpecial()) {
                OpenAccountHelper.startOpenAccount(this, isCopyTrading = isSelectedCopyTrading)
            } else {
                //如果选中的copyTrading按钮则查询st账户类型
                if (isOpenStAccount) {
                    mPresenter.queryStAccountType(isSelectedCopyTrading)
                } else {
                    //查询正常类型
                    mPresenter.queryMT4AccountType(isSelectedCopyTrading)
                }
            }
        }
    }

    /**
     * Reacts to the presenter's open-account progress by changing the empty-state button and
     * showing the guide card. Types other than 1, 3 and 4, or null data, leave the UI as it is.
     */
    override fun updateOpenAccountGuide() {
        if (mPresenter.getOpenAccountData() != null) {
            // Null when the live list is not showing an empty layout; the text updates below are
            // then skipped and the guide card is still shown.
            val tvOpenLiveAccount =
                liveAdapter.getEmptyLayout()?.findViewById<TextView>(R.id.tvOpenLiveAccount)

            when (mPresenter.getOpenAccountData()?.type) {
                1 -> {
                    // For type 1, step "4" asks for an ID upload and every other step only sets
                    // the button to continue, without a card.
                    if ("4" == mPresenter.getOpenAccountData()?.step) {
                        tvOpenLiveAccount?.text = getString(R.string.modify_profile)
                        showGuideCard(
                            getString(R.string.id_verification_required),
                            getString(R.string.upload_your_id_to_proceed),
                            getString(R.string.upload), {
                                showOpenAccountDialog(false)
                                AnalyticsTracker.logEvent("profile_acc_mgmt_upload_button_click")
                                AnalyticsTracker.logMapEvent("register_live_lvl2_button_click", hashMapOf("Position" to "Account_management"))
                            })
                    } else {
                        tvOpenLiveAccount?.text = getString(R.string.tv_continue)
                    }
                }
                3 -> {
                    tvOpenLiveAccount?.text = getString(R.string.modify_profile)
                    showGuideCard(
                        getString(R.string.verification_required),
                        getString(R.string.update_account_info_proceed),
                        getString(R.string.modify_profile), {
                            showOpenAccountDialog(false)
                            AnalyticsTracker.logEvent("profile_acc_mgmt_modify_button_click")
                        })
                }
                4 -> {
                    tvOpenLiveAccount?.text = getString(R.string.modify_profile)
                    showGuideCard(
                        getString(R.string.id_verification_unsuccessful),
                        getString(R.string.please_reupload_id_proceed),
                        getString(R.string.reupload), {
                            showOpenAccountDialog(false)
                            AnalyticsTracker.logEvent("profile_acc_mgmt_reupload_button_click")
                        })
                }
            }
        }
    }

    /**
     * Callback for getCopyTradingDefaultImg: reloads the copy-trading empty view's image from the
     * URL saved after that request.
     */
    override fun updateGuideImage() {
        val findViewById = copyTradingAdapter.getEmptyLayout()
            ?.findViewById<ImageView>(R.id.ivGuideCopyTrading)

        val url = SpManager.getAccountManageCopyTradingUrl("")
        // Same fallback as in renderAccounts: an empty URL loads the bundled drawable.
        val finalUrl = url.ifEmpty {
            R.drawable.img_guide_copy_trading
        }
        // 使用 ImageLoader 加载图片
        findViewById?.let { imageView ->
            ImageLoader.loadImage(imageView, finalUrl , imageView)
        }
    }

    /**
     * Redraws all three lists at once, for changes that affect every row.
     */
    override fun notifyAllAdapters() {
        demoAdapter.notifyDataSetChanged()
        liveAdapter.notifyDataSetChanged()
        copyTradingAdapter.notifyDataSetChanged()
    }

    /**
     * Success reloads that live row through type 2 and shows a tip; failure shows the failure
     * dialog and leaves the row as it was.
     */
    override fun onUpgradeFinished(isSuccessUpgradeTrade: Boolean, position: Int) {
        //升级完成后的结果
        if (isSuccessUpgradeTrade) {
            //升级成功
            refreshAccountInfo(2, position)
            showUpgradeSuccessTip()
        } else {
            showUpgradeFailedDialog()
        }
    }

    /**
     * Resets the guide card and buttons before a reload; renderAccounts shows the demo and link
     * buttons again if they still apply.
     */
    fun hideEmptyViews() {
        binding.layoutGuideCard.visibility = View.GONE
        binding.tvOpenDemoAccount.visibility = View.GONE
        binding.tvLinkYourAccount.visibility = View.GONE
    }

    /**
     * The title and the learn-more target both depend on whether the supervision number is "1".
     * Confirming hands the row position and account code to the presenter, whose answer arrives in
     * onUpgradeFinished.
     */
    fun showUpgradeDialog(clickPos: Int, mt4Account: String) {
        // Read when the dialog is built and captured by both listeners, so a later change in
        // storage does not affect an open dialog.
        var superviseNum = SpManager.getSuperviseNum("")
        CenterActionWithIconDialog.Builder(this)
            .setTitle(
                getString(
                    R.string.upgrade_to_x,
                    if (superviseNum == "1") "Raw Premium" else "Pro ECN"
                )
            )
            .setContent(
                getString(R.string.confirm_to_upgrade)
            )
            .setOnEndListener {
                mPresenter.accountUpgradeGroup(clickPos, mt4Account)
            }.setStartText(getString(R.string.learn_more))
            .setOnStartListener {
                // The web page gets the chosen URL, tradeType 3 and an empty title.
                val bundle = Bundle().apply {
                    putString(
                        "url",
                        if (superviseNum == "1") "https://www.broker.example/en-au/trading/accounts/raw-premium/" else "https://plus.broker.example/premium-clients/premium-trading-accounts/"
                    )
                    putInt(
                        "tradeType",
                        3
                    )
                    putString(
                        "title",
                        ""
                    )
                }
                openActivityWithBundle(HtmlActivity::class.java, bundle)
            }.build().showDialog()
    }

    /**
     * Same supervision-number choice and learn-more page as the upgrade dialog, with a single OK
     * button.
     */
    fun showUpgradeFailedDialog() {
        var superviseNum = SpManager.getSuperviseNum("")
        CenterActionWithIconDialog.Builder(this)
            .setTitle(getString(R.string.upgrade_failed))
            .setContent(
                getString(
                    R.string.your_account_does_x_please_again_later,
                    if (superviseNum == "1") "Raw Premium" else "Pro ECN"
                )
            ).setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok)).setStartText(getString(R.string.learn_more))
            .setOnStartListener {
                val bundle = Bundle().apply {
                    putString(
                        "url",
                        if (superviseNum == "1") "https://www.broker.example/en-au/trading/accounts/raw-premium/" else "https://plus.broker.example/premium-clients/premium-trading-accounts/"
                    )
                    putInt(
                        "tradeType",
                        3
                    )
                    putString(
                        "title",
                        ""
                    )
                }
                openActivityWithBundle(HtmlActivity::class.java, bundle)
            }.build().showDialog()
    }

    /**
     * Shown after the demo guide returns RESULT_OK.
     */
    fun showUpgradeSuccessDialog() {
        CenterActionWithIconDialog.Builder(this)
            .setTitle(getString(R.string.congratulations)).setLottieIcon(R.raw.lottie_dialog_ok)
            .setContent(
                getString(R.string.you_can_log_account)
            ).setSingleButton(true)
            .setSingleButtonText(getString(R.string.close))
            .setOnSingleButtonListener {
                // Accounts are reloaded only when the user closes the dialog, not when it appears.
                refreshAfterUpgrade()
            }.build().showDialog()
    }

    /**
     * Uses the plain dialog with the same account-name choice; it only informs and triggers no
     * action.
     */
    fun showUpgradeSuccessTip() {
        var superviseNum = SpManager.getSuperviseNum("")
        CenterActionDialog.Builder(this)
            .setTitle(
                getString(
                    R.string.congratulations
                )
            ).setContent(
                getString(
                    R.string.your_account_has_x,
                    if (superviseNum == "1") "Raw Premium" else "Pro ECN"
                )
            )
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build().showDialog()
    }

    /**
     * Its single button opens the help center, because reactivation is handled there and not in
     * the app.
     */
    fun showReactivateDialog() {
        CenterActionWithIconDialog.Builder(this)
            .setTitle(getString(R.string.re_activate_account))
            .setLottieIcon(R.raw.lottie_dialog_ok)
            .setSingleButton(true)
            .setContent(
                getString(R.string.this_account_has_been_archived_please_customer_service)
            ).setSingleButtonText(getString(R.string.customer_supports))
            .setOnSingleButtonListener {
                openActivity(
                    HelpCenterActivity::class.java)
            }.build().showDialog()
    }

    /**
     * A full reload rather than a single row update, since a reset or new demo account can change
     * the lists.
     */
    private fun refreshAfterUpgrade() {
        //从新获取下列表上的数据
        mPresenter.getAccountFirst()

    }

    /**
     * Reached from the link-account button, which renderAccounts shows only outside the special
     * supervision mode.
     */
    fun openBindEmail() {
        openActivity(BindEmailActivity::class.java)
    }

    /**
     * Greeting layout for non-profile launches; an empty or null user name gives the greeting with
     * an empty name.
     */
    fun showLoginUserInfo() {
        binding.layoutTitleBar.visibility = View.GONE
        binding.tvUserGreeting.visibility = View.VISIBLE
        binding.ivTopClose.visibility = View.VISIBLE
        binding.tvUserGreeting.text = getString(
            R.string.hi_x, if (TextUtils.isEmpty(UserManager.getUserName())) {
                ""
            } else {
                UserManager.getUserName()
            }
        )
    }

    /**
     * Every path out of this page, including logout and the back arrow, also closes the password
     * login and two-factor screens left beneath it.
     */
    override fun finish() {
        super.finish()
        ActivityStack.getInstance().finishActivity(LoginPwdActivity::class.java)
        ActivityStack.getInstance().finishActivity(TFAVerifyActivity::class.java)
    }

    // Consumes the back press so the page cannot be left by going back
    class BackPressCallback : BackPressedCallback(true) {
        /**
         * Empty on purpose: since the callback is constructed enabled, it takes every back press
         * while registered.
         */
        override fun handleOnBackPressed() {

        }

    }



    /**
     * There is one guide card, so each call overwrites its texts and click handler; hideEmptyViews
     * hides it again on refresh.
     */
    fun showGuideCard(
        title: String,
        info: String,
        btnText: String,
        onClick: () -> Unit
    ) {
        binding.layoutGuideCard.visibility = View.VISIBLE
        binding.tvGuideTitle.text = title
        binding.tvGuideInfo.text = info
        binding.tvGuideButton.text = btnText
        // Goes through invokeAndTrackClick so the action runs first and the click is then reported
        // to the analytics helper.
        binding.tvGuideButton.setOnClickListener { invokeAndTrackClick(onClick, it) }
    }

    /**
     * Inline, so the lambda is inlined at the call site. If block throws, the click is not
     * tracked.
     */
    private inline fun invokeAndTrackClick(block: () -> Unit, view: View) {
        block()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
