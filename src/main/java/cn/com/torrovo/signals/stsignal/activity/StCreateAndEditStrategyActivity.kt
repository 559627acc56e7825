/*
 * Lets the user create a new strategy or edit a draft or published one. Every edit goes into
 * viewModel.strategy, while viewModel.oldStrategy keeps the starting copy so changes can be
 * detected. initSavedState loads the incoming bean and type, initData shapes the layout for that
 * type, and initListeners starts the account, avatar and settlement-cycle requests, plus the
 * detail request for published strategies. Results return as tagged DataEvents in initObservers,
 * which fill the pickers or show outcome dialogs. Picker choices and launcher results write into
 * viewModel.strategy and then call refreshUi, which redraws every field from it and restyles the
 * publish and update buttons.
 */
package cn.com.torrovo.signals.stsignal.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.popup.CenterAvatarSelectDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.data.account.AccountBean
import cn.com.torrovo.data.strategy.StrategyBean
import cn.com.torrovo.profile.adapter.SelectBean
import cn.com.torrovo.signals.stsignal.viewmodel.StCreateAndEditStrategyViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import cn.com.torrovo.widget.dialog.CenterAgreeRejectDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import cn.com.torrovo.page.user.openAccoGuide.same.OpenAccoSameNameActivity
import cn.com.torrovo.page.user.openSameNameAccount.OpenSameNameAccountActivity
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.util.KycVerifyHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountConfig
import unnamed.AccountSelectAdapter
import com.quavalor.vau.copytrading.databinding.ActivityStCreateAndEditStrategyBinding
import unnamed.AttrResourceUtil
import unnamed.BaseListAdapter
import unnamed.ClipboardUtil
import unnamed.HintAdapter
import unnamed.ImageLoaderUtil
import unnamed.ImageUtil
import cn.com.torrovo.common.utils.LogEventUtil
import unnamed.PermissionConstants
import unnamed.PermissionUtil
import unnamed.PhotoPickUtil
import unnamed.SelectAdapter
import unnamed.ToastUtil
import unnamed.UserDataUtil
import unnamed.clickNoRepeat
import unnamed.gh
import unnamed.ifNull
import unnamed.orDefault
import unnamed.setDecimalInputRange
import unnamed.setInputRange
import unnamed.toDoubleCatching
import unnamed.toIntCatching
import com.quavalor.vau.home.signals.stsignal.activity.EditNicknameActivity
import com.quavalor.vau.home.signals.stsignal.activity.EditPersonalInfoActivity

/**
 * The NotifyDataSetChanged lint is suppressed because the picker adapters redraw their whole list
 * after a selection moves the highlighted row.
 */
@SuppressLint("NotifyDataSetChanged")
class StCreateAndEditStrategyActivity : BaseMvvmActivity<ActivityStCreateAndEditStrategyBinding, StCreateAndEditStrategyViewModel>() {

    // 源账号列表
    private val sourceAccountAdapter by lazy {
        // A tapped account copies its id, currency, platform and server id into the strategy's
        // source fields and marks itself selected. It then redraws the form and closes the shared
        // bottom dialog; a position that holds no AccountBean does nothing.
        AccountSelectAdapter(null, true).apply {
            setOnItemClickListener { baseQuickAdapter, view, position ->
                val item = data.getOrNull(position) as? AccountBean
                item?.run {
                    setSelectAccount(accountId)
                    viewModel.strategy.sourceAccount = accountId
                    viewModel.strategy.sourceAccountCurrency = currency
                    viewModel.strategy.sourceAccountPlatform = platform
                    viewModel.strategy.sourceAccountServerId = serverId
                    refreshUi()
                    notifyDataSetChanged()
                    bottomListDialog.dismissDialog()
                }
            }
        }
    }

    // 源账号提示
    private val sourceAccountHint by lazy {
        HintAdapter().apply {
            setList(
                arrayListOf(
                    HintLocalData(getString(R.string.create_strategy_source_account_prompt))
                )
            )
        }
    }

    // 付款账号列表
    private val paymentAccountAdapter by lazy {
        // Same flow as the source list but writes the payment fields; both adapters are filled
        // with the same account list by the live-account event.
        AccountSelectAdapter().apply {
            setOnItemClickListener { baseQuickAdapter, view, position ->
                val item = data.getOrNull(position) as? AccountBean
                item?.run {
                    setSelectAccount(accountId)
                    viewModel.strategy.paymentAccount = accountId
                    viewModel.strategy.paymentAccountCurrency = currency
                    viewModel.strategy.paymentAccountPlatform = platform
                    viewModel.strategy.paymentAccountServerId = serverId
                    refreshUi()
                    notifyDataSetChanged()
                    bottomListDialog.dismissDialog()
                }
            }
        }
    }

    // 利润分成提示
    private val profitShareHint by lazy {
        HintAdapter().apply {
            setList(
                arrayListOf(
                    HintLocalData(getString(R.string.glossary_signal_provider_2)),
                )
            )
        }
    }

    // 利润分成比例列表
    private val profitShareRatioAdapter by lazy {
        // Each entry pairs a shown percentage with the decimal string stored in
        // strategy.profitShareRatio; for example choosing "15%" stores "0.15". refreshUi later
        // maps the stored value back by numeric comparison.
        SelectAdapter().apply {
            setList(
                arrayListOf(
                    SelectBean("0%", "0.00"),
                    SelectBean("5%", "0.05"),
                    SelectBean("10%", "0.10"),
                    SelectBean("15%", "0.15"),
                    SelectBean("20%", "0.20"),
                    SelectBean("25%", "0.25"),
                    SelectBean("30%", "0.30"),
                    SelectBean("35%", "0.35"),
                    SelectBean("40%", "0.40"),
                    SelectBean("45%", "0.45"),
                    SelectBean("50%", "0.50"),
                )
            )
            // Starts on 0% so the list has a highlighted row before refreshUi applies the
            // strategy's own ratio.
            setSelectedValue("0%")
            setOnItemClickListener { baseQuickAdapter, view, position ->
                val item = data.getOrNull(position) as? SelectBean
                setSelectedValue(item?.showItemValue)
                // A missing item falls back to "0.00", the same value as the 0% entry.
                viewModel.strategy.profitShareRatio = item?.id.ifNull("0.00")
                refreshUi()
                bottomListDialog.dismissDialog()
            }
        }
    }

    /**
     * Text colours for the publish and update buttons, chosen by updateButtonStyle from whether
     * validateStrategy passes.
     */
    private val enabledTextColor by lazy {
        AttrResourceUtil.getColor(this, R.attr.color_cebffffff_c1e1e1e)
    }

    private val disabledTextColor by lazy {
        AttrResourceUtil.getColor(this, R.attr.color_c731e1e1e_c61ffffff)
    }

    // 结算周期提示
    private val settlementCycleHint by lazy {
        HintAdapter().apply {
            setList(
                arrayListOf(
                    HintLocalData(getString(R.string.the_profit_sharing_amount_settlement_cycle)),
                )
            )
        }
    }

    // 结算周期列表
    private val settlementFrequencyAdapter by lazy {
        // Starts empty; its entries arrive with the event_profit_cycle_type event.
        SelectAdapter().apply {
            setOnItemClickListener { baseQuickAdapter, view, position ->
                val item = data.getOrNull(position) as? SelectBean
                setSelectedValue(item?.showItemValue)
                // One choice sets both the current and the next frequency, so this single list
                // serves both the tvSettlementFrequency and tvNextSettlementFrequency rows.
                viewModel.strategy.settlementFrequency = item?.id
                viewModel.strategy.nextSettlementFrequency = item?.id
                refreshUi()
                notifyDataSetChanged()
                bottomListDialog.dismissDialog()
            }
        }
    }

    /**
     * One bottom dialog is shared by every picker and hint list. showPicker swaps its title and
     * adapter before each show, and the item listeners dismiss it after a choice.
     */
    private val bottomListDialog by lazy {
        BottomListDialog.Builder(this).create()
    }

    /**
     * Confirms the switch to auto reject. Agreeing stores reviewType "2" and persists the
     * don't-show-again choice so later picks skip this dialog, then closes both this dialog and
     * the picker beneath it.
     */
    private val agreeRejectDialog by lazy {
        CenterAgreeRejectDialog.Builder(this)
            .setContent(getString(R.string.selecting_auto_reject_are_auto_reject))
            .setCheckText(getString(R.string.don_t_show_this_again))
            .setOnAgreeListener { dialog, hideNext ->
                run {
                    SpManager.setAutoRejectDontShowAgain(hideNext)
                    viewModel.strategy.reviewType = "2"
                    refreshUi()
                    dialog.dismissDialog()
                    bottomListDialog.dismissDialog()
                }

            }
            .create()
    }

    // 自动审核列表
    private val reviewTypeAdapter by lazy {
        // Ids "1" and "2" are the reviewType codes for auto approve and auto reject, which
        // refreshUi and the review switch read back.
        SelectAdapter().apply {
            setList(
                arrayListOf(
                    SelectBean(getString(R.string.auto_approve), "1"),
                    SelectBean(getString(R.string.auto_reject), "2"),
                )
            )

            setOnItemClickListener { baseQuickAdapter, view, position ->
                val item = data.getOrNull(position) as? SelectBean
                // The choice applies at once unless it is auto reject and the warning is still
                // enabled. In that case nothing changes until the user agrees in
                // agreeRejectDialog.
                if (SpManager.getAutoRejectDontShowAgain() || item?.showItemValue != getString(R.string.auto_reject)) {
                    setSelectedValue(item?.showItemValue)
                    viewModel.strategy.reviewType = item?.id
                    refreshUi()
                    notifyDataSetChanged()
                    bottomListDialog.dismissDialog()
                } else {
                    // 弹窗
                    agreeRejectDialog.showDialog()
                }
            }
        }
    }

    // 跟单审核提示
    private val copierReviewHint by lazy {
        HintAdapter().apply {
            setList(
                arrayListOf(
                    HintLocalData(getString(R.string.create_strategy_copier_review_prompt))
                )
            )
        }
    }

    // 阈值提示
    private val thresholdHint by lazy {
        HintAdapter().apply {
            setList(
                arrayListOf(
                    HintLocalData(
                        getString(R.string.min_investment_per_copy),
                        getString(R.string.create_strategy_threshold_prompt1)
                    ),
                    HintLocalData(
                        getString(R.string.min_lots_per_order),
                        getString(R.string.create_strategy_threshold_prompt2)
                    ),
                    HintLocalData(
                        getString(R.string.min_multiples_per_order),
                        getString(R.string.create_strategy_threshold_prompt3)
                    ),
                )
            )
        }
    }

    /**
     * The name editor reports success with result code 1 and the new text under "nickname"; any
     * other code leaves the name untouched.
     */
    private val nicknameLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1) {
                viewModel.strategy.strategyName = result.data?.getStringExtra("nickname")
                refreshUi()
            }
        }
    /**
     * The description editor reports success with result code 5 and the text under "description".
     */
    private val descriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 5) {
                viewModel.strategy.description = result.data?.getStringExtra("description")
                refreshUi()
            }
        }

    /**
     * Order matters: showAvatarSourcePicker treats index 0 as camera, 1 as gallery, and anything
     * else as the recommended avatar list.
     */
    private val avatarOptions by lazy {
        arrayListOf(
            getString(R.string.camera),
            getString(R.string.photo_library),
            getString(R.string.recommendation)
        )
    }


    // 相册选图后上传
    private val photoPickerLauncher = PhotoPickUtil.registerPickImage(this) { uri: Uri ->
        lifecycleScope.launch {
            // The stream is opened inside the coroutine, and only a non-null stream is passed to
            // uploadAvatarApi. The avatar view changes only when event_upload_avatar_success
            // arrives.
            val stream = ImageUtil.getInputStream(uri)
            stream?.let { viewModel.uploadAvatarApi(it) }
        }
    }

    // 相机图片临时Uri保存
    private val cameraImageUri by lazy { PhotoPickUtil.createImageUri(this) }

    // 相机拍照后上传
    private val cameraLauncher = PhotoPickUtil.registerTakePicture(this) { success ->
        if (success) {
            // cameraImageUri is created once, lazily, and reused for every capture. That is the
            // same URI launchCamera hands to the camera, so it is read back here when the capture
            // succeeds.
            cameraImageUri?.let { uri ->
                lifecycleScope.launch {
                    val stream = ImageUtil.getInputStream(uri)
                    stream?.let { viewModel.uploadAvatarApi(it) }
                }
            }
        }
    }

    // 头像列表返回后是否弹出选择框
    private var waitingForAvatars = false
    /**
     * Recommended-avatar dialog, filled by event_get_avatar_list and reused on every open.
     */
    private val avatarSelectDialog by lazy {
        CenterAvatarSelectDialog.Builder(this).create()
    }


    // 源账号列表返回后是否弹出选择框
    private var waitingForSourceAccount = false

    // 付款账号列表返回后是否弹出选择框
    private var waitingForPaymentAccount = false

    /**
     * The threshold editor reports success with result code 6. Missing lots, multiples and ratio
     * fall back to "0.01", "1" and "1", while a missing minimum investment is stored as null.
     */
    private val minLotsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 6) {
                viewModel.strategy.minInvestmentPerCopy =
                    result.data?.getStringExtra("min_investment")
                viewModel.strategy.minLotsPerOrder = result.data?.getStringExtra("lots")
                    ?: "0.01"
                viewModel.strategy.minLotsMultiplePerOrder =
                    result.data?.getStringExtra("multiples")
                        ?: "1"
                viewModel.strategy.minLotsRatioPerOrder =
                    result.data?.getStringExtra("equivalent_margin")
                        ?: "1"
                refreshUi()
            }
        }

    companion object {
        /**
         * type selects the screen mode that initData handles ("create", "edit_open" or
         * "edit_draft"), and bean is the strategy to edit; initSavedState reads both back.
         */
        fun createIntent(context: Context, type: String, bean: StrategyBean? = null): Intent {
            val intent = Intent(context, StCreateAndEditStrategyActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("data", bean)
            return intent
        }
    }

    override fun initObservers() {
        // Events are collected only while the screen is at least STARTED. collectLatest cancels an
        // unfinished handler when a newer event arrives, and anything that is not a DataEvent is
        // ignored.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { event ->
                    if (event !is DataEvent) return@collectLatest
                    when (event.tag) {
                        // 创建策略成功
                        "event_create_strategy_success" -> {
                            // Publishing ends the screen. The OK button puts an Int type of 1 into
                            // this activity's own intent and returns it as the RESULT_OK data,
                            // replacing the incoming type string; update uses 0 and draft save
                            // uses 2.
                            CenterActionWithIconDialog.Builder(this@StCreateAndEditStrategyActivity)
                                .setLottieIcon(R.raw.lottie_dialog_ok)
                                .setTitle(getString(R.string.publish_successful))
                                .setContent(getString(R.string.your_strategy_is_by_others))
                                .setSingleButton(true)
                                .setSingleButtonText(getString(R.string.ok))
                                .setOnSingleButtonListener { view ->
                                    intent.putExtra("type", 1)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                                .build()
                                .showDialog()
                        }

                        // 获取账户列表
                        "event_get_live_account_list" -> {
                            val list = event.data as? MutableList<AccountBean>
                            // An empty or missing list matters only if the user tapped an account
                            // field while it was loading. Both waiting flags are then cleared, and
                            // a dialog offers to open a live account, through KYC when that is
                            // enabled or otherwise through the same-name account screen chosen by
                            // AccountConfig.
                            if (list.isNullOrEmpty()) {
                                if (waitingForSourceAccount || waitingForPaymentAccount) {
                                    waitingForSourceAccount = false
                                    waitingForPaymentAccount = false
                                    CenterActionDialog.Builder(this@StCreateAndEditStrategyActivity)
                                        .setContent(getString(R.string.no_available_live_open_live_account))
                                        .setStartText(getString(R.string.cancel))
                                        .setEndText(getString(R.string.proceed))
                                        .setOnEndListener { view: TextView ->
                                            if (SpManager.isKycVerifyEnabled()) {
                                                KycVerifyHelper.startKycVerify(
                                                    this@StCreateAndEditStrategyActivity,
                                                    mapOf("code" to "2")
                                                )
                                            } else {
                                                startActivity(
                                                    Intent(
                                                        this@StCreateAndEditStrategyActivity, if (AccountConfig.useOpenAccountGuide()) {
                                                            OpenAccoSameNameActivity::class.java
                                                        } else {
                                                            OpenSameNameAccountActivity::class.java
                                                        }
                                                    )
                                                )
                                            }
                                        }
                                        .build()
                                        .showDialog()
                                }
                            } else {
                                // Both pickers get the same list, which is why the payment field
                                // checks the source adapter for emptiness. Each waiting flag is
                                // cleared before its picker opens, so a later reload does not pop
                                // it again.
                                sourceAccountAdapter.setList(list)
                                paymentAccountAdapter.setList(list)
                                if (waitingForSourceAccount) {
                                    waitingForSourceAccount = false
                                    showPicker(
                                        getString(R.string.source_account),
                                        sourceAccountAdapter
                                    )
                                }
                                if (waitingForPaymentAccount) {
                                    waitingForPaymentAccount = false
                                    showPicker(
                                        getString(R.string.payment_account),
                                        paymentAccountAdapter
                                    )
                                }
                            }
                        }

                        // 获取到头像列表
                        "event_get_avatar_list" -> {
                            // Besides storing the list, this redraws the current avatar. The
                            // dialog opens only if the user asked for recommended avatars before
                            // the list had loaded.
                            avatarSelectDialog.setData(event.data as MutableList<String>?)
                            avatarSelectDialog.setSelectItem(viewModel.strategy.avatar)
                            uploadAvatarUrl(viewModel.strategy.avatar)
                            if (waitingForAvatars) {
                                waitingForAvatars = false
                                avatarSelectDialog.showDialog()
                            }
                        }

                        // 获取结算周期列表
                        "event_profit_cycle_type" -> {
                            // 设置结算周期列表
                            settlementFrequencyAdapter.setList(event.data as? MutableList<SelectBean>)
                            // A default frequency is chosen only when the strategy has none. With
                            // exactly three options the middle one (index 1) is picked, otherwise
                            // the first. For example, options [A, B, C] give B, options [A, B]
                            // give A, and an empty list leaves it null.
                            if (viewModel.strategy.settlementFrequency == null) {
                                var selectBean = if (settlementFrequencyAdapter.data.size == 3) {
                                    settlementFrequencyAdapter.data.getOrNull(1)
                                } else {
                                    settlementFrequencyAdapter.data.getOrNull(0)
                                }
                                settlementFrequencyAdapter.setSelectedValue(selectBean?.showItemValue)
                                viewModel.strategy.settlementFrequency = selectBean?.id
                            }
                            // Called here because bindSettlementCycle returns early while the list
                            // is empty, so earlier refreshUi calls could not set the frequency
                            // text.
                            bindSettlementCycle(viewModel.strategy)
                        }

                        // 更新策略成功
                        "event_update_strategy_success" -> {
                            CenterActionWithIconDialog.Builder(this@StCreateAndEditStrategyActivity)
                                .setLottieIcon(R.raw.lottie_dialog_ok)
                                .setTitle(getString(R.string.update_successful))
                                .setSingleButton(true)
                                .setSingleButtonText(getString(R.string.ok))
                                .setOnSingleButtonListener { view ->
                                    intent.putExtra("type", 0)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                                .build()
                                .showDialog()
                        }

                        "event_config_strategy_fail_10583" -> {
                            // These failure tags only inform the user: the single OK button closes
                            // the dialog and the form stays open for changes.
                            CenterActionDialog.Builder(this@StCreateAndEditStrategyActivity)
                                .setContent(getString(R.string.the_upper_limit_private_you_the_limit))
                                .setSingleButton(true)
                                .setSingleButtonText(getString(R.string.ok))
                                .build()
                                .showDialog()
                        }

                        "event_config_strategy_fail_10585" -> {
                            CenterActionDialog.Builder(this@StCreateAndEditStrategyActivity)
                                .setContent(getString(R.string.you_have_a_strategies_you_as_draft))
                                .setSingleButton(true)
                                .setSingleButtonText(getString(R.string.ok))
                                .build()
                                .showDialog()
                        }

                        // 刷新界面
                        "event_refresh_strategy_ui" -> {
                            refreshUi()
                        }

                        // 上传图片成功
                        "event_upload_avatar_success" -> {
                            uploadAvatarUrl(event.data.toString())
                        }
                    }
                }
        }
    }

    override fun initData() {
        // 设置标题
        binding.titleBar.setTitleText(
            if (viewModel.type == "create") {
                getString(R.string.create_new_strategy)
            } else {
                getString(R.string.edit_strategy)
            }
        )

        // 根据type隐藏和显示
        when (viewModel.type) {
            // 新建
            "create" -> {
                // Create and draft modes show the editable threshold inputs and the draft and
                // publish buttons. edit_open swaps these for read-only threshold text, the update
                // button and the published-strategy info.
                binding.layoutThresholdDisplay.visibility = View.GONE
                binding.layoutThresholdInput.root.visibility = View.VISIBLE
                binding.layoutOpenInfo.visibility = View.GONE
                binding.tvUpdate.visibility = View.GONE
                binding.tvSaveDraft.visibility = View.VISIBLE
                binding.tvPublish.visibility = View.VISIBLE
                binding.layoutDraftOnly.visibility = View.VISIBLE
            }
            // 已公开编辑
            "edit_open" -> {
                binding.layoutThresholdDisplay.visibility = View.VISIBLE
                binding.layoutThresholdInput.root.visibility = View.GONE
                binding.layoutCreateTip.visibility = View.GONE
                binding.layoutOpenInfo.visibility = View.VISIBLE
                binding.tvUpdate.visibility = View.VISIBLE
                binding.tvSaveDraft.visibility = View.GONE
                binding.tvPublish.visibility = View.GONE
                // Clearing the compound drawables matches initFinished, which attaches no
                // source-account picker for published strategies.
                binding.tvSourceAccount.setCompoundDrawables(null, null, null, null)
                binding.layoutDraftOnly.visibility = View.GONE
            }
            // 未公开编辑
            "edit_draft" -> {
                binding.layoutThresholdDisplay.visibility = View.GONE
                binding.layoutThresholdInput.root.visibility = View.VISIBLE
                binding.layoutOpenInfo.visibility = View.GONE
                binding.tvUpdate.visibility = View.GONE
                binding.tvSaveDraft.visibility = View.VISIBLE
                binding.tvPublish.visibility = View.VISIBLE
                binding.layoutDraftOnly.visibility = View.VISIBLE
            }
        }

        // 设置最小投资额hint
        binding.layoutThresholdInput.etMinInvestment.hint =
            "${getString(R.string.min_dot)} ${viewModel.minInvestedValue()}"
        // 设置币种
        binding.layoutThresholdInput.tvCurrency.text = UserDataUtil.currencyType()
        // 设置每单最小手数输入范围0.01~100
        binding.layoutThresholdInput.etMinLots.setDecimalInputRange(0.01, 100)
        // 设置每单最小手数倍数输入范围0.1~50
        binding.layoutThresholdInput.etMinMultiples.setInputRange(0.1, 50, 1)
        // 设置每单同等保证金手数输入范围1~50
        binding.layoutThresholdInput.etMinRatio.setInputRange(1, 50, 1)

        // The input ranges set above match the bounds validateInputs checks. This first refreshUi
        // fills every field from the strategy copied in initSavedState, so viewModel.type and
        // viewModel.strategy must already be set.
        refreshUi()
    }

    override fun initListeners() {
        super.initListeners()
        // These requests fire once at start so the pickers usually have data before the user taps.
        // The account and avatar loads are repeated with true from the click handlers when their
        // lists are still empty.
        viewModel.getLiveAccountApi(false)
        viewModel.getAllPicApi(false)
        viewModel.strategyGetProfitShareCycleTypeApi()
        // 获取已公开策略详情
        if (viewModel.isEditOpenStrategy()) {
            // Only published strategies reload their details from the server.
            viewModel.strategyDetailApi(true)
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // A missing bean becomes a fresh StrategyBean, and a missing type becomes "create".
        viewModel.oldStrategy = intent.getParcelableExtra<StrategyBean>("data") ?: StrategyBean()
        viewModel.type = intent.getStringExtra("type").ifNull("create")

        // A blank minimum investment is seeded with viewModel.minInvestedValue(), the same floor
        // validateInputs enforces. A blank stUserId gets the current user's id.
        if (viewModel.oldStrategy.minInvestmentPerCopy.isNullOrBlank()) {
            viewModel.oldStrategy.minInvestmentPerCopy = viewModel.minInvestedValue().toString()
        }
        if (viewModel.oldStrategy.stUserId.isNullOrBlank()) {
            viewModel.oldStrategy.stUserId = UserDataUtil.stUserId()
        }
        // strategy is the copy being edited, and oldStrategy stays as loaded. confirmLeave
        // compares the two with !=, so the copy must come after the defaults above; otherwise a
        // seeded field would count as a user change.
        viewModel.strategy = viewModel.oldStrategy.copy()
    }

    override fun initFinished() {
        // Back in the title bar goes through confirmLeave, so edits to an existing strategy can be
        // updated or saved before the screen closes.
        binding.titleBar.setBackClickListener {
            confirmLeave()
        }

        // 选择头像
        binding.ivAvatar.clickNoRepeat {
            showAvatarSourcePicker()
        }
        // A recommended avatar is stored directly as strategy.avatar and shown; it goes through no
        // upload.
        avatarSelectDialog.setOnSelectListener { selectUrl ->
            viewModel.strategy.avatar = selectUrl
            uploadAvatarUrl(selectUrl)
        }

        // 复制策略no.
        binding.tvStrategyNo.clickNoRepeat {
            ClipboardUtil.copyText(binding.tvStrategyNo.text, getString(R.string.success))
        }

        // 修改策略名称
        binding.tvStrategyName.clickNoRepeat {
            // The editor is limited to 20 characters and returns through nicknameLauncher.
            nicknameLauncher.launch(
                EditNicknameActivity.createIntent(
                    this,
                    content = viewModel.strategy.strategyName,
                    maxLength = "20",
                )
            )
        }

        // 输入策略描述
        binding.tvDescription.clickNoRepeat {
            descriptionLauncher.launch(
                EditPersonalInfoActivity.createIntent(
                    this,
                    getString(R.string.edit_description),
                    getString(R.string.introduce_your_strategy_to_copiers),
                    false, viewModel.strategy.description
                )
            )
        }

        // 查看源账号提示
        binding.tvSourceAccountTitle.clickNoRepeat {
            showPicker(getString(R.string.source_account), sourceAccountHint)
        }

        // 源账号列表
        if (!viewModel.isEditOpenStrategy()) {
            // Published strategies get no click handler here, so their source account cannot be
            // changed.
            binding.tvSourceAccount.clickNoRepeat {
                // With no accounts loaded yet, the tap sets a waiting flag and reloads, and the
                // live-account event then opens the picker. Otherwise the account id shown in the
                // field is highlighted before the list opens.
                if (sourceAccountAdapter.data.isEmpty()) {
                    waitingForSourceAccount = true
                    viewModel.getLiveAccountApi(true)
                } else {
                    // 启动下拉列表
                    sourceAccountAdapter.setSelectAccount(binding.tvSourceAccount.text.toString())
                    showPicker(getString(R.string.source_account), sourceAccountAdapter)
                }
            }
        }
        binding.tvPaymentAccount.clickNoRepeat {
            // Checks the source adapter because both adapters are filled from the same list at the
            // same moment.
            if (sourceAccountAdapter.data.isEmpty()) {
                waitingForPaymentAccount = true
                viewModel.getLiveAccountApi(true)
            } else {
                // 启动下拉列表
                paymentAccountAdapter.setSelectAccount(binding.tvPaymentAccount.text.toString())
                showPicker(getString(R.string.payment_account), paymentAccountAdapter)
            }
        }

        // 查看利润分成提示
        binding.tvProfitShareTitle.clickNoRepeat {
            showPicker(getString(R.string.profit_sharing_ratio), profitShareHint)
        }
        // 利润分成比例下拉列表
        binding.tvProfitShareRatio.clickNoRepeat {
            showPicker(getString(R.string.profit_sharing_ratio), profitShareRatioAdapter)
        }

        // 结算周期提示
        binding.tvSettlementFrequencyTitle.clickNoRepeat {
            showPicker(
                getString(R.string.settlement_frequency),
                settlementCycleHint
            )
        }
        binding.tvEditSettlementFrequencyTitle.clickNoRepeat {
            showPicker(
                getString(R.string.settlement_frequency),
                settlementCycleHint
            )
        }

        // 结算周期下拉列表
        binding.tvSettlementFrequency.clickNoRepeat {
            // Only an explicit false blocks a published strategy; a null value still lets the
            // picker open.
            if (viewModel.isEditOpenStrategy() && viewModel.strategy.allowToUpdateSettlementFrequency == false) {
                ToastUtil.showToast(getString(R.string.the_settlement_frequency_available_progressively))
                return@clickNoRepeat
            }
            // The highlight follows the text in this row, because the same adapter also serves the
            // next-frequency row below.
            settlementFrequencyAdapter.setSelectedValue(binding.tvSettlementFrequency.text.toString())
            settlementFrequencyAdapter.notifyDataSetChanged()
            showPicker(getString(R.string.settlement_frequency), settlementFrequencyAdapter)
        }

        binding.tvNextSettlementFrequency.clickNoRepeat {
            settlementFrequencyAdapter.setSelectedValue(binding.tvNextSettlementFrequency.text.toString())
            settlementFrequencyAdapter.notifyDataSetChanged()
            showPicker(getString(R.string.settlement_frequency), settlementFrequencyAdapter)
        }

        // 跟单审核提示
        binding.tvCopierReviewTitle.clickNoRepeat {
            showPicker(getString(R.string.copier_review), copierReviewHint)
        }
        // Turning review on defaults reviewType to "1" (auto approve) and highlights the matching
        // entry. first requires reviewType to be one of the list ids "1" or "2". Turning review
        // off sets reviewType back to null.
        binding.switchCopierReview.setStateChangeListener { state ->
            binding.layoutReviewType.visibility = if (state) View.VISIBLE else View.GONE
            viewModel.strategy.copierReview = state
            if (state) {
                if (viewModel.strategy.reviewType == null) {
                    viewModel.strategy.reviewType = "1"
                }
                reviewTypeAdapter.setSelectedValue(reviewTypeAdapter.data
                    .first() { it.id == viewModel.strategy.reviewType }
                    .showItemValue)
            } else {
                viewModel.strategy.reviewType = null
            }
            refreshUi()
        }
        // 审核方式下拉列表
        binding.tvReviewType.clickNoRepeat {
            showPicker(getString(R.string.auto_review), reviewTypeAdapter)
        }

        binding.layoutThresholdInput.tvThresholdTitle.clickNoRepeat {
            showPicker(getString(R.string.threshold_for_copiers), thresholdHint)
        }
        binding.tvOpenThresholdTitle.clickNoRepeat {
            showPicker(getString(R.string.threshold_for_copiers), thresholdHint)
        }

        // The four watchers copy raw text into the strategy on every edit without redrawing the
        // form. Range checks happen only in validateInputs when saving, publishing or updating,
        // and in updateButtonStyle on the next refreshUi.
        binding.layoutThresholdInput.etMinInvestment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.strategy.minInvestmentPerCopy = s.toString()
            }
        })

        binding.layoutThresholdInput.etMinLots.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.strategy.minLotsPerOrder = s.toString()
            }
        })

        binding.layoutThresholdInput.etMinMultiples.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.strategy.minLotsMultiplePerOrder = s.toString()
            }
        })

        binding.layoutThresholdInput.etMinRatio.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.strategy.minLotsRatioPerOrder = s.toString()
            }
        })

        // 添加键盘高度监听器
        KeyboardUtil.registerSoftInputChangedListener(this@StCreateAndEditStrategyActivity) { keyboardVisible ->
            // 键盘收起时，让根布局获取焦点并清除输入框焦点
            if (keyboardVisible == 0) {
                // A value of 0 is taken as the keyboard being hidden. Focus moves to the root, and
                // every threshold field gets its plain background and loses focus.
                binding.root.requestFocus()
                applyStrokeBackground(binding.layoutThresholdInput.etMinInvestment, true)
                applyStrokeBackground(binding.layoutThresholdInput.etMinLots, true)
                applyStrokeBackground(binding.layoutThresholdInput.etMinMultiples, true)
                applyStrokeBackground(binding.layoutThresholdInput.etMinRatio, true)
            }
        }

        // 添加全局焦点监听器
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            applyStrokeBackground(binding.layoutThresholdInput.etMinInvestment)
            // Every focus change first resets all four threshold backgrounds and then highlights
            // the field that gained focus, so at most one field shows the highlight.
            applyStrokeBackground(binding.layoutThresholdInput.etMinLots)
            applyStrokeBackground(binding.layoutThresholdInput.etMinMultiples)
            applyStrokeBackground(binding.layoutThresholdInput.etMinRatio)

            // 此处写焦点光圈显示
            when (newFocus) {
                binding.layoutThresholdInput.etMinInvestment -> {
                    highlightEditText(binding.layoutThresholdInput.etMinInvestment)
                }

                binding.layoutThresholdInput.etMinLots -> {
                    highlightEditText(binding.layoutThresholdInput.etMinLots)
                }

                binding.layoutThresholdInput.etMinMultiples -> {
                    highlightEditText(binding.layoutThresholdInput.etMinMultiples)
                }

                binding.layoutThresholdInput.etMinRatio -> {
                    highlightEditText(binding.layoutThresholdInput.etMinRatio)
                }

                else -> {}
            }
        }

        // 打开输入每单最小手数的编辑页面
        binding.layoutEditThreshold.clickNoRepeat {
            // Threshold edits for published strategies happen in a separate screen, whose result
            // arrives in minLotsLauncher.
            minLotsLauncher.launch(
                StEditStrategyMinActivity.createIntent(
                    this,
                    viewModel.strategy.minInvestmentPerCopy,
                    viewModel.strategy.minLotsPerOrder,
                    viewModel.strategy.minLotsMultiplePerOrder,
                    viewModel.strategy.minLotsRatioPerOrder,
                    viewModel.strategy.loginAccountCurrency
                )
            )
        }

        // 点击存至草稿箱
        binding.tvSaveDraft.clickNoRepeat {
            // Drafts need only valid thresholds, not the avatar, name or accounts that publishing
            // requires.
            if (validateInputs(viewModel.strategy, true)) {
                saveStrategy()
                LogEventUtil.logEvent("ct_sp_center_save_btn_click")
            }
        }

        // 点击发布
        binding.tvPublish.clickNoRepeat {
            // Publishing checks the required fields and the thresholds, and success comes back as
            // event_create_strategy_success in initObservers.
            if (validateStrategy(viewModel.strategy, true)) {
                viewModel.createStrategyApi()
                LogEventUtil.logEvent("ct_sp_center_publish_btn_click")
            }
        }

        // 点击更新
        binding.tvUpdate.clickNoRepeat {
            // updateStrategy runs its own validation before calling the API.
            updateStrategy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener that initFinished registered.
        KeyboardUtil.unregisterSoftInputChangedListener(window)
    }


    private fun bindSettlementCycle(strategyBean: StrategyBean) {
        // Nothing can be shown until the cycle list has arrived; event_profit_cycle_type calls
        // this again once it does.
        if (settlementFrequencyAdapter.data.isEmpty()) {
            return
        }

        // Published strategies show the current frequency. When a next frequency is set, they show
        // either the changed or the unchanged layout, depending on whether the two titles differ.
        // Other modes show only settlementFrequency. A null frequency is displayed as code "2".
        if (viewModel.isEditOpenStrategy()) {
            // 当前结算周期
            binding.tvCurrentSettlementFrequency.text =
                viewModel.createProfitCycleTypeData(strategyBean.currentSettlementFrequency ?: "2").title
            binding.tvSettlementFrequency.text =
                viewModel.createProfitCycleTypeData(strategyBean.currentSettlementFrequency ?: "2").title
            // 下一次生效的结算周期
            strategyBean.nextSettlementFrequency?.let {
                binding.tvNextSettlementFrequency.text = viewModel.createProfitCycleTypeData(it).title
                if (binding.tvCurrentSettlementFrequency.text == binding.tvNextSettlementFrequency.text) {
                    binding.layoutFrequencyChanged.visibility = View.GONE
                    binding.layoutFrequencyUnchanged.visibility = View.VISIBLE
                } else {
                    binding.layoutFrequencyChanged.visibility = View.VISIBLE
                    binding.layoutFrequencyUnchanged.visibility = View.GONE
                }
            }
        } else {
            binding.tvSettlementFrequency.text =
                viewModel.createProfitCycleTypeData(strategyBean.settlementFrequency ?: "2").title
        }
    }

    private fun showPicker(
        title: String,
        adapter: BaseListAdapter<*, *>
    ): Unit {
        // Setting the adapter replaces whatever list the shared dialog showed before.
        bottomListDialog.setTitle(title)
        bottomListDialog.setAdapter(adapter)
        bottomListDialog.showDialog()
    }


    private fun saveStrategy() {
        // save() decides the outcome. true leads to the draft-saved dialog that returns type 2;
        // false shows the same limit message as event_config_strategy_fail_10583.
        if (viewModel.save()) {
            CenterActionWithIconDialog.Builder(this)
                .setLottieIcon(R.raw.lottie_dialog_ok)
                .setTitle(getString(R.string.saved_as_draft))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .setOnSingleButtonListener { view ->
                    intent.putExtra("type", 2)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                .build()
                .showDialog()
        } else {
            CenterActionDialog.Builder(this)
                .setContent(getString(R.string.the_upper_limit_private_you_the_limit))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .build()
                .showDialog()
        }
    }

    // 判断数值是否在范围内
    private fun isInRange(str: String, min: Number, max: Number? = null): Boolean {
        // With no max, only the lower bound applies, and both ends of a range are inclusive. Any
        // exception while parsing or comparing returns false. For example, "0.005" against
        // 0.01..100 is false, and "50" against 1..50 is true.
        try {
            val value = str.toDoubleCatching()
            return if (max == null) {
                value >= min.toDouble()
            } else {
                value in min.toDouble()..max.toDouble()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private fun validateInputs(strategyBean: StrategyBean, isShowToast: Boolean): Boolean {
        // Each threshold is an error when blank or out of range: minimum investment at least
        // minInvestedValue() with no upper limit, lots 0.01 to 100, multiples 0.1 to 50, ratio 1
        // to 50. Only the first failing field, in that order, is reported; for example lots "0"
        // together with ratio "60" toasts only the lots message.
        val minInvestmentError = strategyBean.minInvestmentPerCopy.isNullOrBlank() ||
                !isInRange(
                    strategyBean.minInvestmentPerCopy.orDefault(),
                    viewModel.minInvestedValue().toDouble()
                )

        // 每单最小手数错误检查
        val minLotsPerOrderError = strategyBean.minLotsPerOrder.isNullOrBlank() ||
                !isInRange(strategyBean.minLotsPerOrder.orDefault(), 0.01, 100)

        // 每单最小手数倍数错误检查
        val minLotsMultiplePerOrderError = strategyBean.minLotsMultiplePerOrder.isNullOrBlank() ||
                !isInRange(strategyBean.minLotsMultiplePerOrder.orDefault(), 0.1, 50)

        // 每单同等保证金手数错误检查
        val minLotsRatioPerOrderError = strategyBean.minLotsRatioPerOrder.isNullOrBlank() ||
                !isInRange(strategyBean.minLotsRatioPerOrder.orDefault(), 1, 50)

        if (minInvestmentError) {
            if (isShowToast) {
                ToastUtil.showToast(getString(R.string.the_minimum_investment_x, "${viewModel.minInvestedValue()} ${
                    UserDataUtil.currencyType()
                }"))

            }
            return false

        }

        if (minLotsPerOrderError) {
            if (isShowToast) {
                ToastUtil.showToast(getString(R.string.min_lots_per_1_100))
            }
            return false

        }

        if (minLotsMultiplePerOrderError) {
            if (isShowToast) {
                ToastUtil.showToast(getString(R.string.min_lots_multiple))
            }
            return false

        }

        if (minLotsRatioPerOrderError) {
            if (isShowToast) {
                ToastUtil.showToast(getString(R.string.min_multiples_for_1_50))
            }
            return false

        }
        return true
    }

    private fun validateStrategy(strategyBean: StrategyBean, isShowToast: Boolean = false): Boolean {
        // 头像、策略名称、源账号、付款账号都必须存在
        val isAvatarValid = strategyBean.avatar.isNullOrBlank()
        val isStrategyNameValid = strategyBean.strategyName.isNullOrBlank()
        val isSourceAccountValid = strategyBean.sourceAccount.isNullOrBlank()
        val isPaymentAccountValid = strategyBean.paymentAccount.isNullOrBlank()

        // Each flag above is true when its field is null or blank, whatever its name says. Any one
        // of them stops validation before the thresholds are checked.
        if (isAvatarValid || isStrategyNameValid || isSourceAccountValid || isPaymentAccountValid) {
            if (isShowToast) {
                ToastUtil.showToast(getString(R.string.please_complete_all_required_information))
            }
            return false
        }

        // 校验跟单门槛
        if (!validateInputs(strategyBean, isShowToast)) return false

        return true
    }

    private fun updateStrategy() {
        // Works on viewModel.strategy itself, not on a copy.
        val strategyBean = viewModel.strategy

        // 校验
        if (!validateStrategy(strategyBean, true)) return

        // 名称未修改时置空
        if (viewModel.oldStrategy.strategyName == strategyBean.strategyName) {
            // Nulling an unchanged name changes viewModel.strategy in place, so the request
            // carries a name only when it was edited.
            strategyBean.strategyName = null
        }

        // 更新调用api
        viewModel.updateStrategyApi(strategyBean)
    }

    private fun updateButtonStyle(strategyBean: StrategyBean) {
        // Called at the end of every refreshUi. It only changes the look; the buttons stay
        // clickable, and their handlers validate again with toasts.
        if (validateStrategy(strategyBean, false)) {
            binding.tvPublish.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
            binding.tvUpdate.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
            binding.tvPublish.setTextColor(enabledTextColor)
            binding.tvUpdate.setTextColor(enabledTextColor)
        } else {
            binding.tvPublish.setBackgroundResource(R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
            binding.tvUpdate.setBackgroundResource(R.drawable.draw_shape_c0a1e1e1e_c0affffff_r100)
            binding.tvPublish.setTextColor(disabledTextColor)
            binding.tvUpdate.setTextColor(disabledTextColor)
        }
    }

    private fun refreshUi() {
        val strategyBean = viewModel.strategy
        // 设置头像
        strategyBean.avatar?.let { uploadAvatarUrl(it) }
        // 设置no.
        strategyBean.strategyNo?.let { binding.tvStrategyNo.text = strategyBean.strategyNo }
        // 设置策略名称
        binding.tvStrategyName.text = strategyBean.strategyName
        // 设置策略描述
        strategyBean.description?.let { binding.tvDescription.text = strategyBean.description }
        // 设置源账号
        strategyBean.sourceAccount?.let { binding.tvSourceAccount.text = strategyBean.sourceAccount }
        // 设置付款账号
        strategyBean.paymentAccount?.let { binding.tvPaymentAccount.text = strategyBean.paymentAccount }
        // 设置分成比例
        val selectBean = profitShareRatioAdapter
            .data.find {
                // Numeric comparison lets "0.1", "0.10" or "0.100" all match the 10% entry. With
                // no match the selection is set to an empty string, so the ratio field shows blank
                // text.
                it.id.toDoubleCatching() == strategyBean.profitShareRatio.toDoubleCatching()
            }
        profitShareRatioAdapter.setSelectedValue(selectBean?.title ?: "")
        binding.tvProfitShareRatio.text = profitShareRatioAdapter.selectedValue()
        // 设置结算周期
        bindSettlementCycle(strategyBean)
        // 设置结算周期提示下一次生效的结算周期
        strategyBean.nextSettlementTime?.let {
            // Written only when nextSettlementTime is set; otherwise the view keeps its previous
            // text.
            binding.tvNextSettlementTime.text = getString(R.string.new_frequency_will_take_effect_x, it)
        }
        // 设置是否需要审核
        binding.switchCopierReview.setState(strategyBean.copierReview)
        binding.layoutReviewType.visibility = if (strategyBean.copierReview) View.VISIBLE else View.GONE
        // 设置审核类型
        strategyBean.reviewType?.let {
            // Any reviewType other than "1" is shown as auto reject.
            reviewTypeAdapter.setSelectedValue(getString(if (strategyBean.reviewType == "1") R.string.auto_approve else R.string.auto_reject))
            binding.tvReviewType.text = reviewTypeAdapter.selectedValue()
            binding.tvReviewTypeDesc.text = if (strategyBean.reviewType == "1") {
                getString(R.string.copiers_will_be_approved_of_application)
            } else {
                getString(R.string.copiers_will_be_rejected_of_application)
            }
        }

        // 设置最小投资金额
        strategyBean.minInvestmentPerCopy?.let {
            // Published strategies show minimum investment as read-only text in the login account
            // currency, or in the user's currency when that is null. Other modes write into the
            // editable field.
            if (viewModel.isEditOpenStrategy()) {
                binding.tvMinInvestment.text =
                    "${it.toIntCatching().toString()} ${strategyBean.loginAccountCurrency ?: UserDataUtil.currencyType()}"
            } else {
                // setText runs only when the text differs, so a refresh while the user types
                // neither resets the text being edited nor fires the watcher again with the same
                // value.
                if (it != binding.layoutThresholdInput.etMinInvestment.text.toString()) {
                    binding.layoutThresholdInput.etMinInvestment.setText(it)
                }
            }
        }
        // 每单最小手数
        val minLotsPerOrder = strategyBean.minLotsPerOrder
        if (viewModel.isEditOpenStrategy()) {
            binding.tvMinLots.text = minLotsPerOrder.toDoubleCatching().toString()
        } else {
            if (minLotsPerOrder != binding.layoutThresholdInput.etMinLots.text.toString()) {
                binding.layoutThresholdInput.etMinLots.setText(minLotsPerOrder)
            }
        }
        // 每单最小手数倍数
        val minLotsMultiplePerOrder = strategyBean.minLotsMultiplePerOrder
        if (viewModel.isEditOpenStrategy()) {
            binding.tvMinMultiples.text = minLotsMultiplePerOrder.toDoubleCatching().toString()
        } else {
            if (strategyBean.minLotsMultiplePerOrder != binding.layoutThresholdInput.etMinMultiples.text.toString()) {
                binding.layoutThresholdInput.etMinMultiples.setText(minLotsMultiplePerOrder)
            }
        }
        // 每单同等保证金手数
        val minLotsRatioPerOrder = strategyBean.minLotsRatioPerOrder
        if (viewModel.isEditOpenStrategy()) {
            binding.tvMinRatio.text = minLotsRatioPerOrder.toDoubleCatching().toString()
        } else {
            if (minLotsRatioPerOrder != binding.layoutThresholdInput.etMinRatio.text.toString()) {
                binding.layoutThresholdInput.etMinRatio.setText(minLotsRatioPerOrder)
            }
        }

        // 修改按钮样式
        updateButtonStyle(strategyBean)
    }


    // 加载头像
    private fun uploadAvatarUrl(selectUrl: String?) {
        ImageLoaderUtil.loadImage(this, selectUrl, binding.ivAvatar)
    }


    // 设置输入框默认背景
    private fun applyStrokeBackground(et: AppCompatEditText, isClear: Boolean = false) {
        // Resets the field to its plain background. isClear also removes focus, which the
        // keyboard-hidden handler relies on.
        et.background = gh.b(this, R.drawable.draw_shape_c0a1e1e1e_c262930_r10)
        if (isClear) et.clearFocus()
    }

    // 将输入框设置成有焦点状态
    private fun highlightEditText(et: AppCompatEditText) {
        et.background = gh.b(
            this,
            R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10
        )
    }

    // 选择头像来源
    private fun showAvatarSourcePicker() {
        BottomSelectListDialog.Builder(this)
            .setTitle(getString(R.string.add_picture_from))
            .setDataList(avatarOptions)
            .setMode(1)
            .setOnItemClickListener { selectType: Int ->
                when (selectType) {
                    // The camera needs the CAMERA permission and the gallery needs the set from
                    // PermissionConstants. If any permission is refused, nothing further happens.
                    0 -> {
                        val cameraPermission = arrayOf(Manifest.permission.CAMERA)
                        PermissionUtil.requestPermissions(this@StCreateAndEditStrategyActivity, *cameraPermission) { allGranted: Boolean ->
                            if (allGranted)
                                launchCamera()
                        }
                    }

                    1 -> {
                        val permissions = PermissionConstants.galleryPermissions()
                        PermissionUtil.requestPermissions(
                            this,
                            *permissions
                        ) { allGranted ->
                            if (allGranted)
                                launchGalleryPicker()
                        }
                    }

                    else -> {
                        // An empty dialog triggers a reload and sets waitingForAvatars so the
                        // avatar event opens it. Otherwise the current avatar is highlighted
                        // before the dialog shows.
                        if (!avatarSelectDialog.hasData()) {
                            viewModel.getAllPicApi(true)
                            waitingForAvatars = true
                        } else {
                            avatarSelectDialog.setSelectItem(viewModel.strategy.avatar)
                            avatarSelectDialog.showDialog()
                        }
                    }
                }
            }
            .create()
            .showDialog()
    }

    // 启动相机
    private fun launchCamera() {
        // The capture is written to the shared cameraImageUri, which cameraLauncher reads back on
        // success.
        cameraLauncher.launch(cameraImageUri)
    }

    // 启动相册选择器
    private fun launchGalleryPicker() {
        PhotoPickUtil.launchPickImage(photoPickerLauncher)
    }

    private fun confirmLeave() {
        // Only edit modes with changes ask before leaving; a new strategy or an unchanged one just
        // closes. The confirm button updates a published strategy or saves a draft.
        if (viewModel.isEditStrategy() && viewModel.oldStrategy != viewModel.strategy) {
            CenterActionDialog.Builder(this)
                .setTitle(getString(R.string.leave_this_page) + "?")
                .setContent(getString(R.string.do_you_want_to_update_the_strategy))
                .setStartText(getString(R.string.discard))
                .setEndText(getString(R.string.update__now))
                .setOnStartListener { view ->
                    finish()
                }
                .setOnEndListener { view ->
                    if (viewModel.isEditOpenStrategy()) {
                        updateStrategy()
                    } else {
                        saveStrategy()
                    }
                }
                .build()
                .showDialog()
        } else {
            finish()
        }
    }
}
