/*
 * Collects a trading platform, an account type, a currency, a free-text note and agreement
 * consent, then drives a multi-step request to open another account through OpenSameNameViewModel.
 * The option lists and the selected indices live in the view model. The pickers here write those
 * indices and redraw the labels, and a platform change resets account type and currency to index 0
 * and asks the view model to rebuild the account types. The view model answers through eventFlow
 * with tagged DataEvents, which this activity turns into label refreshes, wallet agreement text,
 * warning dialogs and the final success dialog. All pickers and tip lists appear in one shared
 * bottom list dialog, and the agreement area takes one of two layouts depending on whether the
 * stored supervise number is "1".
 */
package cn.com.torrovo.page.user.openAccoGuide.same

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.popup.BottomSelectMt4ConfirmDialog
import com.quavalor.vau.user.adapter.AccountTypeTipBean
import cn.com.torrovo.data.account.PlatFormAccountData
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountTypeTipAdapter
import unnamed.ActivityOpenAccoSameNameBinding
import unnamed.AnalyticsTracker
import unnamed.ClickDebouncer
import unnamed.DrawableLoader
import org.greenrobot.eventbus.EventBus
import unnamed.HtmlUrlConstant
import unnamed.SelectListPopup
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.ifNull

class OpenAccoSameNameActivity :
    BaseMvvmActivity<ActivityOpenAccoSameNameBinding, OpenSameNameViewModel>() {

    /**
     * One instance is shared by the platform, account type and currency pickers and by both tip
     * lists. Every caller sets the title and adapter right before show, so the dialog always holds
     * whichever adapter was set last.
     */
    val bottomListDialog: BottomListDialog by lazy {
        BottomListDialog.Builder(this@OpenAccoSameNameActivity)
            .build()
    }

    /**
     * Evaluated once on first use, so a change to the stored supervise number while this screen is
     * open is not seen. It is true only for the exact string "1".
     */
    private val isNdbAccount: Boolean by lazy {
        SpManager.getSuperviseNum() == "1"
    }

    /**
     * Account type numbers for which updateWalletAccountTypeVisibility shows the MT4 account type
     * tip. contains is called with a nullable number, so a missing account type never matches.
     */
    private val walletAccountTypeNums: ArrayList<Int> by lazy {
        arrayListOf(20, 19, 22, 23)
    }

    /**
     * Border background put on the notes container while the notes field has focus; it is loaded
     * on first use and reused afterwards.
     */
    private val strokeBackground: Drawable? by lazy {
        DrawableLoader.getDrawable(
            this@OpenAccoSameNameActivity,
            R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c0affffff_r10
        )
    }

    /**
     * Plain background put back on the notes container when the soft keyboard closes.
     */
    private val solidBackground: Drawable? by lazy {
        DrawableLoader.getDrawable(this@OpenAccoSameNameActivity, R.drawable.draw_shape_c0a1e1e1e_c0affffff_r10)
    }

    /**
     * Picker over viewModel.platFormDataList, created the first time the platform picker opens.
     * getOrNull together with the nullable cast turns an out-of-range platform index into a null
     * title instead of an exception.
     */
    private val platformAdapter: SelectListPopup by lazy {
        SelectListPopup(showCheckIcon = false).apply {
            setList(viewModel.platFormDataList)
            setSelectTitle(
                (data.getOrNull(viewModel.platFormIndex) as PlatFormAccountData.Obj?)?.showItemValue
            )
            // selectPlatform commits the new index and resets the dependent selections before the
            // MT4 check. The MT4 confirm dialog's positive action can then overwrite that choice
            // with the MT5 entry. The copy trading terms link is enabled only when the picked name
            // equals "mts" ignoring case; any other pick rewrites the terms text without the link.
            setOnItemClickListener { _, _, position ->
                selectPlatform(position)
                bottomListDialog.dismissDialog()
                val selectObj = viewModel.platFormDataList.getOrNull(position)
                // 选中MT4时弹出确认弹窗
                if ("mt4".equals(selectObj?.platFormName, true)) {
                    showMt4Confirm()
                }
                // 更新copytrading的协议
                setupCopyTradingAgreement("mts".equals(selectObj?.platFormName, true))
            }
        }
    }

    /**
     * Picker over viewModel.accountTypeDataList; its title follows viewModel.accountTypeIndex in
     * the same null-tolerant way as the platform picker.
     */
    private val accountTypeAdapter: SelectListPopup by lazy {
        SelectListPopup(showCheckIcon = false).apply {
            setList(viewModel.accountTypeDataList)
            setSelectTitle(
                (data.getOrNull(viewModel.accountTypeIndex) as PlatFormAccountData.PlatFormAccountType?)?.showItemValue
            )
            setOnItemClickListener { _, _, position ->
                viewModel.accountTypeIndex = position
                refreshAccountTypeDisplay()
                viewModel.initAccountCurrencyData()
                setSelectTitle(
                    (data.getOrNull(
                        viewModel.accountTypeIndex
                    ) as PlatFormAccountData.PlatFormAccountType?)?.showItemValue
                )
                notifyDataSetChanged()
                // Runs after the index change so the MT4 tip reflects the newly picked account
                // type number.
                updateWalletAccountTypeVisibility()
                bottomListDialog.dismissDialog()
            }
        }
    }

    /**
     * Picker over viewModel.accountCurrencyDataList; only this picker skips work when the same row
     * is picked again.
     */
    private val currencyAdapter: SelectListPopup by lazy {
        SelectListPopup(showCheckIcon = false).apply {
            setList(viewModel.accountCurrencyDataList)
            setSelectTitle(
                (data.getOrNull(viewModel.accountCurrencyIndex) as PlatFormAccountData.Currency?)?.showItemValue
            )
            setOnItemClickListener { _, _, position ->
                bottomListDialog.dismissDialog()
                if (viewModel.accountCurrencyIndex == position) {
                    return@setOnItemClickListener
                }
                viewModel.accountCurrencyIndex = position
                setSelectTitle(
                    (data.getOrNull(
                        viewModel.accountCurrencyIndex
                    ) as PlatFormAccountData.Currency?)?.showItemValue
                )
                notifyDataSetChanged()
                refreshCurrencyText()
            }
        }
    }

    /**
     * Tip list for the platform help sheet, built once on first access from whatever
     * platFormDataList holds at that moment. Each entry whose lowercased name is "mt5", "mts" or
     * "mt4" adds one bean in list order, and other names add nothing. Example: platforms [MT4,
     * MT5] give the 4th platform tip first, then the 5th.
     */
    private val platformTipData: AccountTypeTipAdapter by lazy {
        AccountTypeTipAdapter().apply {
            val list = ArrayList<AccountTypeTipBean>()
            viewModel.platFormDataList.forEach {
                if ("mt5" == it.platFormName?.lowercase(Locale.getDefault())) {
                    list.add(
                        AccountTypeTipBean(
                            nameEn = "PLATFORM 5th",
                            tipFirst = getString(R.string.comprehensive_features_ideal_for_experienced_traders),
                            tipSecond = getString(R.string.covers_a_wider_etfs_and_more),
                            tipThird = getString(R.string.flexible_trading_options_indicators_and_timeframes),
                            tipFourthBg = R.drawable.shape_ce35728_r100,
                            tipFourth = getString(R.string.recommended)
                        )
                    )
                }
                if ("mts" == it.platFormName?.lowercase(Locale.getDefault())) {
                    list.add(
                        AccountTypeTipBean(
                            nameEn = "Copy Trading",
                            tipFirst = getString(R.string.save_time_studying_perfect_of_traders),
                            tipSecond = getString(R.string.earn_up_to_ideal_their_capital),
                            tipFourthBg = R.drawable.shape_c034854_r100,
                            tipFourth = getString(R.string.popular)
                        )
                    )
                }
                if ("mt4" == it.platFormName?.lowercase(Locale.getDefault())) {
                    list.add(
                        AccountTypeTipBean(
                            nameEn = "PLATFORM 4th",
                            tipFirst = getString(R.string.fewer_built_in_features),
                            tipSecond = getString(R.string.limited_product_diversity)
                        )
                    )
                }
            }
            setNewInstance(list)
        }
    }

    /**
     * Built once and reused; showMt4Confirm reassigns both button actions before each show.
     */
    private val mt4ConfirmDialog: BottomSelectMt4ConfirmDialog by lazy {
        BottomSelectMt4ConfirmDialog
            .Builder(this@OpenAccoSameNameActivity)
            .build()
    }

    override fun initObservers() {
        super.initObservers()
        // The collector runs only while the activity is at least RESUMED. collectLatest would
        // cancel an unfinished handler when a newer event arrives, but none of the handlers below
        // suspend.
        lifecycleScope.launch {
            viewModel
                .eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    // Items that are not DataEvent are ignored, and tags not listed in the when
                    // have no effect.
                    if (it is DataEvent) {
                        val de = it
                        when (de.tag) {
                            "event_tag_open_same_name_error" -> {
                                // Makes the next button clickable and focusable again so the user
                                // can resubmit after the error event.
                                binding.tvNext.isClickable = true
                                binding.tvNext.isFocusable = true
                            }
                            "event_tag_open_same_name_ndb_promo_status" -> {
                                // Only an Int payload of exactly 1 opens the promo dialog. A null
                                // payload, any other number or a non-Int payload goes straight to
                                // the same-name account query, whose outcome comes back as the
                                // reject or confirm tag below.
                                if ((de.data as? Int) == 1) {
                                    showNdbPromoDialog()
                                } else {
                                    viewModel.sameNameAccountQueryApi()
                                }
                            }
                            "event_tag_open_same_name_query_repeat_reject" -> {
                                // Shown when the query reports a request that already exists; the
                                // flow stops here.
                                showAlreadyExistsDialog()
                            }
                            "event_tag_open_same_name_query_repeat_confirm" -> {
                                // The payload is passed on as the account id, and a non-String
                                // payload becomes null.
                                showSameAccountDialog(de.data as? String)
                            }
                            "event_tag_open_same_name_show_wallet" -> {
                                // 展示钱包下的协议
                                binding.walletAgreementHeader.visibility =
                                    if (viewModel.withWallet) View.VISIBLE else View.GONE
                                // All three wallet agreement views follow viewModel.withWallet
                                // together, whatever the supervise number.
                                binding.walletAgreementSpacer.visibility =
                                    if (viewModel.withWallet) View.VISIBLE else View.GONE
                                binding.walletAgreementFooter.visibility =
                                    if (viewModel.withWallet) View.VISIBLE else View.GONE
                                // 展示钱包的协议文本
                                if (!isNdbAccount && viewModel.withWallet) {
                                    // The wallet agreement text is filled only for users whose
                                    // supervise number is not "1" and who have a wallet.
                                    binding.tvWalletAgreement.visibility = View.VISIBLE
                                    binding.tvWalletAgreement.text =
                                        getString(
                                            R.string.i_we_acknowledge_that_understood_crypto_wallet,
                                            getString(R.string.privacy_statement),
                                            getString(R.string.customer_agreement)
                                        )
                                    // Spans are attached after the text is set because each
                                    // setLinkSpan call works on a label inside the current text.
                                    // Both links open their document with page type -2.
                                    binding.tvWalletAgreement
                                        .setLinkSpan(
                                            getString(R.string.privacy_statement)
                                        ) {
                                            openWebPage(
                                                "https://www.broker.example/pdf/wallet-privacy-notice/",
                                                -2
                                            )
                                        }
                                        .setLinkSpan(
                                            getString(R.string.customer_agreement)
                                        ) {
                                            openWebPage(
                                                "https://www.broker.example/pdf/wallet-client-agreement/",
                                                -2
                                            )
                                        }
                                }
                            }
                            "event_tag_open_same_name_update_account" -> {
                                // 更新账户类型
                                refreshAccountTypeDisplay()
                            }
                            "event_tag_open_same_name_update_currency" -> {
                                // 更新账户类型对应的币种
                                refreshCurrencyText()
                            }
                            "event_tag_open_same_name_update_platform" -> {
                                // 更新平台
                                refreshPlatformDisplay()
                            }
                            "event_tag_open_same_name_success" -> {
                                // Both branches close the activity only when the dialog button is
                                // tapped. The wallet path posts a DataEvent on the default
                                // EventBus, while the other path posts a plain String, so their
                                // subscribers listen for different types.
                                if (viewModel.fromWallet) {
                                    CenterActionWithIconDialog
                                        .Builder(this@OpenAccoSameNameActivity)
                                        .setIcon(R.raw.lottie_dialog_ok)
                                        .setTitle(getString(R.string.account_opening_application_submitted))
                                        .setMessage(getString(R.string.you_will_receive_once_your_be_activated))
                                        .setSingleButton(true)
                                        .setSingleText(getString(R.string.got_it))
                                        .setSingleListener {
                                            EventBus.getDefault().post(DataEvent("html_jump_open_account_back"))
                                            finish()
                                        }
                                        .build()
                                        .show()
                                } else {
                                    CenterActionWithIconDialog
                                        .Builder(this@OpenAccoSameNameActivity)
                                        .setIcon(R.raw.lottie_dialog_ok)
                                        .setTitle(getString(R.string.congratulations))
                                        .setMessage(getString(R.string.you_ll_receive_confirmation_account))
                                        .setSingleButton(true)
                                        .setSingleText(getString(R.string.ok))
                                        .setSingleListener {
                                            EventBus.getDefault().post("refresh_account_manager")
                                            finish()
                                        }
                                        .build()
                                        .show()
                                }
                            }
                        }
                    }
                }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Starts loading the platform, account type and currency options and the account
        // validation. Their results reach the screen only through eventFlow, which is handled in
        // initObservers.
        viewModel.getPlatFormAccountTypeCurrencyApi()
        viewModel.accountOpenAccountValidateApi()
    }

    override fun initFinished() {
        binding.etNotes.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length out of 50. Each edit also copies the text
                // into viewModel.notes, so the view model always holds the latest note.
                binding.tvNotesCount.text = "${s?.length ?: 0}/50"
                viewModel.notes = s.toString()
            }

        })
        // 切换之后重新设置背景
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus == binding.etNotes) {
                // Only gaining focus on the notes field changes the background here; the keyboard
                // listener below switches it back.
                applyStrokeBackground(binding.llNotes)
            }
        }
        // 键盘收起时恢复背景
        KeyboardUtil.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                // When the reported keyboard height is 0, focus moves to the root, the plain
                // background is restored and the notes field loses focus, which undoes the focus
                // styling.
                binding.root.requestFocus()
                applySolidBackground(binding.llNotes)
                binding.etNotes.clearFocus()
            }
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // isOnlyCopyTrading is true only when the "from" extra is exactly "238". Missing extras or
        // a missing key fall back to "-1" and give false.
        viewModel.isOnlyCopyTrading = "238" == intent.extras?.getString("from", "-1").ifNull("-1")
        // Stays null when there are no extras. It is later compared with == true, so null counts
        // as not selected.
        viewModel.isSelectedCopyTrading = intent.extras?.getBoolean("isSelectedCopyTrading", false)
        // The == true comparison turns a null result from missing extras into false.
        viewModel.fromWallet = intent.extras?.getBoolean("fromWallet", false) == true
        viewModel.defaultSelectAccountTypeNum = intent.extras?.getString("defaultSelectAccountTypeNum")
    }

    override fun initData() {
        // Users whose supervise number is "1" keep the hint from the layout.
        if (!isNdbAccount) {
            binding.etNotes.hint = getString(R.string.eg_ib_mam_server_location)
        }
        // All seven views send their clicks to onClick below, which dispatches on the view id.
        binding.tvMetaTraderDes.setOnClickListener(this@OpenAccoSameNameActivity)
        binding.tvMetaTraderType.setOnClickListener(this@OpenAccoSameNameActivity)
        binding.tvAccountTypeDesc.setOnClickListener(this@OpenAccoSameNameActivity)
        binding.tvAccountType.setOnClickListener(this@OpenAccoSameNameActivity)
        binding.tvCurrencyType.setOnClickListener(this@OpenAccoSameNameActivity)
        binding.llNotes.setOnClickListener(this@OpenAccoSameNameActivity)
        binding.tvNext.setOnClickListener(this@OpenAccoSameNameActivity)

        // The agreement area is set up only once here. Later platform picks refresh only the copy
        // trading terms through setupCopyTradingAgreement.
        updateAgreementViews()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        val vId = v?.id
        if (vId == R.id.tvMetaTraderDes) {
            if (platformTipData.data.isNotEmpty()) {
                bottomListDialog.setTitle(getString(R.string.platform))
                bottomListDialog.setAdapter(platformTipData)
                bottomListDialog.show()
            }
        } else if (vId == R.id.tvMetaTraderType) {
            // The platform cannot be changed when the screen was opened for copy trading only.
            if (!viewModel.isOnlyCopyTrading) {
                showPlatformPicker()
            }
        } else if (vId == R.id.tvAccountTypeDesc) {
            if (viewModel.accountTypeDataList.isNotEmpty()) {
                bottomListDialog.setTitle(getString(R.string.glossary))
                // The glossary is rebuilt on every tap, so it reflects the platform selected at
                // that moment.
                bottomListDialog.setAdapter(createGlossaryTips())
                bottomListDialog.show()
            }
        } else if (vId == R.id.tvAccountType) {
            if (viewModel.accountTypeDataList.isNotEmpty()) {
                showAccountTypePicker()
            }
        } else if (vId == R.id.tvCurrencyType) {
            if (viewModel.accountCurrencyDataList.isNotEmpty()) {
                showCurrencyPicker()
            }
        } else if (vId == R.id.llNotes) {
            // Opens the keyboard and focuses the notes field; the focus listener in initFinished
            // then applies the stroke background.
            KeyboardUtil.showSoftInput(this)
            binding.etNotes.requestFocus()
        } else if (vId == R.id.tvNext) {
            // The consent check runs before any request. The tracking call before the return keeps
            // this early exit recorded exactly once, like the other paths.
            if (!binding.cbAgreement.isChecked) {
                ToastUtil.showToast(getString(R.string.please_read_and_agreements))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            ClickDebouncer.debounce(1000L) {
                // This only starts the chain: the promo status event in initObservers decides
                // between the promo dialog and the same-name query.
                viewModel.checkNdbPromoApi()
                val selectObj = viewModel.platFormDataList.getOrNull(viewModel.platFormIndex)
                if ("mts" == selectObj?.platFormName) {
                    AnalyticsTracker.trackEvent("st_register_3")
                }
            }
        }
        // Every other path, including ignored clicks, reaches this single tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 创建术语表的提示
     * 根据监管类型及所选平台区分displayList
     */
    private fun createGlossaryTips(): AccountTypeTipAdapter {
        // Built fresh from the current platform and supervise number. Example: supervise number
        // "1" gives two entries, the second titled RAW CLASSIC with a commission of 2.5. "13"
        // gives three entries with a commission of 1. Any other number with MT4 selected gives
        // three entries and the per-opening-trade text with 6. All remaining cases give three
        // entries with 3.
        val selectObj = viewModel.platFormDataList.getOrNull(viewModel.platFormIndex)
        return AccountTypeTipAdapter().apply {
            val superviseNum = SpManager.getSuperviseNum("")
            val displayList = mutableListOf(
                AccountTypeTipBean(
                    nameEn = getString(R.string.standard_stp_account),
                    tipFirst = getString(R.string.spreads_from),
                    tipSecond = getString(R.string.trade_with_commissions),
                    tipThird = getString(R.string.up_to_leverage)
                ),
                AccountTypeTipBean(
                    nameEn = if (superviseNum == "1") "RAW CLASSIC ${
                        getString(
                            R.string.account
                        )
                    }" else getString(R.string.raw_ecn_account),
                    tipFirst = getString(R.string.spreads_from2),
                    tipSecond = if (superviseNum == "1") {
                        // The branches are checked in order, so the supervise number takes
                        // precedence over the MT4 platform check.
                        getString(R.string.trade_with_x_commissions_side, "2.5")
                    } else if (superviseNum == "13") {
                        getString(R.string.trade_with_x_commissions_side, "1")
                    } else if ("mt4" == selectObj?.platFormName?.lowercase(Locale.getDefault()))
                        getString(R.string.trade_with_x_per_opening_trade, "6")
                    else {
                        getString(R.string.trade_with_x_commissions_side, "3")
                    },
                    tipThird = getString(R.string.up_to_leverage)
                ),
            )
            // The swap-free entry is left out only for supervise number "1".
            if (superviseNum != "1") {
                displayList.add(
                    AccountTypeTipBean(
                        nameEn = getString(R.string.swap_free_account),
                        tipFirst = getString(R.string.islamic_stp_islamic_available),
                        tipSecond = getString(R.string.up_to_leverage)
                    )
                )
            }
            setList(displayList)
        }
    }

    /**
     * The back key cannot dismiss this dialog, but an outside tap can.
     */
    private fun showNdbPromoDialog() {
        BottomAgreeRejectDialog
            .Builder(this@OpenAccoSameNameActivity)
            .setTitle(getString(R.string.ndb_promo))
            .setContent(getString(R.string.you_have_participated_temporarily_additional_account))
            .setCancelable(false)
            .setOutsideCancelable(true)
            .setRejectText(getString(R.string.opt_out_ndb_additional_account))
            .setRejectSubText(getString(R.string.opt_out_ndb_all_immediately_closed))
            .setCancelText(getString(R.string.cancel))
            .setConfirmText(getString(R.string.ok))
            .setOnConfirm { _, confirmed ->
                if (!confirmed) {
                    // A callback with confirmed false does nothing here; only true calls
                    // exitNdbPromoApi.
                    return@setOnConfirm
                }
                viewModel.exitNdbPromoApi()
            }
            .create()
            .show()
    }

    /**
     * Shows information only; its single OK button has no listener, so nothing else happens.
     */
    private fun showAlreadyExistsDialog() {
        CenterActionWithIconDialog
            .Builder(this@OpenAccoSameNameActivity)
            .setIcon(R.raw.lottie_dialog_warning)
            .setTitle(getString(R.string.hint))
            .setMessage(getString(R.string.there_is_already_please_review_results))
            .setSingleButton(true)
            .setSingleText(getString(R.string.ok))
            .build()
            .show()
    }

    /**
     * Confirm calls openSameAccount, whose result returns as the success or error tag. Cancel
     * leaves every selection unchanged.
     */
    private fun showSameAccountDialog(accountId: String?) {
        CenterActionWithIconDialog
            .Builder(this@OpenAccoSameNameActivity)
            .setIcon(R.raw.lottie_dialog_warning)
            .setTitle(getString(R.string.confirmation))
            .setMessage(
                getString(
                    R.string.you_already_have_with_x_live_demo,
                    accountId.ifNull()
                )
            )
            .setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.confirm))
            .setPositiveListener {
                viewModel.openSameAccount()
            }
            .build()
            .show()
    }

    private fun showMt4Confirm() {
        // selectPlatform has already switched to MT4, so the tip visibility is updated before the
        // dialog appears.
        updateWalletAccountTypeVisibility()

        mt4ConfirmDialog.setTitle(getString(R.string.are_you_sure_select_platform_4th))

        mt4ConfirmDialog.setPositiveAction {
            // 切换到第一个MT5平台，没有时选中第一项
            var mt5Index = 0
            var index = 0
            for (obj in viewModel.platFormDataList) {
                if ("mt5".equals(obj.platFormName, true)) {
                    mt5Index = index
                    break
                }
                index++
            }
            // selectPlatform resets account type and currency just as a manual pick would.
            selectPlatform(mt5Index)
            mt4ConfirmDialog.dismiss()
        }
        mt4ConfirmDialog.setNegativeAction {
            // Cancelling keeps MT4 selected.
            mt4ConfirmDialog.dismiss()
        }
        mt4ConfirmDialog.show()
    }

    /**
     * 展示平台列表弹窗
     */
    private fun showPlatformPicker() {
        // The title is re-read from the current index because event handlers and other code paths
        // may have changed it since the last open.
        platformAdapter.setSelectTitle(
            (platformAdapter.data.getOrNull(
                viewModel.platFormIndex
            ) as PlatFormAccountData.Obj?)?.showItemValue
        )
        bottomListDialog.setTitle(getString(R.string.platform))
        bottomListDialog.setAdapter(platformAdapter)
        bottomListDialog.show()
    }

    /**
     * 展示账户类型列表弹窗
     */
    private fun showAccountTypePicker() {
        // Same index refresh as the platform picker, using accountTypeIndex.
        accountTypeAdapter.setSelectTitle(
            (accountTypeAdapter.data.getOrNull(
                viewModel.accountTypeIndex
            ) as PlatFormAccountData.PlatFormAccountType?)?.showItemValue
        )
        bottomListDialog.setTitle(getString(R.string.account_type))
        bottomListDialog.setAdapter(accountTypeAdapter)
        bottomListDialog.show()
    }

    /**
     * 展示账户币种列表弹窗
     */
    private fun showCurrencyPicker() {
        // Same index refresh as the platform picker, using accountCurrencyIndex.
        currencyAdapter.setSelectTitle(
            (currencyAdapter.data.getOrNull(
                viewModel.accountCurrencyIndex
            ) as PlatFormAccountData.Currency?)?.showItemValue
        )
        bottomListDialog.setTitle(getString(R.string.currency))
        bottomListDialog.setAdapter(currencyAdapter)
        bottomListDialog.show()
    }

    /**
     * 根据用户是否为NDB、是否选中复制交易渲染内容
     */
    private fun updateAgreementViews() {
        // The supervise-"1" layout shows its own header, spacer and deposit policy text and gets
        // document links. All other users get text-only agreements plus the optional copy trading
        // link.
        binding.ndbAgreementHeader.visibility = if (isNdbAccount) View.VISIBLE else View.GONE
        binding.ndbAgreementSpacer.visibility = if (isNdbAccount) View.VISIBLE else View.GONE
        binding.tvNdbDepositPolicy.visibility = if (isNdbAccount) View.VISIBLE else View.GONE
        if (isNdbAccount) {
            // These links open with page type -3, except the deposit policy link, which uses -2.
            ndbAgreementLinks()
        } else {
            // app_name is inserted as the format argument of the acknowledgement text.
            binding.tvAcknowledgeAgreement.text =
                getString(R.string.i_we_acknowledge_and_fx_x, getString(R.string.app_name))

            // 设置 copy trading 的显示内容
            setupCopyTradingAgreement(viewModel.isSelectedCopyTrading == true)

            // 设置 CFDs 等协议的显示
            binding.tvCfdsAgreement.text = getString(R.string.i_we_understand_cfds)
            // Plain text without links in this branch.
            binding.tvProductsAgreement.text = getString(R.string.i_we_understand_products)
            binding.tvDataVerificationAgreement.text =
                getString(R.string.i_we_hereby_x_data_verification, getString(R.string.app_name))
        }
    }

    /**
     * 设置NDB下的协议区域
     */
    private fun ndbAgreementLinks() {
        // 颜色
        val linkColor: Int = ThemeColorResolver.getColor(this, R.attr.color_c1e1e1e_cebffffff)

        // 配置协议
        binding.tvTermsAgreement
            .setLinkSpan(getString(com.torbedex.config.R.string.open_account_brand_financial_services_guide), linkColor) {
                openWebPage(
                    "https://www.broker.example/au-resources/pdf/Financial_Services_Guide.pdf?v=20220104",
                    -3
                )
            }
            .setLinkSpan("Product Disclosure Statement", linkColor) {
                openWebPage(
                    "https://www.broker.example/au-resources/pdf/Product_Disclosure_Statement_Retail_Client.pdf",
                    -3
                )
            }
            .setLinkSpan("Terms and Conditions", linkColor) {
                openWebPage(
                    "https://www.broker.example/au-resources/pdf/Retail_Client_Terms_and_Conditions.pdf",
                    -3
                )
            }
            .setLinkSpan("Privacy Policy", linkColor) {
                openWebPage(
                    "https://www.broker.example/au-resources/pdf/Privacy_Policy.pdf?v=20220104",
                    -3
                )
            }
            .setLinkSpan(getString(com.torbedex.config.R.string.open_account_brand_privacy_policy), linkColor) {
                openWebPage(
                    "https://www.broker.example/au-resources/pdf/Group_Privacy_Policy.pdf?v=20220104",
                    -3
                )
            }
            .setLinkSpan("Target Market Determination", linkColor) {
                openWebPage(
                    "https://www.broker.example/au-resources/pdf/Target_Market_Determination.pdf?v=20220916",
                    -3
                )
            }

        binding.tvNdbDepositPolicy.setLinkSpan(getString(com.torbedex.config.R.string.open_account_brand_deposits_and_withdrawals_policy), linkColor) {
            openWebPage("https://www.broker.example/en-au/deposit-withdrawals-policy/", -2)
        }

    }

    /**
     * 更新复制交易协议
     */
    private fun setupCopyTradingAgreement(isSelectCopyTrading: Boolean) {
        // NDB 账号不展示该协议
        if (!isNdbAccount) {
            // Setting the plain text first removes any link added by an earlier call, so choosing
            // a non-copy-trading platform leaves the title without a link.
            val title = getString(R.string.account_terms_and_conditions)
            binding.tvTermsAgreement.text = getString(R.string.i_we_agree_future, title)
            if (isSelectCopyTrading) {
                val linkColor: Int = ThemeColorResolver.getColor(
                    this,
                    R.attr.color_c1e1e1e_cebffffff
                )
                // The link covers only the title substring and opens the account terms URL in
                // NewHtmlActivity instead of going through openWebPage.
                binding.tvTermsAgreement.setLinkSpan(
                    title,
                    linkColor
                ) {
                    NewHtmlActivity.openActivity(
                        this@OpenAccoSameNameActivity,
                        HtmlUrlConstant.accountTermsUrl(),
                        title
                    )
                }
            }
        }
    }

    private fun openWebPage(url: String, type: Int) {
        // Every document opened here uses the same upper-case app name as its title and is flagged
        // as PDF-only. The type argument goes into tradeType.
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.app_name_upper))
        bundle.putString("url", url)
        bundle.putBoolean("isPDFOnly", true)
        bundle.putInt("tradeType", type)
        navigateWithBundle(HtmlActivity::class.java, bundle)
    }

    private fun applyStrokeBackground(view: LinearLayout) {
        // Assigning the cached drawable avoids reloading it on each focus change.
        view.background = strokeBackground
    }

    private fun applySolidBackground(view: LinearLayout) {
        // Counterpart of applyStrokeBackground, called when the keyboard hides.
        view.background = solidBackground
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each touch goes to KeyboardUtil before normal dispatch, so touches outside the input can
        // be handled first.
        KeyboardUtil.handleTouchOutside(this, binding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Same outside-touch handling for touches no child view consumed.
        KeyboardUtil.handleTouchOutside(this, binding.root, event)
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener registered in initFinished.
        KeyboardUtil.unregisterSoftInputChangedListener(window)
    }

    /**
     * 更新平台
     */
    private fun selectPlatform(position: Int) {
        // Account type and currency lists depend on the platform, so both indices are reset to 0
        // before the display refresh. refreshPlatformDisplay then redraws the label and calls
        // viewModel.initAccountTypeData.
        viewModel.platFormIndex = position
        viewModel.accountTypeIndex = 0
        viewModel.accountCurrencyIndex = 0

        refreshPlatformDisplay()
        platformAdapter.setSelectTitle(
            (platformAdapter.data.getOrNull(position) as PlatFormAccountData.Obj?)?.showItemValue
        )

        // Redraws the picker rows so the new title takes effect while the list is showing.
        platformAdapter.notifyDataSetChanged()
        // Runs after the reset, so the tip is judged against account type index 0.
        updateWalletAccountTypeVisibility()
    }

    /**
     * 更新平台展示内容
     */
    private fun refreshPlatformDisplay() {
        // 更新平台展示内容
        binding.tvMetaTraderType.text =
            viewModel.platFormDataList.getOrNull(viewModel.platFormIndex)?.displayPlatFormName
                ?: ""
        // 切换平台的同时，对账户类型请求渲染
        viewModel.initAccountTypeData()
    }

    /**
     * 切换账户类型渲染内容
     */
    private fun refreshAccountTypeDisplay() {
        // An out-of-range index shows an empty label.
        binding.tvAccountType.text =
            viewModel.accountTypeDataList.getOrNull(
                viewModel.accountTypeIndex
            )?.accountTypeName
                ?: ""
    }

    /**
     * 切换币种渲染内容
     */
    private fun refreshCurrencyText() {
        // Reads the currency at viewModel.accountCurrencyIndex; getOrNull keeps an out-of-range
        // index from throwing.
        binding.tvCurrencyType.text =
            viewModel.accountCurrencyDataList.getOrNull(
                viewModel.accountCurrencyIndex
            )?.currencyName
    }

    /**
     * 根据平台、账户类型判断是否展示MT4账户类型提示
     * 仅在平台为MT4且账户类型编号为 20、19、22、23 之一时展示
     */
    private fun updateWalletAccountTypeVisibility() {
        // When the stored flag is off, the tip's current visibility is left as it is.
        if (!SpManager.isShowMt4AccountTypeTip()) {
            return
        }
        val selectObj = viewModel.platFormDataList.getOrNull(viewModel.platFormIndex)
        if ("mt4" == selectObj?.platFormName?.lowercase(Locale.getDefault())) {
            val platFormAccType: PlatFormAccountData.PlatFormAccountType? =
                viewModel.accountTypeDataList.getOrNull(
                    viewModel.accountTypeIndex
                )
            // Example: MT4 with account type number 19 shows the tip, number 21 hides it, and any
            // other platform hides it.
            binding.mt4AccountTypeTip.visibility =
                if (walletAccountTypeNums.contains(platFormAccType?.accountTypeNum)) View.VISIBLE else View.GONE
        } else {
            binding.mt4AccountTypeTip.visibility = View.GONE
        }
    }
}
