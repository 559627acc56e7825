/*
 * Drives a screen where an existing user opens another account by picking a trading platform,
 * account type and currency, adding notes, accepting agreements and submitting. The view model
 * owns the option lists and the selected indices; this activity reads those indices to fill text
 * views and reuses one bottom list dialog, swapping in a different adapter for each picker. A pick
 * writes an index back into the view model and re-renders, and a platform change also zeroes the
 * type and currency indices and rebuilds the type list. Results come back as tagged DataEvents on
 * the view model's event flow, collected only while resumed. Submitting runs: agreement check,
 * throttled promo check, then either the promo dialog or the same-name query, then a confirm or
 * reject dialog, then opening and the success dialog.
 */
package com.quavalor.vau.user.openAccoGuide.same

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.torbedex.config.R as BrandR
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.PlatFormAccountDataOld
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.user.R as UserR
import com.quavalor.vau.user.adapter.AccountTypeTipBean
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityOpenAccoSameNameAccountBinding
import com.quavalor.vau.user.databinding.LayoutCustomBottomSelectMt4ConfirmBinding
import com.quavalor.vau.user.openAccoGuide.same.dialog.BottomAdditionalNoteDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountOpenedEvent
import unnamed.AccountTypeTipAdapter
import unnamed.AnalyticsTracker
import unnamed.AppEventBus
import unnamed.CurrencySelectAdapter
import unnamed.DensityUtils2
import unnamed.DialogStatus
import unnamed.ImageLoader2
import unnamed.Mt5AccountAdapter
import unnamed.SelectOptionAdapter
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.ViewUtils
import unnamed.WalletAccountOpenedEvent
import unnamed.stringOrDefault
import unnamed.stringOrEmpty

/**
 * 老用户开同主体账户
 */
class OpenAccoSameNameActivity : BaseMvvmActivity<ActivityOpenAccoSameNameAccountBinding, OpenSameNameViewModel>() {
    /**
     * Built on the first mt4 pick and then reused; the switch buttons in the MT4 confirm layout
     * dismiss it through this reference.
     */
    private var warningDialog: BottomActionWithIconDialog? = null

    /**
     * One dialog shared by every picker and tip list, so each show method sets its title and
     * adapter before showing it; height is capped at 90% of the screen, e.g. a 2000 px screen
     * gives 1800 px.
     */
    private val bottomListDialog by lazy {
        BottomListDialog.Builder(this).setMaxHeight((DensityUtils2.getScreenHeight() * 0.9f).toInt()).build()
    }
    /**
     * Inflated once and used as the warning dialog's custom view; bindMt5Section refills it each
     * time the platform display updates.
     */
    private val mt4ConfirmBinding by lazy { LayoutCustomBottomSelectMt4ConfirmBinding.inflate(layoutInflater) }
    /**
     * Platform picker: a tap runs selectPlatForm, which zeroes the dependent indices and redraws,
     * then closes the list, and a case-insensitive mt4 pick also opens the warning.
     */
    private val platFormAdapter by lazy { SelectOptionAdapter().apply {
        setNewData(mViewModel.platFormDataList)
        // getOrNull leaves nothing marked when platFormIndex is outside the list, for example
        // before the lists have loaded.
        setSelectedName(data.getOrNull(mViewModel.platFormIndex)?.showItemValue)
        setOnSelectListener { position ->
            selectPlatForm(position)
            bottomListDialog.dismiss()
            mViewModel.platFormDataList.getOrNull(position)?.let { item ->
                if ("mt4".equals(item.platFormName, true)) {
                    // 当用户选择 mt4 时，显示 平台第四代 警告提示弹窗
                    showPlatform4thWarning()
                }
            }

        }
    } }
    /**
     * Account type picker: unlike the platform picker, it changes only the type index and leaves
     * accountCurrencyIndex unchanged while the currency list is rebuilt.
     */
    private val accountTypeAdapter by lazy { SelectOptionAdapter().apply {
        setNewData(mViewModel.accountTypeDataList)
        setSelectedName(data.getOrNull(mViewModel.accountTypeIndex)?.showItemValue)
        setOnSelectListener { position ->
            mViewModel.accountTypeIndex = position
            updateAccountTypeDisplay()
            // The currency list depends on the chosen account type, so it is rebuilt right after
            // the index changes and before the new mark is drawn.
            mViewModel.initAccountCurrencyData()
            setSelectedName(data.getOrNull(mViewModel.accountTypeIndex)?.showItemValue)
            notifyDataSetChanged()
            bottomListDialog.dismiss()
        }
    } }

    /**
     * Currency picker: the dialog closes first, and the index is written only when a different row
     * is tapped, so tapping the current currency redraws nothing.
     */
    private val currencyAdapter by lazy { CurrencySelectAdapter().apply {
        setNewData(mViewModel.accountCurrencyDataList)
        setSelectedName(data.getOrNull(mViewModel.accountCurrencyIndex)?.showItemValue)
        setOnItemClickListener { _, _, position ->
            bottomListDialog.dismiss()
            if (mViewModel.accountCurrencyIndex != position) {
                mViewModel.accountCurrencyIndex = position
                setSelectedName(data.getOrNull(mViewModel.accountCurrencyIndex)?.showItemValue)
                notifyDataSetChanged()
                updateCurrencyDisplay()
            }
        }
    } }

    /**
     * Built once on first access, so it reflects the platform list as it stands then; it adds one
     * card per mt5, mts or mt4 entry (compared in lowercase), in platform list order, and skips
     * any other name.
     */
    val tipAdapter by lazy { AccountTypeTipAdapter().apply {
        val tipList: MutableList<AccountTypeTipBean> = arrayListOf()
        mViewModel.platFormDataList.forEach { item ->
            if ("mt5" == item.platFormName?.lowercase(Locale.getDefault())) {
                tipList.add(
                    AccountTypeTipBean(
                        "PLATFORM 5th",
                        getString(R.string.comprehensive_features_and_ideal_experienced_traders),
                        getString(R.string.covers_a_wider_etfs_and_more),
                        getString(R.string.flexible_trading_options_indicators_and_and_timeframes),
                        CommonR.drawable.shape_ce35728_r100,
                        getString(R.string.recommended),
                    )
                )
            }
            if ("mts" == item.platFormName?.lowercase(Locale.getDefault())) {
                tipList.add(
                    AccountTypeTipBean(
                        "Copy Trading",
                        getString(R.string.save_time_studying_perfect_of_traders),
                        getString(R.string.earn_up_to_ideal_their_capital),
                        labelBgRes = CommonR.drawable.shape_c034854_r100,
                        labelText = getString(R.string.popular)
                    )
                )

            }
            if ("mt4" == item.platFormName?.lowercase(Locale.getDefault())) {
                tipList.add(
                    AccountTypeTipBean(
                        "PLATFORM 4th",
                        getString(R.string.fewer_built_in_features),
                        getString(R.string.limited_product_diversity)
                    )
                )
            }
        }
        // With no matching platform the list is empty, and the tvMetaTraderDes click then shows
        // nothing.
        setList(tipList)
    } }

    override fun traceLoadTime(): Boolean {
        return true
    }

    /**
     * Besides the base observers, the header's end icon opens the help centre, then screen events
     * are collected.
     */
    override fun createObserver() {
        super.createObserver()
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.start(this)
        }
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the screen leaves RESUMED and restarts on
            // return; collectLatest would cancel a still-running handler when a newer event
            // arrives, but every branch here returns without suspending.
            mViewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    if (event is DataEvent) {
                        // Events that are not DataEvents, or that carry an unknown tag, are
                        // ignored.
                        when (event.tag) {
                            "event_tag_open_same_name_update_platform" -> { updatePlatFormDisplay() }
                            "event_tag_open_same_name_update_currency" -> { updateCurrencyDisplay() }
                            "event_tag_open_same_name_error" -> {
                                // An error tag makes Next clickable and focusable again so the
                                // user can retry.
                                mBinding.tvNext.isClickable = true
                                mBinding.tvNext.isFocusable = true
                            }
                            "event_tag_open_same_name_update_account" -> { updateAccountTypeDisplay() }
                            "event_tag_open_same_name_query_repeat_confirm" -> {
                                // A payload that is not a String becomes null, and the dialog then
                                // shows empty text via stringOrEmpty.
                                showRepeatConfirmDialog(event.data as? String)
                            }
                            "event_tag_open_same_name_query_repeat_reject" -> {
                                showRepeatRejectDialog()
                            }
                            "event_tag_open_same_name_success" -> {
                                showOpenSuccessDialog()
                            }
                            "event_tag_open_same_name_ndb_promo_status" -> {
                                // Only a payload equal to Int 1 shows the promo dialog; 0, null or
                                // a non-Int payload goes straight to the same-name query.
                                val ndbPromoStatus = event.data as? Int ?: null
                                if (null != ndbPromoStatus && 1 == ndbPromoStatus) {
                                    showNdbPromoDialog()
                                } else {
                                    mViewModel.sameNameAccountQueryApi()
                                }
                            }
                        }
                    }
                }
        }

    }

    /**
     * With an out-of-range index the name becomes null and the image URL empty, but the icon view
     * is still made visible.
     */
    private fun updateCurrencyDisplay() {
        val currencyData = mViewModel.accountCurrencyDataList.getOrNull(mViewModel.accountCurrencyIndex)
        mBinding.layoutSelectAccount.tvCurrencyType.text = currencyData?.currencyName
        mBinding.layoutSelectAccount.ivCurrencyImg.visibility = View.VISIBLE
        ImageLoader2.load(this,
            currencyData?.countryImgUrl.stringOrEmpty(),
            mBinding.layoutSelectAccount.ivCurrencyImg)
    }

    /**
     * Shows empty text when the index is outside the account type list.
     */
    private fun updateAccountTypeDisplay() {
        val accountTypeData = mViewModel.accountTypeDataList.getOrNull(mViewModel.accountTypeIndex)
        mBinding.layoutSelectAccount.tvAccountType.text = accountTypeData?.accountTypeName ?: ""
    }

    /**
     * After the platform text, the account type list is rebuilt for the new platform and the MT5
     * part of the warning layout is rebound, so the warning matches the current platform list.
     */
    private fun updatePlatFormDisplay() {
        val platFormData = mViewModel.platFormDataList.getOrNull(mViewModel.platFormIndex)
        mBinding.layoutSelectAccount.tvMetaTraderType.text = platFormData?.displayPlatFormName ?: ""
        // 初始化账户类型数据
        mViewModel.initAccountTypeData()
        bindMt5Section()
    }


    /**
     * 切换平台
     *
     * @param position 目标平台在 mViewModel.platFormDataList 中的索引
     *
     * 内部按顺序做：
     * 1. 更新 ViewModel 当前平台下标（platFormIndex），并将 accountTypeIndex、accountCurrencyIndex 归 0
     * 2. updatePlatFormDisplay()：更新平台文本、重建账户类型数据、同步 MT5 段落
     * 3. 刷新平台列表的选中态
     */
    private fun selectPlatForm(position: Int) {
        // The indices are zeroed before updatePlatFormDisplay runs, so the type rebuild it starts
        // sees the first entry and not an index left from the previous platform.
        mViewModel.platFormIndex = position
        // 下标置为 0
        mViewModel.accountTypeIndex = 0
        mViewModel.accountCurrencyIndex = 0
        updatePlatFormDisplay()
        // First use creates the lazy adapter here when the switch to MT5 runs before the platform
        // picker was ever opened.
        platFormAdapter.apply {
            setSelectedName(data.getOrNull(position)?.showItemValue)
        }.notifyDataSetChanged()
    }


    /**
     * 根据 MT5 平台信息数据来构造并更新 MT4 确认弹窗中的 MT5 区域
     */
    private fun bindMt5Section() {
        // Uses the first entry named mt5, ignoring case; with none the whole block is skipped, so
        // the layout keeps its old content and the switch buttons get no listeners.
        val mt5Item: PlatFormAccountDataOld.Obj? = mViewModel.platFormDataList.find { item ->
            "mt5".equals(item.platFormName, true)
        }
        mt5Item?.let { item ->
            val mt5List = item.accountI18RespList
            val mt5ConfirmDialogDataBinding = mt4ConfirmBinding
            mt5ConfirmDialogDataBinding.layoutMt5Item.tvTitle.text = item.displayPlatFormName
            mt5ConfirmDialogDataBinding.layoutMt5Item.apply {
                // mt5 平台显示多数用户选择的特殊标签
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = getString(R.string._90_x_f_users_choose)
                tvLabel.setTextColor(ThemeColors3.brandContentColor())
                tvLabel.background = ContextCompat.getDrawable(this@OpenAccoSameNameActivity, ResourcesR.drawable.shape_brand_fill_transparent_r6)
            }

            // A null or empty account list hides the recycler rather than showing an empty one.
            if (mt5List.isNullOrEmpty()) {
                mt5ConfirmDialogDataBinding.layoutMt5Item.mRecyclerView.visibility = View.GONE
            } else {
                mt5ConfirmDialogDataBinding.layoutMt5Item.mRecyclerView.visibility = View.VISIBLE
                val mt5RecyclerView = mt5ConfirmDialogDataBinding.layoutMt5Item.mRecyclerView
                // A new adapter is attached on each rebind, holding the current list.
                val mt5ListAdapter = Mt5AccountAdapter().apply {
                    setList(mt5List)
                }
                mt5RecyclerView.adapter = mt5ListAdapter
            }
            mt5ConfirmDialogDataBinding.tvSwitchMT5.setOnClickListener {
                // 未找到 mt5 时取第 0 项
                val mt5Index = mViewModel.platFormDataList.indexOfFirst { "mt5".equals(it.platFormName, true) }.coerceAtLeast(0)
                // Going through selectPlatForm resets type and currency just like a manual pick,
                // but does not reopen the warning, since only the picker's listener does that.
                selectPlatForm(mt5Index)
                warningDialog?.dismiss()
                // Records the click for analytics, because these lambdas bypass onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Keeping MT4 only closes the warning; the mt4 selection stays as it is.
            mt5ConfirmDialogDataBinding.tvSwitchMT4.setOnClickListener {
                warningDialog?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Re-marks the selected row before showing, because platFormIndex may have changed through
     * events or the switch to MT5 since the adapter was built.
     */
    private fun showPlatFormDialog() {
        platFormAdapter.apply {
            setSelectedName(data.getOrNull(mViewModel.platFormIndex)?.showItemValue)
        }
        bottomListDialog.setTitle(getString(R.string.old_trading_platform))
        bottomListDialog.setAdapter(platFormAdapter)
        bottomListDialog.showDialog()
    }

    /**
     * Same pattern as the platform picker: refresh the mark from accountTypeIndex, then set the
     * title and adapter on the shared dialog.
     */
    private fun showAccountTypeDialog() {
        accountTypeAdapter.apply {
            setSelectedName(data.getOrNull(mViewModel.accountTypeIndex)?.showItemValue)
        }
        bottomListDialog.setTitle(getString(R.string.old_account_type))
        bottomListDialog.setAdapter(accountTypeAdapter)
        bottomListDialog.showDialog()
    }

    /**
     * Refreshes the mark from accountCurrencyIndex, which a platform change may have reset to 0.
     */
    private fun showCurrencyDialog() {
        currencyAdapter.apply {
            setSelectedName(data.getOrNull(mViewModel.accountCurrencyIndex)?.showItemValue)
        }
        bottomListDialog.setTitle(getString(R.string.old_account_currency))
        bottomListDialog.setAdapter(currencyAdapter)
        bottomListDialog.showDialog()
    }

    /**
     * 显示【已存在申请】弹窗（单按钮）
     */
    private fun showRepeatRejectDialog(){
        // One OK button with no listener; the screen stays open for the user to change the
        // selection.
        BottomActionWithIconDialog
            .Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle(getString(R.string.hint))
            .setContent(getString(R.string.there_is_already_please_review_results))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    /**
     * 已拥有同主体账户时的确认弹窗：
     * - 取消：不发起开户
     * - 确定：调用 openSameAccount
     * [msg]：展示在文案中的内容
     */
    private fun showRepeatConfirmDialog(msg: String?){
        BottomActionWithIconDialog
            .Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle(getString(R.string.confirm))
            .setContent(getString(R.string.you_already_have_please_demo_account, msg.stringOrEmpty()))
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.ok))
            .setEndListener {
                // Only the end button starts the opening call; cancel just closes the dialog.
                mViewModel.openSameAccount()
            }
            .build()
            .showDialog()
    }

    /**
     * 当用户选择 平台 为 第四代MT4 时显示的警告弹窗
     */
    private fun showPlatform4thWarning() {
        // Built only once, so repeated mt4 picks show the same instance with the shared confirm
        // view, whose MT5 part bindMt5Section keeps current.
        if (warningDialog == null) {
            warningDialog = BottomActionWithIconDialog
                .Builder(this)
                .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                .setTitle(getString(R.string.are_you_sure_platform_4th))
                .setContent(getString(R.string.platform_4th_offers_product_diversity))
                .setCustomView(mt4ConfirmBinding.root)
                .setHideButtons(true)
                .build()
        }
        warningDialog?.showDialog()
    }


    /**
     * 开户成功弹窗（不同入口文案不同）
     * - [mViewModel.fromWallet] = true（Wallet 入口）：标题“账户开户申请已提交”
     * - 其它入口：标题“恭喜！”
     *
     * 按钮：单按钮，点击后发送刷新事件并关闭页面
     */
    fun showOpenSuccessDialog() {
        // fromWallet comes from the launch intent in initParam and picks the title, text and
        // button label.
        if (mViewModel.fromWallet) {
            BottomActionWithIconDialog.Builder(this).apply {
                setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                setTitle(getString(R.string.account_opening_application_submitted))
                setContent(getString(R.string.you_will_receive_once_your_be_activated))
                setShowViewLine(false)
                setHideStatus(false)
                setAutoDismiss(false)
                setSingleButton(true)
                setSingleButtonText(getString(R.string.old_got_it))
                // The button posts an event and then finishes the activity; the wallet branch
                // posts WalletAccountOpenedEvent and the other branch AccountOpenedEvent.
                setSingleButtonListener {
                    AppEventBus.post(WalletAccountOpenedEvent)
                    finish()
                }
            }.build().showDialog()
        } else {
            BottomActionWithIconDialog.Builder(this).apply {
                setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                setTitle(getString(R.string.congratulations))
                setContent(getString(R.string.you_will_receive_meanwhile_feel_demo_account))
                setShowViewLine(false)
                setHideStatus(false)
                setAutoDismiss(false)
                setSingleButton(true)
                setSingleButtonText(getString(R.string.view_my_accounts))
                setSingleButtonListener {
                    AppEventBus.post(AccountOpenedEvent)
                    finish()
                }
            }.build().showDialog()
        }
    }

    /**
     * NDB_Promo 活动弹窗
     * 勾选退出并点击确定时，调用退出活动接口
     */
    fun showNdbPromoDialog() {
        // The opt-out box starts unticked, and the end listener returns early unless agree is
        // true, so the exit call runs only when the user ticks opt-out and confirms.
        BottomAgreeRejectDialog.Builder(this)
            .setTitleText(getString(R.string.ndb_promo))
            .setContent(getString(R.string.you_have_participated_temporarily_additional_account))
            .setAgreeChecked(false)
            .setNeedAgreeOnEndClick(true)
            .setAgreeText(getString(R.string.opt_out_ndb_additional_account))
            .setAgreeDescribe(getString(R.string.opt_out_ndb_all_immediately_closed))
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.ok))
            .setOnEndListener { _, agree ->
                if (!agree) return@setOnEndListener
                mViewModel.exitNdbPromoApi()
            }
            .build().showDialog()
    }

    override fun initData() {
        super.initData()
        // Loads the platform, type and currency options; the display follows through the update
        // events handled in createObserver.
        mViewModel.getPlatFormAccountTypeCurrencyApi()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        mViewModel.apply {
            // True only when the "from" extra equals "238"; with no extras or no such key the
            // value falls back to "-1", giving false.
            isOnlyCopyTrading = intent.extras?.getString("from","-1")
                .stringOrDefault("-1") == "238"
            // Stays null when the intent has no extras, as the Boolean is nullable here, while
            // fromWallet below becomes false in that case.
            selectedCopyTrading = intent.extras?.getBoolean("isSelectedCopyTrading", false)
            fromWallet = intent.extras?.getBoolean("fromWallet", false) == true
            defaultSelectAccountTypeNum = intent.extras?.getString("defaultAccountTypeNum")
            // Called after all the flags are set from the intent.
            sensor()
        }
    }

    override fun initView() {
        // These views route their taps to onClick through this activity.
        mBinding.layoutSelectAccount.tvMetaTraderType.setOnClickListener(this)
        mBinding.layoutSelectAccount.tvAccountType.setOnClickListener(this)
        mBinding.layoutSelectAccount.tvCurrencyType.setOnClickListener(this)
        mBinding.clNotes.setOnClickListener(this)
        mBinding.tvNext.setOnClickListener(this)

        setupAgreementLinks()
    }

    /**
     * 初始化底部协议文案中各链接片段的点击跳转
     */
    fun setupAgreementLinks() {
        // Each set call makes the matching text inside the agreement view a dashed link that opens
        // the given document; calls are chained on the returned view.
        mBinding.tvAgreement2.set(getString(BrandR.string.open_account_brand_financial_services_guide), showDash = true) {
            openWebPage("https://www.broker.example/au-resources/pdf/Financial_Services_Guide.pdf?v=20220104")
        }.set("Product Disclosure Statement", showDash = true) {
            openWebPage("https://www.broker.example/au-resources/pdf/Product_Disclosure_Statement_Retail_Client.pdf")
        }.set("Terms and Conditions", showDash = true) {
            openWebPage("https://www.broker.example/au-resources/pdf/Retail_Client_Terms_and_Conditions.pdf")
        }.set("Privacy Policy", showDash = true) {
            openWebPage("https://www.broker.example/au-resources/pdf/Privacy_Policy.pdf?v=20220104")
        }.set(getString(BrandR.string.open_account_brand_privacy_policy), showDash = true) {
            openWebPage("https://www.broker.example/au-resources/pdf/Group_Privacy_Policy.pdf?v=20220104")
        }.set("Target Market Determination", showDash = true) {
            openWebPage("https://www.broker.example/au-resources/pdf/Target_Market_Determination.pdf?v=20220916")
        }
        mBinding.tvAgreement8.set(getString(BrandR.string.open_account_brand_deposits_and_withdrawals_policy), showDash = true) {
            openWebPage("https://www.broker.example/en-au/deposit-withdrawals-policy/")
        }
    }

    /**
     * Opens the page in the in-app HTML screen, titled with the brand app name.
     */
    fun openWebPage(url: String) {
        NewHtmlActivity.openPage(this, url, getString(BrandR.string.brand_app_name_upper))
    }

    /**
     * Analytics instrumentation marks this handler; the trailing trackViewOnClick records every
     * click that reaches the end.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            UserR.id.tvMetaTraderDes -> {
                if (tipAdapter.data.isNotEmpty()) {
                    bottomListDialog.setTitle(getString(R.string.platform))
                    bottomListDialog.setAdapter(tipAdapter)
                    bottomListDialog.showDialog()
                }
            }
            UserR.id.tvMetaTraderType -> {
                // Copy-trading-only launches cannot change the platform, but the tap is still
                // reported.
                if (!mViewModel.isOnlyCopyTrading) showPlatFormDialog()
                mViewModel.sensorButtonClick("Trading Platform")
            }
            UserR.id.tvAccountTypeDesc -> {
                if (mViewModel.accountTypeDataList.isNotEmpty()) {
                    bottomListDialog.setTitle(getString(R.string.glossary))
                    // A fresh adapter each time, so the text follows the current platform and the
                    // stored superviseNum.
                    bottomListDialog.setAdapter(createAccountTypeTips())
                    bottomListDialog.showDialog()
                }
            }
            UserR.id.tvAccountType -> {
                if (mViewModel.accountTypeDataList.isNotEmpty()) showAccountTypeDialog()
                mViewModel.sensorButtonClick("Account Type")
            }
            UserR.id.tvCurrencyType -> {
                if (mViewModel.accountCurrencyDataList.isNotEmpty()) showCurrencyDialog()
                mViewModel.sensorButtonClick("Account Currency")
            }
            UserR.id.clNotes -> {
                // Prefilled with the stored notes; on submit the text is saved in the view model
                // and shown on the page.
                BottomAdditionalNoteDialog.Builder(this)
                    .setTitle(getString(R.string.additional_notes))
                    .setNoteContent(mViewModel.notes)
                    .setSubmitListener {
                        mViewModel.notes = it
                        mBinding.tvNotes.text = it
                    }.build().showDialog()
                mViewModel.sensorButtonClick("Additional Notes")
            }
            UserR.id.tvNext -> {
                // Returns early when the agreement box is unticked, so the click is tracked here
                // because the trailing call is skipped.
                if (!mBinding.cbAgreement.isChecked) {
                    ToastHelper.show(getString(R.string.please_read_and_accept_following_agreements))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Throttled to 1000 ms so a double tap does not start two promo checks; the flow
                // goes on through the ndb_promo_status event.
                ViewUtils.runThrottled(1000) {
                    mViewModel.checkNdbPromoApi()
                    // 如果平台是 mts 类型就上报
                    mViewModel.platFormDataList.getOrNull(mViewModel.platFormIndex)?.let { item ->
                        if (item.platFormName == "mts") {
                            // Logged only when the selected platform name is exactly "mts", as
                            // this comparison is case-sensitive.
                            AnalyticsTracker.logEvent("st_register_3")
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 创建账户类型说明的适配器
     * - 标准账户
     * - Raw 账户：标题与佣金文案依据 superviseNum 及当前平台是否为 mt4 决定
     * - superviseNum 不为 "1" 时追加免隔夜利息账户
     */
    fun createAccountTypeTips(): AccountTypeTipAdapter {

        // Null when platFormIndex is out of range, which makes isMt4 false below.
        val tempPlatFormData = mViewModel.platFormDataList.getOrNull(mViewModel.platFormIndex)

        return AccountTypeTipAdapter().apply {
            // superviseNum comes from stored preferences, with "" as the default.
            val superviseNum = SpManager.getSuperviseNum("")
            val isMt4 = "mt4" == tempPlatFormData?.platFormName?.lowercase(Locale.getDefault())
            val arrayList: MutableList<AccountTypeTipBean> = mutableListOf(
                // 标准账户
                    AccountTypeTipBean(
                        getString(R.string.standard_stp_account),
                        getString(R.string.spreads_from_1_0),
                        getString(R.string.trade_with_0_commission),
                        getString(R.string.up_to_500_1_leverage),
                    ),
                    // Raw 账户
                    AccountTypeTipBean(
                        if (superviseNum == "1") getString(R.string.raw_classic_account) else getString(R.string.raw_ecn_account),
                        getString(R.string.spreads_from_0_0),
                        when {
                            // The superviseNum checks come before isMt4: "1" gives 2.5 per side,
                            // "13" gives 1 per side even on mt4, other values on mt4 give 6 per
                            // opening trade, and the rest give 3 per side.
                            superviseNum == "1" -> {
                                getString(R.string.trade_with_x_per_per_side, "2.5")
                            }

                            superviseNum == "13" -> {
                                getString(R.string.trade_with_x_per_per_side, "1")
                            }

                            isMt4 -> {
                                getString(R.string.trade_with_x_per_opening_trade, "6")
                            }

                            else -> {
                                getString(R.string.trade_with_x_per_per_side, "3")
                            }
                        },
                        getString(R.string.up_to_500_1_leverage),
                    ))
            // Every superviseNum except "1" adds the swap-free card, so the list holds two or
            // three cards.
            if (superviseNum != "1") {
                arrayList.add(AccountTypeTipBean(
                    getString(R.string.swap_free_account),
                    getString(R.string.swap_free_stp_ecn_available),
                    getString(R.string.up_to_500_1_leverage),
                ))
            }
            setNewData(arrayList)
        }
    }

    companion object
}
