/*
 * Collects the platform, account type, currency and optional notes for opening one more live
 * account, and hands each choice to the presenter. The presenter holds the selection state: the
 * data lists and their current indexes. The activity reads that state through
 * ListUtils.getItemOrNull, so an index outside a list gives empty text instead of an exception,
 * and it writes the indexes back when a picker row is tapped. One bottom popup is reused for three
 * pickers and two glossary lists. Pressing Next leads to checkNdbPromoApi, whose answer comes back
 * through onNdbPromoStatus. The overridden view methods are callbacks the presenter can invoke,
 * such as showing dialogs or refreshing texts.
 */
package cn.com.torrovo.page.user.openSameNameAccount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.popup.BottomSelectMt4ConfirmDialog
import cn.com.torrovo.common.view.popup.BottomSelectPopup
import com.quavalor.vau.user.adapter.AccountTypeTipBean
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import java.util.Locale
import unnamed.AccountTypeTipAdapter
import unnamed.AnalyticsTracker
import unnamed.ClickDebouncer
import unnamed.DrawableLoader
import org.greenrobot.eventbus.EventBus
import unnamed.ListUtils
import unnamed.OpenSameNameAccountBinding
import unnamed.OpenSameNameAccountView
import unnamed.SelectListPopup
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.UrlConfig
import unnamed.letNotBlank
import unnamed.mask

/**
 * 开户页面
 */
class OpenSameNameAccountActivity : BaseFrameActivity<OpenSameNameAccountPresenter, OpenSameNameAccountModel>(), OpenSameNameAccountView {

    /**
     * Shared by the platform, account type and currency pickers and by both glossary lists. Every
     * caller sets a title and an adapter right before show, so whatever adapter was set last stays
     * attached until the next caller replaces it.
     */
    private val platformPopup by lazy {
        BottomSelectPopup.create(this)
    }
    /**
     * Holds the "from" extra, or "-1" when the extra is missing or blank. The value "238" marks an
     * entry that only allows copy trading.
     */
    private var fromSource = ""
    private val binding by lazy { OpenSameNameAccountBinding.inflate(layoutInflater) }
    /**
     * True only when the stored supervise number is exactly "1". Because the property is lazy, it
     * is read once per activity instance and later changes in storage are not picked up. This flag
     * selects which agreement texts, links and hints are shown.
     */
    private val isRegionEnabled by lazy { SpManager.getSuperviseNum() == "1" }

    /**
     * The notes box uses this stroked background while the notes field has focus. normalBackground
     * restores the plain look once the keyboard closes. Each drawable is loaded once and reused on
     * every switch.
     */
    private val strokeBackground by lazy { DrawableLoader.load(this, R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c0affffff_r10) }
    private val normalBackground by lazy { DrawableLoader.load(this, R.drawable.draw_shape_c0a1e1e1e_c0affffff_r10) }
    private val mt4ConfirmDialog by lazy { BottomSelectMt4ConfirmDialog.Builder(this).build() }

    /**
     * Account type numbers for which updateAccountTypeVisibility shows the mt4 tip. It is checked
     * only while the special supervise mode is on and the chosen platform is mt4.
     */
    private val specialAccountTypeNums by lazy {
        arrayListOf(20, 19, 22, 23)
    }

    /**
     * Clickable and focusable are switched together, so a disabled Next button neither reacts to
     * taps nor takes focus.
     */
    override fun setSubmitClickable(isClickable: Boolean) {
        binding.tvNext.isClickable = isClickable
        binding.tvNext.isFocusable = isClickable
    }

    /**
     * The platform label is refreshed first, and then the presenter rebuilds the account type data
     * for the current platform index. selectPlatform resets the account type and currency indexes
     * before it calls this, so the rebuilt data starts from row 0.
     */
    override fun updatePlatformText() {
        binding.tvMetaTraderType.text = ListUtils.getItemOrNull(presenter.platFormDataList, presenter.platFormIndex)?.displayPlatFormName ?: ""
        presenter.initAccountTypeData()
    }

    override fun updateAccountTypeText() {
        binding.tvAccountType.text = ListUtils.getItemOrNull(presenter.accountTypeDataList, presenter.accountTypeIndex)?.accountTypeName ?: ""
    }

    override fun updateCurrencyText() {
        // Unlike the other two labels, this has no "" fallback. A null currency name sets null
        // text, which a TextView shows as empty.
        binding.tvCurrencyType.text = ListUtils.getItemOrNull(presenter.accountCurrencyDataList, presenter.accountCurrencyIndex)?.currencyName
    }

    override fun showSubmitSuccessDialog() {
        // The wallet flow and the regular flow differ in wording and in what they post on
        // dismissal. The wallet branch posts a DataEvent carrying "html_jump_open_account_back".
        // The other branch posts the bare string "refresh_account_manager", so subscribers must
        // expect that plain String type. Both branches close the page only after the single button
        // is tapped.
        if (presenter.fromWallet) {
            CenterActionWithIconDialog.Builder(this)
                .setLottie(R.raw.lottie_dialog_ok)
                .setTitle(getString(R.string.account_opening_application_submitted))
                .setContent(getString(R.string.you_will_receive_once_your_be_activated))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.got_it))
                .setOnSingleClick {
                    EventBus.getDefault().post(DataEvent("html_jump_open_account_back"))
                    finish()
                }.build().show()
        } else {
            CenterActionWithIconDialog.Builder(this)
                .setLottie(R.raw.lottie_dialog_ok)
                .setTitle(getString(R.string.congratulations))
                .setContent(getString(R.string.you_ll_receive_confirmation_account))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .setOnSingleClick {
                    EventBus.getDefault().post("refresh_account_manager")
                    finish()
                }.build().show()
        }

    }

    override fun sameNameAccountQueryApi() {
        presenter.sameNameAccountQueryApi()
    }

    /**
     * This dialog only informs the user. It has a single OK button with no action attached, so the
     * page stays open and the form keeps its state.
     */
    override fun showErrorDialog() {
        CenterActionWithIconDialog.Builder(this@OpenSameNameAccountActivity)
            .setLottie(R.raw.lottie_dialog_warning)
            .setTitle(getString(R.string.hint))
            .setSingleButton(true)
            .setContent(getString(R.string.there_is_already_please_review_results))
            .setSingleButtonText(getString(R.string.ok))
            .build().show()
    }

    /**
     * The three wallet sections follow presenter.withWallet together. The wallet agreement line is
     * filled in only outside the region mode and only when a wallet is included.
     */
    override fun updateWalletVisibility() {
        binding.walletHeader.visibility = if (presenter.withWallet) View.VISIBLE else View.GONE
        binding.walletContent.visibility = if (presenter.withWallet) View.VISIBLE else View.GONE
        binding.walletFooter.visibility = if (presenter.withWallet) View.VISIBLE else View.GONE

        if (!isRegionEnabled && presenter.withWallet) {
            binding.tvWalletAgreement.visibility = View.VISIBLE
            binding.tvWalletAgreement.text = getString(
                R.string.i_we_acknowledge_that_understood_crypto_wallet,
                getString(R.string.privacy_statement),
                getString(R.string.customer_agreement)
            )
            // This runs after the text is set because the link labels are the same two strings
            // that were substituted into it. Each link opens its page through openHtml with
            // tradeType -2. setLinkSpan returns something chainable, so both spans are applied in
            // one expression.
            binding.tvWalletAgreement
                .setLinkSpan(getString(R.string.privacy_statement), onClick = { openHtml("https://www.broker.example/pdf/wallet-privacy-notice/", -2) })
                .setLinkSpan(getString(R.string.customer_agreement), onClick = { openHtml("https://www.broker.example/pdf/wallet-client-agreement/", -2) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lazy, so the layout is inflated here on first access and then used as the
        // content view.
        setContentView(binding.root)
    }

    override fun initListener() {
        // Every edit refreshes the counter as the length over 50 and copies the text into
        // presenter.notes. The 50 is only shown here; this listener does not cut the text off. For
        // example, 12 characters display as "12/50".
        binding.etNotes.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                binding.tvNotesCount.text = "$len/50"
                presenter.notes = s.toString()
            }
        })
        // This handles only the notes field gaining focus. The keyboard listener below takes care
        // of losing focus and restoring the background.
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (newFocus == binding.etNotes) {
                applyStrokeBackground(binding.llNotes)
            }
        }
        // A height of 0 is treated as the keyboard being hidden. In that case the root takes
        // focus, the notes box gets its plain background back, and the notes field drops focus, so
        // the stroke never outlives the keyboard.
        KeyboardUtil.setKeyboardListener(this@OpenSameNameAccountActivity) { keyboardHeight ->
            if (keyboardHeight == 0) {
                binding.root.requestFocus()
                applyNormalBackground(binding.llNotes)
                binding.etNotes.clearFocus()
            }
        }
    }

    override fun initData() {
        super.initData()
        // The platform, account type and currency data are requested first, and then the
        // account-opening validation is started, both when data setup runs.
        presenter.getPlatFormAccountTypeCurrency()
        presenter.accountOpenAccountValidate()
    }

    override fun initIntentData() {
        super.initIntentData()
        // Example: with no extras this yields "-1", and with from="238" the next lines set
        // isOnlyCopyTrading to true.
        fromSource = intent.extras?.getString("from", "-1").letNotBlank("-1")
        // This stays null when there are no extras, which is why later readers compare it with ==
        // true.
        presenter.isSelectedCopyTrading = intent.extras?.getBoolean("isSelectedCopyTrading", false)
        presenter.isOnlyCopyTrading = "238" == fromSource
        // == true turns a missing extra or missing extras into false.
        presenter.fromWallet = intent.extras?.getBoolean("fromWallet", false) == true
        presenter.defaultSelectAccountTypeNum = intent.extras?.getString("defaultSelectAccountTypeNum")
    }

    override fun initView() {
        super.initView()
        binding.run {
            // The region mode keeps the layout's own hint. Every other mode shows the
            // example-notes hint.
            if (!isRegionEnabled) {
                etNotes.hint = getString(R.string.eg_ib_mam_server_location)
            }

            // All of these views send their taps to this activity's onClick, which branches on the
            // view id.
            tvMetaTraderDes.setOnClickListener(this@OpenSameNameAccountActivity)
            tvMetaTraderType.setOnClickListener(this@OpenSameNameAccountActivity)
            tvAccountType.setOnClickListener(this@OpenSameNameAccountActivity)
            tvAccountTypeDesc.setOnClickListener(this@OpenSameNameAccountActivity)
            tvCurrencyType.setOnClickListener(this@OpenSameNameAccountActivity)
            llNotes.setOnClickListener(this@OpenSameNameAccountActivity)
            tvNext.setOnClickListener(this@OpenSameNameAccountActivity)

            // The agreement blocks are configured once when the view is built. After that, only
            // updateAgreementText changes them, as the platform changes.
            updateAgreementViews()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvMetaTraderDes -> {
                // platformTipList is built lazily from the platform list on its first access. The
                // glossary opens only when that build produced at least one card.
                if (platformTipList.items.isNotEmpty()) {
                    platformPopup?.setTitle(getString(R.string.platform))
                    platformPopup?.setAdapter(platformTipList)
                    platformPopup?.show()
                }
            }
            R.id.tvMetaTraderType -> {
                // When the page was opened for copy trading only, the platform picker is never
                // shown, so the platform cannot be changed.
                if (!presenter.isOnlyCopyTrading)
                    showPlatformPicker()
            }
            R.id.tvAccountTypeDesc -> {
                // Unlike the platform glossary, this one is rebuilt on every tap by
                // createAccountTypeTipList. It therefore reflects the current platform and
                // supervise number.
                if (!presenter.accountTypeDataList.isEmpty()) {
                    platformPopup?.setTitle(getString(R.string.glossary))
                    platformPopup?.setAdapter(createAccountTypeTipList())
                    platformPopup?.show()
                }
            }
            R.id.tvAccountType -> {
                if (!presenter.accountTypeDataList.isEmpty()) {
                    showAccountTypePicker()
                }
            }
            R.id.tvCurrencyType -> {
                if (!presenter.accountCurrencyDataList.isEmpty()) {
                    showCurrencyPicker()
                }
            }
            R.id.llNotes -> {
                // The keyboard is hidden first and the notes field then takes focus. That focus
                // change triggers the global listener, which applies the stroked background.
                KeyboardUtil.hideKeyboard(this@OpenSameNameAccountActivity)
                binding.etNotes.requestFocus()
            }
            R.id.tvNext -> {
                // Nothing is sent until the agreement box is ticked. Otherwise the user only sees
                // a toast.
                if (!binding.cbAgreement.isChecked) {
                    ToastUtil.show(getString(R.string.please_read_and_agreements))
                } else {
                    // Repeated taps within 1000 ms are collapsed into one run. The promo check
                    // answers through onNdbPromoStatus. The analytics event fires only when the
                    // current platform name is exactly "mts", a case-sensitive match, unlike the
                    // ignore-case checks in the platform picker.
                    ClickDebouncer.debounce(1000L) {
                        presenter.checkNdbPromoApi()

                        val platFormData = ListUtils.getItemOrNull(presenter.platFormDataList, presenter.platFormIndex)
                        if (platFormData?.platFormName == "mts") {
                            AnalyticsTracker.track("st_register_3")
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard listener registered in initListener is released against this window when
        // the page is destroyed.
        KeyboardUtil.release(window)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        KeyboardUtil.handleTouch(this@OpenSameNameAccountActivity, binding.root, event)
        return super.onTouchEvent(event)
    }

    /**
     * Every touch is passed to KeyboardUtil before normal dispatch. A touch that no child consumes
     * also reaches onTouchEvent, where it is passed a second time.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        KeyboardUtil.handleTouch(this@OpenSameNameAccountActivity, binding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Platform picker, created on first use with the presenter's platform list. A tap applies the
     * choice through selectPlatform and closes the popup. If the chosen name is "mt4" in any case,
     * the confirm dialog opens. The agreement text is then redone with copy-trading links when the
     * choice is "mts".
     */
    private val platformAdapter by lazy {
        SelectListPopup().apply {
            setItems(presenter.platFormDataList)
            val platFormData = ListUtils.getItemOrNull(items, presenter.platFormIndex)
            setShowText(platFormData?.showItemValue)
            setOnItemClickListener { _, _, position ->
                selectPlatform(position)
                platformPopup?.dismiss()
                val platformData = ListUtils.getItemOrNull(presenter.platFormDataList, position)
                val platformName = platformData?.platFormName
                if ("mt4".equals(platformName, true)) {
                    showMt4Confirm()
                }
                updateAgreementText("mts".equals(platformName, true))
            }
        }
    }
    /**
     * Account type picker. A tap stores the index, refreshes the label, and lets the presenter
     * rebuild the currency data for that type. It then moves the highlighted row, re-evaluates the
     * mt4 tip, and closes the popup.
     */
    private val accountTypeAdapter by lazy {
        SelectListPopup().apply {
            setItems(presenter.accountTypeDataList)
            val item = ListUtils.getItemOrNull(items, presenter.accountTypeIndex)
            setShowText(item?.showItemValue)
            setOnItemClickListener { _, _, position ->
                presenter.accountTypeIndex = position
                updateAccountTypeText()
                presenter.initAccountCurrencyData()
                val item = ListUtils.getItemOrNull(items, presenter.accountTypeIndex)
                setShowText(item?.showItemValue)
                notifyDataSetChanged()
                updateAccountTypeVisibility()
                platformPopup?.dismiss()
            }
        }
    }
    /**
     * Currency picker. The popup always closes, but tapping the row that is already selected
     * returns early, so nothing else is refreshed.
     */
    private val currencyAdapter by lazy {
        SelectListPopup().apply {
            setItems(presenter.accountCurrencyDataList)
            val item = ListUtils.getItemOrNull(items, presenter.accountCurrencyIndex)
            setShowText(item?.showItemValue)
            setOnItemClickListener { _, _, position ->
                platformPopup?.dismiss()
                if (presenter.accountCurrencyIndex == position)
                    return@setOnItemClickListener
                presenter.accountCurrencyIndex = position
                val item = ListUtils.getItemOrNull(items, presenter.accountCurrencyIndex)
                setShowText(item?.showItemValue)
                notifyDataSetChanged()
                updateCurrencyText()
            }
        }
    }
    /**
     * Each platform entry whose lowercased name is "mt5", "mts" or "mt4" adds one card, in the
     * order of the presenter's list. Any other name adds nothing. The adapter is built once, so
     * later changes to the platform list do not show up in it.
     */
    private val platformTipList by lazy {
        AccountTypeTipAdapter().apply {
            val list = ArrayList<AccountTypeTipBean>()
            presenter.platFormDataList.forEach {
                if ("mt5" == it.platFormName?.lowercase(Locale.getDefault())) {
                    list.add(AccountTypeTipBean(
                        "PLATFORM 5th",
                        getString(R.string.comprehensive_features_ideal_for_experienced_traders),
                        getString(R.string.covers_a_wider_etfs_and_more),
                        getString(R.string.flexible_trading_options_indicators_and_timeframes),
                        R.drawable.shape_ce35728_r100,
                        getString(R.string.recommended)
                    ))
                }
                if ("mts" == it.platFormName?.lowercase(Locale.getDefault())) {
                    list.add(AccountTypeTipBean(
                        title = "Copy Trading",
                        tip1 = getString(R.string.save_time_studying_perfect_of_traders),
                        tip2 = getString(R.string.earn_up_to_ideal_their_capital),
                        labelBg = R.drawable.shape_c034854_r100,
                        label = getString(R.string.popular)
                    ))
                }
                if ("mt4" == it.platFormName?.lowercase(Locale.getDefault())) {
                    list.add(AccountTypeTipBean(
                        title = "PLATFORM 4th",
                        tip1 = getString(R.string.fewer_built_in_features),
                        tip2 = getString(R.string.limited_product_diversity)
                    ))
                }
            }
            setNewItems(list)
        }
    }

    /**
     * The account type and currency indexes go back to 0 before updatePlatformText rebuilds the
     * account type data, so no old index carries over to the new platform. After that, the
     * highlighted row and the mt4 tip are refreshed.
     */
    private fun selectPlatform(selectedItemPosition: Int) {
        presenter.platFormIndex = selectedItemPosition
        presenter.accountTypeIndex = 0
        presenter.accountCurrencyIndex = 0
        updatePlatformText()
        val item = ListUtils.getItemOrNull(platformAdapter.items, selectedItemPosition)
        platformAdapter.setShowText(item?.showItemValue)
        platformAdapter.notifyDataSetChanged()
        updateAccountTypeVisibility()
    }

    /**
     * The highlighted row is re-synced from presenter.platFormIndex before showing, because that
     * index can be changed elsewhere, for example by the mt4 confirm switching to mt5.
     */
    fun showPlatformPicker() {
        val selectListPopup = platformAdapter
        val item = ListUtils.getItemOrNull(selectListPopup.items, presenter.platFormIndex)
        selectListPopup.setShowText(item?.showItemValue)
        platformPopup?.setTitle(getString(R.string.platform))
        platformPopup?.setAdapter(selectListPopup)
        platformPopup?.show()
    }

    /**
     * The highlighted row is re-synced from the presenter's account type index, which
     * selectPlatform may have reset to 0 since this picker was last shown.
     */
    fun showAccountTypePicker() {
        val selectListPopup = accountTypeAdapter
        val item = ListUtils.getItemOrNull(selectListPopup.items, presenter.accountTypeIndex)
        selectListPopup.setShowText(item?.showItemValue)
        platformPopup?.setTitle(getString(R.string.account_type))
        platformPopup?.setAdapter(selectListPopup)
        platformPopup?.show()
    }

    /**
     * The highlighted row is re-synced from the presenter's currency index, which selectPlatform
     * may have reset.
     */
    fun showCurrencyPicker() {
        val selectListPopup = currencyAdapter
        val item = ListUtils.getItemOrNull(selectListPopup.items, presenter.accountCurrencyIndex)
        selectListPopup.setShowText(item?.showItemValue)
        platformPopup?.setTitle(getString(R.string.currency))
        platformPopup?.setAdapter(selectListPopup)
        platformPopup?.show()
    }

    /**
     * Builds the glossary from the supervise number and the current platform. With "1": a RAW
     * CLASSIC title, "2.5" per side and no swap-free card, giving two cards. With "13": "1" per
     * side. Otherwise, mt4 shows "6" per opening trade and any other platform "3" per side. Both
     * of these cases add the swap-free card, giving three.
     */
    private fun createAccountTypeTipList(): AccountTypeTipAdapter {
        val obj = ListUtils.getItemOrNull(presenter.platFormDataList, presenter.platFormIndex)
        return AccountTypeTipAdapter().apply {
            val iblNum = SpManager.getSuperviseNum("")
            val isMt4 = "mt4" == obj?.platFormName?.lowercase(Locale.getDefault())

            val list = mutableListOf(
                AccountTypeTipBean(
                    title = getString(R.string.standard_stp_account),
                    tip1 = getString(R.string.spreads_from),
                    tip2 = getString(R.string.trade_with_commissions),
                    tip3 = getString(R.string.up_to_leverage)
                ),
                AccountTypeTipBean(
                    title = if (iblNum == "1") {
                        "RAW CLASSIC " + getString(R.string.account)
                    } else {
                        getString(R.string.raw_ecn_account)
                    },
                    tip1 = getString(R.string.spreads_from2),
                    tip2 = if (iblNum == "1") {
                        getString(R.string.trade_with_x_commissions_side, "2.5")
                    } else if (iblNum == "13") {
                        getString(R.string.trade_with_x_commissions_side, "1")
                    } else if (isMt4) {
                        getString(R.string.trade_with_x_per_opening_trade, "6")
                    } else {
                        getString(R.string.trade_with_x_commissions_side, "3")
                    },
                    tip3 = getString(R.string.up_to_leverage)
                )
            )
            if (iblNum != "1") {
                list.add(AccountTypeTipBean(
                    title = getString(R.string.swap_free_account),
                    tip1 = getString(R.string.islamic_stp_islamic_available),
                    tip2 = getString(R.string.up_to_leverage)
                ))
            }
            setItems(list)
        }
    }

    /**
     * The dialog is built once and gets new listeners on every call. Confirm moves the selection
     * to the first "mt5" entry. Cancel only closes the dialog, so mt4 stays selected.
     */
    private fun showMt4Confirm() {
        updateAccountTypeVisibility()
        mt4ConfirmDialog.run {
            setTitle(getString(R.string.are_you_sure_select_platform_4th))
            setOnConfirm {
                // This stays 0 when no entry is named "mt5", so confirming then selects the first
                // platform.
                var selectMt5Position = 0
                for ((index, value) in presenter.platFormDataList.withIndex()) {
                    if ("mt5".equals(value.platFormName, true)) {
                        selectMt5Position = index
                        break
                    }
                }
                selectPlatform(selectMt5Position)

                mt4ConfirmDialog.dismiss()
            }
            setOnCancel {
                mt4ConfirmDialog.dismiss()
            }

            show()
        }
    }

    /**
     * The region mode shows its own header, body and deposit policy line, and gets its links.
     * Every other mode hides those and fills the acknowledgement lines with the app name. Its
     * terms text starts from the copy-trading flag passed in with the intent.
     */
    private fun updateAgreementViews() {
        binding.let {
            it.regionAgreementHeader.visibility = if (isRegionEnabled) View.VISIBLE else View.GONE
            it.regionAgreementBody.visibility = if (isRegionEnabled) View.VISIBLE else View.GONE
            it.tvDepositWithdrawalPolicy.visibility = if (isRegionEnabled) View.VISIBLE else View.GONE

            if (isRegionEnabled) {
                updateRegionAgreementLinks()
            } else {
                it.tvAcknowledge.text = getString(R.string.i_we_acknowledge_and_fx_x, getString(R.string.app_name))
                updateAgreementText(presenter.isSelectedCopyTrading == true)
                it.tvUnderstandCfds.text = getString(R.string.i_we_understand_cfds)
                it.tvUnderstandProducts.text = getString(R.string.i_we_understand_products)
                it.tvDataVerification.text = getString(R.string.i_we_hereby_x_data_verification, getString(R.string.app_name))
            }
        }
    }

    /**
     * Link colours come from a theme attribute, so they follow the current theme. The first five
     * links are added to the terms line and the deposit policy link to its own line. Each link
     * opens its page through the private helpers below.
     */
    fun updateRegionAgreementLinks() {
        binding.let {
            val defaultLinkColor = ThemeColorResolver.resolve(this@OpenSameNameAccountActivity, R.attr.color_c1e1e1e_cebffffff)
            it.tvAgreeTerms.setLinkSpan(
                getString(com.torbedex.config.R.string.open_account_brand_financial_services_guide),
                defaultLinkColor,
                onClick = { openFinancialServicesGuide() }
            ).setLinkSpan(
                "Product Disclosure Statement",
                defaultLinkColor,
                onClick = { openProductDisclosure() }
            ).setLinkSpan(
                "Terms and Conditions",
                defaultLinkColor,
                onClick = { openTermsAndConditions() }
            ).setLinkSpan(
                "Privacy Policy",
                defaultLinkColor,
                onClick = { openPrivacyPolicy() }
            ).setLinkSpan(
                getString(com.torbedex.config.R.string.open_account_brand_privacy_policy),
                defaultLinkColor,
                onClick = { openFxPrivacyPolicy() }
            ).setLinkSpan(
                "Target Market Determination",
                defaultLinkColor,
                onClick = { openTargetMarketDetermination() }
            )

            it.tvDepositWithdrawalPolicy.setLinkSpan(
                getString(com.torbedex.config.R.string.open_account_brand_deposits_and_withdrawals_policy),
                defaultLinkColor,
                onClick = { openDepositWithdrawalPolicy() }
            )
        }
    }

    fun applyStrokeBackground(view: LinearLayout) {
        view.background = strokeBackground
    }

    fun applyNormalBackground(view: LinearLayout) {
        view.background = normalBackground
    }

    /**
     * This does nothing in the region mode. Otherwise the text is reset on every call, which drops
     * any earlier link, and the terms link is added back only for copy trading. The link opens the
     * help page instead of the PDF viewer.
     */
    fun updateAgreementText(isCopyTrading: Boolean) {
        if (!isRegionEnabled) {
            binding.tvAgreeTerms.text = getString(
                R.string.i_we_agree_future, getString(R.string.account_terms_and_conditions)
            )
            if (isCopyTrading) {
                val defaultLinkColor = ThemeColorResolver.resolve(this@OpenSameNameAccountActivity, R.attr.color_c1e1e1e_cebffffff)

                binding.tvAgreeTerms.setLinkSpan(
                    getString(R.string.account_terms_and_conditions),
                    defaultLinkColor,
                    onClick = {
                        openHtmlPage(getString(R.string.account_terms_and_conditions))
                    }
                )
            }
        }
    }

    /**
     * This acts only when the special supervise mode is on; otherwise the tip keeps its current
     * visibility. The tip shows only for mt4 with an account type number in
     * specialAccountTypeNums. For example, mt4 with type 19 shows it, while mt5 or type 1 hides
     * it.
     */
    fun updateAccountTypeVisibility() {
        if (SpManager.isSuperviseNumSpecial()) {
            val obj = ListUtils.getItemOrNull(presenter.platFormDataList, presenter.platFormIndex)
            if ("mt4" == obj?.platFormName?.lowercase(Locale.getDefault())) {
                val num = ListUtils.getItemOrNull(presenter.accountTypeDataList, presenter.accountTypeIndex)?.accountTypeNum
                val contains = ListUtils.contains(specialAccountTypeNums, num)
                binding.mt4AccountTypeTip.visibility = if (contains) View.VISIBLE else View.GONE
            } else {
                binding.mt4AccountTypeTip.visibility = View.GONE
            }
        }
    }

    // 下面是打开各个网页
    private fun openFinancialServicesGuide() {
        // These helpers differ only in the URL and the tradeType passed to openHtml. The deposit
        // policy helper uses -2, like the wallet links, and the rest use -3.
        openHtml("https://www.broker.example/au-resources/pdf/Example_Financial_Services_Guide.pdf?v=20220104", -3)
    }
    private fun openProductDisclosure() {
        openHtml("https://www.broker.example/au-resources/pdf/Example_Product_Disclosure_Statement_Retail_Client.pdf", -3)
    }
    private fun openTermsAndConditions() {
        openHtml("https://www.broker.example/au-resources/pdf/Example_Retail_Client_Terms_and_Conditions.pdf", -3)
    }
    private fun openPrivacyPolicy() {
        openHtml("https://www.broker.example/au-resources/pdf/Example_Privacy_Policy.pdf?v=20220104", -3)
    }
    private fun openFxPrivacyPolicy() {
        openHtml("https://www.broker.example/au-resources/pdf/Example_FX_Privacy_Policy.pdf?v=20220104", -3)
    }
    private fun openTargetMarketDetermination() {
        openHtml("https://www.broker.example/au-resources/pdf/Example_Target_Market_Determination.pdf?v=20220916", -3)
    }
    private fun openDepositWithdrawalPolicy() {
        openHtml("https://www.broker.example/en-au/deposit-withdrawals-policy/", -2)
    }

    /**
     * The given title is passed together with the help URL from UrlConfig. The link label
     * therefore decides only the page title, not the address.
     */
    private fun openHtmlPage(title: String) {
        NewHtmlActivity.open(
            this,
            UrlConfig.getHelpUrl(),
            title
        )
    }

    /**
     * Every page opened this way gets the upper-case app name as its title and isPDFOnly set to
     * true. The URL and tradeType are passed through unchanged.
     */
    fun openHtml(htmlUrl: String, tradeType: Int) {
        openActivity(HtmlActivity::class.java, Bundle().apply {
            putString("title", getString(R.string.app_name_upper))
            putString("url", htmlUrl)
            putBoolean("isPDFOnly", true)
            putInt("tradeType", tradeType)
        })
    }

    /**
     * The account ID is shown masked. Only confirming goes on to presenter.openSameAccount;
     * cancelling leaves the form as it is.
     */
    override fun showAccountExistsDialog(accountID: String) {
        // 先提醒他是否确定再重复开一个
        CenterActionWithIconDialog.Builder(this)
            .setLottie(R.raw.lottie_dialog_warning)
            .setTitle(getString(R.string.confirmation))
            .setContent(getString(R.string.you_already_have_with_x_live_demo, accountID.mask()))
            .setCancelText(getString(R.string.cancel))
            .setConfirmText(getString(R.string.confirm))
            .setOnConfirmClick {
                presenter.openSameAccount()
            }
            .build().show()

    }

    override fun onNdbPromoStatus(status: Int?) {
        // Only a status of exactly 1 opens the promo dialog. null or any other value, such as 0 or
        // 2, goes straight on to the same-name account query.
        if (status == null || status != 1) {
            presenter.sameNameAccountQueryApi()
        } else {
            showNdbPromoDialog()
        }
    }

    // 1 先弹窗，点击 ok 后调用 exit 接口退出
    fun showNdbPromoDialog() {
        // Only a confirm result calls presenter.exitNdbPromoApi. Cancelling or dismissing the
        // dialog stops the flow without opening an account.
        BottomAgreeRejectDialog.Builder(this)
            .setTitle(getString(R.string.ndb_promo))
            .setContent(getString(R.string.you_have_participated_temporarily_additional_account))
            .setShowCheckbox(false)
            .setCancelable(true)
            .setRejectOptionText(getString(R.string.opt_out_ndb_additional_account))
            .setRejectAllText(getString(R.string.opt_out_ndb_all_immediately_closed))
            .setCancelText(getString(R.string.cancel))
            .setConfirmText(getString(R.string.ok))
            .setOnResult { dialogInterface, isConfirm ->
                if (!isConfirm) {
                    return@setOnResult
                }

                presenter.exitNdbPromoApi()
            }
            .build().show()
    }

}
