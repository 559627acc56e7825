/*
 * Lets the user configure and request a demo trading account by picking a platform, account type,
 * currency, leverage and starting balance, and by entering a trade password. Every choice lives on
 * OpenDemoViewModel as an index or a selected item. One BottomListDialog is reused for all five
 * pickers by swapping its title and adapter. Picking a platform resets the account type and
 * currency indices and cascades through refreshPlatformUi, which sets the default leverage and
 * balance. The view model reports back through tagged DataEvents, collected only while the screen
 * is resumed, and through two success LiveData; each success ends in a congratulations dialog
 * whose button finishes this screen.
 */
package com.quavalor.vau.user.openAccoGuide.demo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.business.account.bean.Currency
import com.quavalor.vau.business.account.bean.LeverageItem
import com.quavalor.vau.business.account.bean.PlatFormAccountDataOld
import com.quavalor.vau.business.account.bean.PlatFormAccountType
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R as LangR
import com.quavalor.vau.resources.R as ResR
import com.quavalor.vau.user.R
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.accountManager.viewmodel.AccountManagerViewModel
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicActivity
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicFifthActivity
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityOpenAccoDemoBinding
import com.quavalor.vau.user.databinding.LayoutCustomBottomSelectMt4ConfirmBinding
import com.quavalor.vau.user.login.page.BindEmailActivity
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.openAccoGuide.demo.vm.OpenDemoViewModel
import com.quavalor.vau.user.openAccoGuide.same.dialog.BottomInputPasswordDialog
import com.quavalor.vau.user.openAccount.OpenAccountSuccessAsicActivity
import com.quavalor.vau.user.register.page.SignUpActivity
import com.quavalor.vau.user.register.page.SignUpPwdActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicPwdActivity
import com.quavalor.vau.user.security.AccountErrorDialogActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountI18nAdapter
import unnamed.AccountUpdateEvent
import unnamed.ActivityTracker
import unnamed.CurrencySelectAdapter
import unnamed.DensityUtils2
import unnamed.DialogStatus
import unnamed.DrawableTintUtil
import unnamed.FlowCache
import unnamed.ImageLoader2
import unnamed.Logger4
import unnamed.SingleSelectAdapter
import unnamed.TextSelectAdapter
import unnamed.ThemeColors3
import unnamed.ViewUtils
import unnamed.toStringOrDefault

class OpenDemoGuideActivity : BaseMvvmActivity<ActivityOpenAccoDemoBinding, OpenDemoViewModel>() {
    /**
     * A second view model scoped to this activity; it is used only in the V1V2 success observer,
     * to fetch the demo account list and log into the new account.
     */
    private val accountManagerVm: AccountManagerViewModel by viewModels()

    /** 底部选项弹框 */
    private val listDialog: BottomListDialog by lazy {
        // Shared by every picker; the max height is derived from the screen width, not the height,
        // e.g. a 1080 px wide screen gives 1080 × 0.9 = 972 px.
        BottomListDialog.Builder(this)
            .setMaxHeight((1f * DensityUtils2.screenWidth() * 0.9f).toInt())
            .create()
    }

    /** MT4风险提示弹框 */
    private var confirmDialog: BottomActionWithIconDialog? = null
    /**
     * Inflated once and handed to confirmDialog as its custom view; bindMt5Item fills its MT5 card
     * and wires its two switch buttons, which dismiss confirmDialog.
     */
    private val mt4Binding: LayoutCustomBottomSelectMt4ConfirmBinding by lazy {
        LayoutCustomBottomSelectMt4ConfirmBinding.inflate(layoutInflater)
    }

    /**
     * The three colors are read lazily, so the theme is consulted on first use; refreshCurrencyUi
     * picks between them for the leverage text and arrow.
     */
    private val normalColor: Int by lazy {
        ThemeColors3.instance.contentPrimaryColor
    }
    private val iconTintColor: Int by lazy {
        ThemeColors3.instance.contentSecondaryColor
    }
    private val disabledColor: Int by lazy {
        ThemeColors3.instance.contentContentDisabledColor
    }
    /**
     * Bound to the view model's platform list once, when first used; its highlighted entry is the
     * one at platFormIndex. Picking an entry applies it through selectPlatformFast, closes the
     * list and, for a platform named mt4, opens the MT4 warning.
     */
    private val platformAdapter: SingleSelectAdapter by lazy {
        SingleSelectAdapter().apply {
            data = mViewModel.platFormDataList
            val data = data.getOrNull(mViewModel.platFormIndex) as PlatFormAccountDataOld.Obj?
            selectedName = data?.showItemValue
            onSelectListener = { which ->
                selectPlatformFast(which)
                listDialog.dismiss()
                val platFormName = mViewModel.platFormDataList.getOrNull(which)?.platFormName
                if ("mt4".equals(platFormName, true)) {
                    showMt4Warning()
                }
            }
        }
    }
    /**
     * On pick it stores the index, rewrites the account type label and asks the view model to
     * rebuild the currency list, then moves the highlight. This runs even when the same entry is
     * picked again.
     */
    private val accountTypeAdapter: SingleSelectAdapter by lazy {
        SingleSelectAdapter().apply {
            data = mViewModel.accountTypeDataList
            val data = data.getOrNull(mViewModel.accountTypeIndex) as PlatFormAccountType?
            selectedName = data?.showItemValue
            onSelectListener = { which ->
                mViewModel.accountTypeIndex = which
                refreshAccountTypeUi()
                mViewModel.initAccountCurrencyData()
                val data = this.data.getOrNull(mViewModel.accountTypeIndex) as PlatFormAccountType?
                selectedName = data?.showItemValue
                notifyDataSetChanged()
                listDialog.dismiss()
            }
        }
    }
    /**
     * Reselecting the current currency only closes the dialog; a different one updates the index
     * and highlight, then refreshCurrencyUi reapplies the crypto leverage rules.
     */
    private val currencyAdapter: CurrencySelectAdapter by lazy {
        CurrencySelectAdapter().apply {
            data = mViewModel.accountCurrencyDataList
            val data = data.getOrNull(mViewModel.accountCurrencyIndex) as Currency?
            selectedName = data?.showItemValue
            setOnItemClickListener { _, _, which ->
                listDialog.dismiss()
                if (mViewModel.accountCurrencyIndex != which) {
                    mViewModel.accountCurrencyIndex = which
                    val data = this.data.getOrNull(mViewModel.accountCurrencyIndex) as Currency?
                    selectedName = data?.showItemValue
                    notifyDataSetChanged()
                    refreshCurrencyUi()
                }
            }
        }
    }

    /**
     * Labels are built once, from the platform selected when the adapter is first created, in the
     * form "1 : <leverage>", e.g. leverage "200" becomes "1 : 200"; selectedName uses the same
     * format.
     */
    private val leverageAdapter: TextSelectAdapter by lazy {
        TextSelectAdapter().apply {
            data = ArrayList<String>().apply {
                val leverageList = mViewModel.platFormDataList
                    .getOrNull(mViewModel.platFormIndex)?.leverageList
                leverageList?.forEach {
                    add("1 : ${it.leverage}")
                }
            }
            selectedName = "1 : ${mViewModel.selectedLeverage?.leverage.toStringOrDefault()}"
            setOnItemClickListener { _, _, which ->
                listDialog.dismiss()
                val leverageList = mViewModel.platFormDataList
                    .getOrNull(mViewModel.platFormIndex)?.leverageList
                // The tapped position is mapped back into the current platform's leverageList by
                // index, so the label order must match that list's order.
                mViewModel.selectedLeverage = leverageList?.getOrNull(which)
                notifyDataSetChanged()
                mBinding.tvLeverage.text = "1 : ${mViewModel.selectedLeverage?.leverage.toStringOrDefault()}"
            }
        }
    }
    /**
     * Same scheme as the leverage adapter, but each label is the balance value itself, with no
     * prefix.
     */
    private val balanceAdapter: TextSelectAdapter by lazy {
        TextSelectAdapter().apply {
            data = ArrayList<String>().apply {
                val balanceList = mViewModel.platFormDataList
                    .getOrNull(mViewModel.platFormIndex)?.balanceList
                balanceList?.forEach {
                    add(it.balance.toStringOrDefault())
                }
            }
            selectedName = mViewModel.selectedBalance?.balance.toStringOrDefault()
            setOnItemClickListener { _, _, which ->
                listDialog.dismiss()
                val balanceList = mViewModel.platFormDataList
                    .getOrNull(mViewModel.platFormIndex)?.balanceList
                // A position outside the current platform's balanceList leaves selectedBalance
                // null, and the label shows toStringOrDefault's default.
                mViewModel.selectedBalance = balanceList?.getOrNull(which)
                notifyDataSetChanged()
                mBinding.tvDemoBalance.text = mViewModel.selectedBalance?.balance.toStringOrDefault()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Starts the view model's load of platform, account type and currency data, which the
        // pickers and refresh methods read.
        mViewModel.getPlatFormAccountTypeCurrencyApi()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // A missing extra or a null extras bundle both give 0.
        mViewModel.reset = intent.extras?.getInt(KEY_RESET) ?: 0
        mViewModel.sensor()
    }

    companion object {
        private const val KEY_RESET = "isReset"

        /**
         * Builds the launch intent; the reset value is stored under KEY_RESET and read back in
         * initParam.
         */
        fun createIntent(context: Context, reset: Int): Intent {
            return Intent(context, OpenDemoGuideActivity::class.java).apply {
                putExtra(KEY_RESET, reset)
            }
        }
    }

    /**
     * All seven tappable views route to this activity's onClick. The ASIC prompt is made visible
     * only when the stored supervise number is exactly "1"; otherwise it keeps its layout
     * visibility.
     */
    override fun initView() {
        mBinding.layoutSelectAccount.tvMetaTraderType.setOnClickListener(this@OpenDemoGuideActivity)
        mBinding.layoutSelectAccount.tvAccountType.setOnClickListener(this@OpenDemoGuideActivity)
        mBinding.layoutSelectAccount.tvCurrencyType.setOnClickListener(this@OpenDemoGuideActivity)
        mBinding.tvLeverage.setOnClickListener(this@OpenDemoGuideActivity)
        mBinding.tvDemoBalance.setOnClickListener(this@OpenDemoGuideActivity)
        mBinding.tvTradePassword.setOnClickListener(this@OpenDemoGuideActivity)
        mBinding.tvNext.setOnClickListener(this@OpenDemoGuideActivity)
        if (SpManager.getSuperviseNum() == "1") {
            mBinding.tvAsicPrompt.visibility = View.VISIBLE
        }
    }

    /**
     * The account type and currency pickers open only when their lists are non-empty, but the tap
     * is tracked either way. Leverage and balance return early when the current platform's list is
     * null or empty, and are never tracked.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvMetaTraderType -> {
                showPlatformPicker()
                mViewModel.sensorButtonClick("Trading Platform")
            }

            R.id.tvAccountType -> {
                if (mViewModel.accountTypeDataList.isNotEmpty()) {
                    showAccountTypePicker()
                }
                mViewModel.sensorButtonClick("Account Type")
            }

            R.id.tvCurrencyType -> {
                if (mViewModel.accountCurrencyDataList.isNotEmpty()) {
                    showCurrencyPicker()
                }
                mViewModel.sensorButtonClick("Account Currency")
            }

            // For BTC and ETH, refreshCurrencyUi disables tvLeverage, so this branch is not
            // reached through a normal tap.
            R.id.tvLeverage -> {
                val platformData = mViewModel.platFormDataList.getOrNull(mViewModel.platFormIndex)
                if (platformData?.leverageList.isNullOrEmpty()) {
                    return
                }
                showLeveragePicker()
            }

            R.id.tvDemoBalance -> {
                val platformData = mViewModel.platFormDataList.getOrNull(mViewModel.platFormIndex)
                if (platformData?.balanceList.isNullOrEmpty()) {
                    return
                }
                showBalancePicker()
            }

            R.id.tvTradePassword -> {
                // A new dialog is built on each tap. Submitting an empty password still overwrites
                // tradePassword and hides tvPassword.
                BottomInputPasswordDialog.Builder(this@OpenDemoGuideActivity)
                    .setTitle(getString(LangR.string.old_transaction_password))
                    .setSubmitListener { password ->
                        mViewModel.tradePassword = password
                        mBinding.tvPassword.visibility = if (password.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    .build()
                    .showDialog()
                mViewModel.sensorButtonClick("Transaction Password")
            }

            R.id.tvNext -> { //开设模拟账户的按钮
                // Only starts the same-name account query. Any follow-up comes from the view
                // model's events or LiveData observed in createObserver.
                mViewModel.sameNameAccountQueryApi()
            }

            else -> {
            }
        }
    }

    /**
     * Re-syncs the highlight before showing, because platFormIndex can also change through the MT5
     * switch button and selectPlatformFast.
     */
    fun showPlatformPicker() {
        platformAdapter.apply {
            val data = data.getOrNull(mViewModel.platFormIndex) as PlatFormAccountDataOld.Obj?
            selectedName = data?.showItemValue
        }
        listDialog.setTitle(getString(LangR.string.old_trading_platform))
        listDialog.setAdapter(platformAdapter)
        listDialog.showDialog()
    }

    fun showAccountTypePicker() {
        accountTypeAdapter.apply {
            val data = data.getOrNull(mViewModel.accountTypeIndex) as PlatFormAccountType?
            selectedName = data?.showItemValue
        }
        listDialog.setTitle(getString(LangR.string.old_account_type))
        listDialog.setAdapter(accountTypeAdapter)
        listDialog.showDialog()
    }

    fun showCurrencyPicker() {
        currencyAdapter.apply {
            val data = data.getOrNull(mViewModel.accountCurrencyIndex) as Currency?
            selectedName = data?.showItemValue
        }
        listDialog.setTitle(getString(LangR.string.old_account_currency))
        listDialog.setAdapter(currencyAdapter)
        listDialog.showDialog()
    }

    /**
     * The highlight is rebuilt in the "1 : <leverage>" label format, so a fixed crypto leverage
     * highlights an entry only if the platform lists the same value.
     */
    fun showLeveragePicker() { // 展示杠杆选择
        leverageAdapter.apply {
            val name = mViewModel.selectedLeverage?.leverage.toStringOrDefault()
            selectedName = "1 : $name"
        }
        listDialog.setTitle(getString(LangR.string.old_choose_leverage))
        listDialog.setAdapter(leverageAdapter)
        listDialog.showDialog()
    }

    fun showBalancePicker() { // 展示余额选择
        balanceAdapter.apply {
            selectedName = mViewModel.selectedBalance?.balance.toStringOrDefault()
        }
        listDialog.setTitle(getString(LangR.string.old_demo_account_balance))
        listDialog.setAdapter(balanceAdapter)
        listDialog.showDialog()
    }

    /**
     * eventFlow is collected only while the activity is at least RESUMED. Collection stops when it
     * drops below that state and restarts on resume. collectLatest cancels a still-running handler
     * when a newer event arrives.
     */
    override fun createObserver() {
        super.createObserver()
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.openHelpCenter(this@OpenDemoGuideActivity)
        }
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    when (event) {
                        is DataEvent -> {
                            when (event.tag) {
                                "event_tag_open_same_name_update_platform" -> refreshPlatformUi()
                                "event_tag_open_same_name_update_account" -> refreshAccountTypeUi()
                                "event_tag_open_same_name_update_currency" -> refreshCurrencyUi()
                                "event_tag_open_same_name_query_repeat_reject" -> showRepeatRejectDialog()
                                "event_tag_open_same_name_query_repeat_confirm" -> showRepeatConfirmDialog(event.data as? String)
                            }
                        }

                        else -> {}
                    }
                }
        }
        // Reset path: the congratulations button returns RESULT_OK and closes the screen.
        mViewModel.resetSuccessLiveData.observe(this) {
            showCongratulationsDialog {
                setResultAndFinish()
            }
        }
        // V1V2 path: shows a loader, then fetches the demo-only account list. Only when the fetch
        // succeeds, accountId is non-empty, the list is non-empty and an entry's acountCd equals
        // accountId does it log into that account. Every other branch hides the loader and shows a
        // congratulations dialog that finishes with RESULT_OK.
        mViewModel.v1v2SuccessLiveData.observe(this) {
            Logger4.logInfoWithTag(
                "wj",
                "V1V2 开Demo成功 切换登录：请求账户列表(onlyDemo)接口"
            )
            showLoadDialog()
            // The id is compared as a string against acountCd, so both sides must share the same
            // text form.
            val accountId = it.accountId.toStringOrDefault()
            accountManagerVm.queryAccountListForDemoApi { isSuccess ->
                if (isSuccess) {
                    val demoList = accountManagerVm.listTradingAccount
                    if (accountId.isNotEmpty() && demoList.isNotEmpty()) {
                        val bean: AccountTradeBean? = demoList
                            .firstOrNull { it.acountCd == accountId }
                        if (bean != null) {
                            Logger4.logInfoWithTag(
                                "wj",
                                "V1V2 开Demo成功 切换登录：匹配成功 暂不登录（点击弹窗时再登录）${GsonUtil.toJson(bean)}"
                            )
                            // The congratulations dialog appears whether or not the login result
                            // is null. The result, possibly null, is passed to saveAccountData
                            // only when the user taps the button.
                            accountManagerVm.tradeAccountLoginApiV1V2(bean) {
                                Logger4.logInfoWithTag(
                                    "wj",
                                    "V1V2 开Demo成功 切换登录：调用trade/account/login接口 ${if (it != null) "成功" else "失败"}，并发送登录通知"
                                )
                                hideLoadDialog()
                                showCongratulationsDialog {
                                    accountManagerVm.saveAccountData(it, bean)
                                    navigateToAccountManager(this@OpenDemoGuideActivity)
                                }
                            }
                        } else {
                            Logger4.logInfoWithTag(
                                "wj",
                                "V1V2 开Demo成功 切换登录：无可匹配的账户，返回账户列表"
                            )
                            hideLoadDialog()
                            showCongratulationsDialog {
                                setResultAndFinish()
                            }
                        }
                    } else {
                        Logger4.logInfoWithTag(
                            "wj",
                            "V1V2 开Demo成功 切换登录：数据为空：accountId=$accountId, demoList=$demoList，返回账户列表"
                        )
                        hideLoadDialog()
                        showCongratulationsDialog {
                            setResultAndFinish()
                        }
                    }
                } else {
                    Logger4.logInfoWithTag(
                        "wj",
                        "V1V2 开Demo成功 切换登录：账户列表接口请求失败，返回账户列表"
                    )
                    hideLoadDialog()
                    showCongratulationsDialog {
                        setResultAndFinish()
                    }
                }
            }
        }
    }

    /**
     * Starts no screen itself. It finishes the sign-up, sign-in and ASIC screens and this
     * activity, finishes any tracked AccountManagerActivity, then emits AccountUpdateEvent on the
     * shared flow for listeners to react to.
     */
    fun navigateToAccountManager(activity: FragmentActivity) {
        clearSignUpActivities(activity)
        ActivityTracker.instance
            .finishActivity(AccountManagerActivity::class.java)
        FlowCache.instance
            .tryEmitShared(AccountUpdateEvent.instance)
    }

    /**
     * Each call finishes tracked instances of one screen class; the given activity is finished
     * last.
     */
    fun clearSignUpActivities(activity: FragmentActivity) {
        ActivityTracker.instance.finishActivity(SignUpActivity::class.java)
        ActivityTracker.instance.finishActivity(SignUpPwdActivity::class.java)
        ActivityTracker.instance.finishActivity(SignUpAsicActivity::class.java)
        ActivityTracker.instance.finishActivity(SignUpAsicPwdActivity::class.java)
        ActivityTracker.instance.finishActivity(SignInPwdActivity::class.java)
        ActivityTracker.instance.finishActivity(BindEmailActivity::class.java)
        ActivityTracker.instance.finishActivity(AccountErrorDialogActivity::class.java)
        ActivityTracker.instance.finishActivity(VerifyEmailCodeActivity::class.java)
        ActivityTracker.instance.finishActivity(VerifySmsCodeActivity::class.java)
        ActivityTracker.instance.finishActivity(VerifySmsCodeNewActivity::class.java)
        ActivityTracker.instance.finishActivity(OpenAccoAsicActivity::class.java)
        ActivityTracker.instance.finishActivity(OpenAccoAsicFifthActivity::class.java)
        ActivityTracker.instance.finishActivity(OpenAccountSuccessAsicActivity::class.java)
        activity.finish()
    }

    /**
     * Picks the first leverage whose defaultShowFlag is exactly true, so a null flag counts as
     * false; otherwise it picks the first entry. For [100 (false), 500 (true)] it picks 500 and
     * shows "1 : 500". With no leverages it stores null and leaves the label unchanged.
     */
    fun selectDefaultLeverage() { // 切换平台时，更新默认选中的杠杆
        val platformData = mViewModel.platFormDataList.getOrNull(mViewModel.platFormIndex)
        // 所有平台都需要根据defaultShowFlag选择默认杠杆
        var selectedLeverage = platformData?.leverageList?.find { it.defaultShowFlag == true }
        if (selectedLeverage == null) {
            selectedLeverage = platformData?.leverageList?.firstOrNull()
        }
        mViewModel.selectedLeverage = selectedLeverage
        mViewModel.selectedLeverage?.let {
            mBinding.tvLeverage.text = "1 : ${it.leverage.toStringOrDefault()}"
        }
    }

    fun selectFixedLeverage() { // 选择固定杠杆
        // The item is built locally rather than taken from the platform's leverageList, so it
        // exists even when the platform offers no 500.
        mViewModel.selectedLeverage = LeverageItem(leverage = "500", defaultShowFlag = true)
        mBinding.tvLeverage.text = "1 : ${mViewModel.selectedLeverage?.leverage.toStringOrDefault()}"
    }

    /**
     * Uses the same default rule as the leverage, but always rewrites the label, even when no
     * balance exists and the value is null.
     */
    fun selectDefaultBalance() { // 切换平台时，更新默认选中的余额
        val platformData = mViewModel.platFormDataList.getOrNull(mViewModel.platFormIndex)
        // 所有平台都需要根据defaultShowFlag选择默认余额
        var selectedBalance = platformData?.balanceList?.find { it.defaultShowFlag == true }
        if (selectedBalance == null) {
            selectedBalance = platformData?.balanceList?.firstOrNull()
        }
        mViewModel.selectedBalance = selectedBalance
        mBinding.tvDemoBalance.text = mViewModel.selectedBalance?.balance.toStringOrDefault()
    }

    /**
     * The label becomes empty when the index is out of range or the entry is not a
     * PlatFormAccountType.
     */
    fun refreshAccountTypeUi() {
        mBinding.layoutSelectAccount.tvAccountType
            .text = (mViewModel.accountTypeDataList
            .getOrNull(mViewModel.accountTypeIndex) as? PlatFormAccountType)
            ?.accountTypeName.orEmpty()
    }

    /**
     * The flag image is made visible even when no currency is found. The crypto test is
     * case-sensitive and matches only "BTC" or "ETH". For those the leverage view is disabled,
     * greyed and fixed at "1 : 500"; other currencies get the platform's default leverage.
     */
    fun refreshCurrencyUi() {
        val currencyData = mViewModel.accountCurrencyDataList.getOrNull(mViewModel.accountCurrencyIndex) as? Currency
        mBinding.layoutSelectAccount.tvCurrencyType.text = currencyData?.currencyName
        mBinding.layoutSelectAccount.ivCurrencyImg.visibility = View.VISIBLE
        ImageLoader2.loadImageWith2(
            this,
            currencyData?.countryImgUrl.toStringOrDefault(),
            mBinding.layoutSelectAccount.ivCurrencyImg
        )
        val isCrypto = currencyData?.currencyName == "BTC" || currencyData?.currencyName == "ETH"
        mBinding.tvLeverage.isEnabled = !isCrypto
        ViewUtils.setTextColorIfChanged(mBinding.tvLeverage, if (isCrypto) disabledColor else normalColor)
        val arrowIcon = ContextCompat.getDrawable(this, ResR.drawable.ic_button_arrow_right_s_line)
        if (arrowIcon != null) {
            // mutate() keeps this tint from spreading to other users of the same drawable
            // resource.
            val wrappedIcon = DrawableTintUtil.wrap(arrowIcon.mutate())
            DrawableTintUtil.setTint(wrappedIcon, if (isCrypto) disabledColor else iconTintColor)
            mBinding.tvLeverage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, wrappedIcon, null)
        }
        if (currencyData?.currencyName == "BTC" || currencyData?.currencyName == "ETH") {
            selectFixedLeverage()
        } else {
            selectDefaultLeverage()
        }
    }

    /**
     * Order matters here: the label is set first, then the view model rebuilds the account type
     * data for the new platformIndex, and only then are the leverage and balance defaults read
     * from the same platform.
     */
    fun refreshPlatformUi() {
        val data = mViewModel.platFormDataList.getOrNull(mViewModel.platFormIndex)
        mBinding.layoutSelectAccount.tvMetaTraderType.text = data?.displayPlatFormName.orEmpty()
        mViewModel.initAccountTypeData()
        selectDefaultLeverage()
        selectDefaultBalance()
        bindMt5Item()
    }

    /**
     * Finds the MT5 platform by case-insensitive name, whatever platform is currently selected. If
     * none exists it returns and leaves the warning view as it was. The translated feature list is
     * hidden when null or empty. Each call replaces the previous click listeners.
     */
    fun bindMt5Item() {
        val data = mViewModel.platFormDataList.find { "mt5".equals(it.platFormName, true) }
        if (data == null) return
        mt4Binding.run {
            val value = data.accountI18RespList
            layoutMt5Item.apply {
                root.background = ContextCompat.getDrawable(this@OpenDemoGuideActivity, ResR.drawable.shape_bg_secondary_r16)
                tvTitle.text = data.displayPlatFormName
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = getString(LangR.string._90_x_f_users_choose)
                tvLabel.setTextColor(ThemeColors3.instance.brandContentColor)
                tvLabel.background = ContextCompat.getDrawable(this@OpenDemoGuideActivity, ResR.drawable.shape_brand_fill_transparent_r6)
                if (value.isNullOrEmpty()) {
                    mRecyclerView.visibility = View.GONE
                } else {
                    mRecyclerView.visibility = View.VISIBLE
                    mRecyclerView.adapter = AccountI18nAdapter().apply {
                        setList(value)
                    }
                }
            }
            // indexOfFirst returns -1 when no MT5 entry exists, and coerceAtLeast turns that into
            // 0. For [MT4, MT5] it selects index 1.
            tvSwitchMT5.setOnClickListener { v ->
                // 未找到 MT5 时选中第一个平台
                val index = mViewModel.platFormDataList.indexOfFirst { "mt5".equals(it.platFormName, true) }
                    .coerceAtLeast(0)
                selectPlatformFast(index)
                confirmDialog?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Keeps the current MT4 choice and only closes the warning.
            tvSwitchMT4.setOnClickListener { v ->
                confirmDialog?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * The account type and currency indices are reset to 0 before refreshPlatformUi, so the
     * rebuilt lists start at their first entry. The platform adapter's highlight is then synced,
     * since this is also called from the MT5 switch button.
     */
    fun selectPlatformFast(which: Int) { // 更新平台信息
        mViewModel.platFormIndex = which
        mViewModel.accountTypeIndex = 0
        mViewModel.accountCurrencyIndex = 0
        refreshPlatformUi()
        val data = platformAdapter.data.getOrNull(which) as PlatFormAccountDataOld.Obj?
        platformAdapter.selectedName = data?.showItemValue
        platformAdapter.notifyDataSetChanged()
    }

    /**
     * Built on the first call and reused, so mt4Binding's root stays attached to this one dialog.
     */
    fun showMt4Warning() {
        if (confirmDialog == null) {
            confirmDialog = BottomActionWithIconDialog.Builder(this@OpenDemoGuideActivity)
                .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                .setTitle2(getString(LangR.string.are_you_sure_platform_4th))
                .setContent4(getString(LangR.string.platform_4th_offers_product_diversity))
                .setCustomView4(mt4Binding.root)
                .setHideButtons(true)
                .build()
        }
        confirmDialog?.showDialog()
    }

    /**
     * Only the OK button has an action, which asks the view model to edit the existing demo
     * account; cancel just closes.
     */
    fun showRepeatConfirmDialog(svaPlatForm: String?) {
        BottomActionWithIconDialog.Builder(this@OpenDemoGuideActivity)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle2(getString(LangR.string.confirm))
            .setContent4(getString(LangR.string.you_already_have_please_demo_account, svaPlatForm.toStringOrDefault()))
            .setStartText3(getString(LangR.string.cancel))
            .setEndText3(getString(LangR.string.ok))
            .setEndListener3 {
                mViewModel.accountDemoEditAccountApi()
            }
            .build()
            .showDialog()
    }

    /**
     * A single OK button with no listener, so the user stays on this screen.
     */
    fun showRepeatRejectDialog() {
        BottomActionWithIconDialog.Builder(this@OpenDemoGuideActivity)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle2(getString(LangR.string.hint))
            .setContent4(getString(LangR.string.there_is_already_please_review_results))
            .setSingleButton3(true)
            .setSingleButtonText2(getString(LangR.string.ok))
            .build()
            .showDialog()
    }

    fun setResultAndFinish() {
        // RESULT_OK tells the launching screen that the demo account flow finished.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The caller's listener is the button's only action. Every caller passes one that finishes
     * this activity, either through setResultAndFinish or navigateToAccountManager.
     */
    fun showCongratulationsDialog(clickListener: () -> Unit) {
        BottomActionWithIconDialog.Builder(this@OpenDemoGuideActivity)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle2(getString(LangR.string.congratulations))
            .setContent4(getString(LangR.string.you_can_log_demo_account))
            .setDismissOnClick(false)
            .setShowIcon(false)
            .setShowViewLine(false)
            .setSingleButton3(true)
            .setSingleButtonText2(getString(LangR.string.view_my_accounts))
            .setSingleButtonListener2 {
                clickListener()
            }
            .build()
            .showDialog()
    }
}
