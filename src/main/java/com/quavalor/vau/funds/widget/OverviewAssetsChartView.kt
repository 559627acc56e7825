/*
 * A funds-overview header that hosts a trend chart plus transfer, withdraw and deposit buttons.
 * The chart sits in a ViewStub that inflates on first expansion, so the chart data, the hide-asset
 * flag and the currency are cached by their setters and replayed onto the HomeTrendLineView when
 * it inflates. Deposit and withdraw open an account switcher dialog. The chosen account is routed
 * either to a currency picker (funding accounts) or to a deposit page or the withdraw callback
 * (other accounts). Expansion state lives in chartExpanded and changes only through chartExpand
 * and chartCollapse, which animate the parent and report the new state through expandCallback.
 */
package com.quavalor.vau.funds.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.quavalor.vau.business.account.AccountType
import com.quavalor.vau.business.bean.AccountInfoBean
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.trade.HomeTrendLineView
import com.quavalor.vau.funds.dialog.AccountSwitcherDialog
import com.quavalor.vau.wallet.databinding.AccountMergeFundsOverviewAssetsChartBinding
import org.json.JSONObject
import unnamed.AccountAction
import unnamed.AccountSelectorService
import unnamed.AmountFormatter
import unnamed.AnalyticsTracker
import unnamed.CurrencyDigits
import unnamed.DateRangeUtils
import unnamed.Dimens
import unnamed.FundsPageTracker
import unnamed.HtmlUrlHelper
import unnamed.ResourceState
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.formatAmount
import unnamed.orEmptyString
import unnamed.roundDigits
import unnamed.setOnDebouncedClickListener

class OverviewAssetsChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // ───── 回调 ─────
    private var withdrawClickCallback: (String, String?, Boolean) -> Unit = { _, _, _ -> }
    /**
     * Receives the new expanded state after each real expand or collapse. The default lambdas do
     * nothing, so invoking a callback before a listener is registered has no effect.
     */
    private var expandCallback: (Boolean) -> Unit = { }
    /**
     * Receives the interval type picked on the chart, or the value handed back by the chart's
     * retry listener, so the host can reload history for that interval.
     */
    private var refreshCallback: (Int) -> Unit = { }
    private var dataChangeCallback: (HomeTrendLineView) -> Unit = { }

    // ───── 状态 ─────
    private var trendLineView: HomeTrendLineView? = null
    /**
     * The last value passed to setData, kept so it can be applied once the chart stub inflates.
     */
    private var equityHistory: ResourceState? = null

    private var currency: String = ""

    /**
     * Also read inside the high/low label formatter each time it runs, so labels follow this flag
     * without the formatter being reinstalled.
     */
    private var hideAssetState: Boolean = false

    private val transitionDuration: Long = 250L

    /**
     * Inflating with this view as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: AccountMergeFundsOverviewAssetsChartBinding =
        AccountMergeFundsOverviewAssetsChartBinding.inflate(LayoutInflater.from(context), this)

    /**
     * initView must register the stub's inflate listener before anything can make the stub
     * visible, or the cached state would never reach the chart.
     */
    init {
        initView()
        initListener()
    }

    // ───── 绑定与事件 ─────
    private fun initListener() {
        binding.btnTransfer.setOnDebouncedClickListener(onClick = {
            openTransfer()
            FundsPageTracker.trackOverviewClick("Transfer")
        })
        binding.btnWithdraw.setOnDebouncedClickListener(onClick = {
            showSwitchAccountDialog(false)
            FundsPageTracker.trackOverviewClick("Withdraw")
        })
        binding.btnDeposit.setOnDebouncedClickListener(onClick = {
            showSwitchAccountDialog(true)
            FundsPageTracker.trackOverviewClick("Deposit")
        })
    }

    private fun initView() {
        // Runs once, when the stub first becomes visible. It replays the cached data, hide flag
        // and currency, since the setters may have been called while trendLineView was still null.
        binding.vsTrendChartBig.setOnInflateListener { _, inflated ->
            trendLineView = inflated as? HomeTrendLineView
            // 应用已缓存的数据、隐藏资产状态与币种
            setData(equityHistory)
            setHideAssetState(hideAssetState)
            setCurrency(currency)
            trendLineView?.let { lineView ->
                lineView.firstSelect()
                // Reports the initial selection made by firstSelect as a fixed trend button value.
                FundsPageTracker.trackTrendButtonClick(7)
                lineView.setOnCheckedChangeListener { type ->
                    // 刷新数据并上报所选区间
                    refreshCallback.invoke(type)
                    FundsPageTracker.trackTrendButtonClick(type)
                }
                lineView.setOnRetryListener {
                    refreshCallback.invoke(it)
                }
                lineView.setOnDataChangeListener { dataChangeCallback(lineView) }
            }
            // Anchors the transfer button below the freshly inflated chart, so the buttons move
            // down when the chart appears.
            updateTransferConstraints(inflated.id)
        }
    }

    /**
     * Always caches the value. It only reaches the chart if the chart is already inflated, and a
     * null value clears the cache without touching the chart.
     */
    fun setData(data: ResourceState?) {
        equityHistory = data
        // 如果 trendLineView 已经初始化，直接处理数据
        if (trendLineView != null && data != null) {
            trendLineView!!.handelAccountEquityHistory(data)
        }
    }

    /**
     * Turns off the high/low markers while assets are hidden. Formatted labels also check the
     * flag, so they show "****" instead.
     */
    fun setHideAssetState(isHideAsset: Boolean) {
        hideAssetState = isHideAsset
        // 隐藏资产时，关闭高低点展示
        trendLineView?.setHighLowEnabled(!isHideAsset)
    }

    /**
     * The new formatter captures this currency and looks up its digit count on every label. Each
     * amount is rounded to that count before it is formatted, and invalidate makes the chart
     * redraw with the new labels.
     */
    fun setCurrency(currency: String) {
        this.currency = currency
        // 更新格式化器，切换币种时自动重绘
        trendLineView?.setHighLowLabelFormatter { value, _ ->
            val digits = CurrencyDigits.getDigits(currency)
            val formatted = value.toString().roundDigits(digits).formatAmount(digits)
            if (hideAssetState) "****" else formatted
        }
        trendLineView?.invalidate()
    }

    fun setExpandOrCollapseListener(listener: (Boolean) -> Unit) {
        expandCallback = listener
    }

    fun setOnDataChangeListener(listener: (HomeTrendLineView) -> Unit) {
        dataChangeCallback = listener
    }

    fun setRefreshDataListener(listener: (Int) -> Unit) {
        refreshCallback = listener
    }

    fun setWithdrawClickListener(listener: (String, String?, Boolean) -> Unit) {
        withdrawClickCallback = listener
    }


    // ───── 业务 ─────
    private var lastSwitchTime: Long = 0

    /**
     * Does nothing unless the context is a FragmentActivity. A funding account goes to the deposit
     * currency picker. Any other type, including a null accountInfo, opens the generic deposit
     * page with a possibly null accountId. The analytics event is sent in both cases.
     */
    fun depositToAccount(accountInfo: AccountInfoBean?) {
        val activity = context as? FragmentActivity ?: return
        if (accountInfo?.type == AccountType.FUNDING.value) {
            toSelectDepositCurrency(activity, accountInfo)
        } else {
            HtmlUrlHelper.openPage(
                activity,
                AccountAction.DEPOSIT,
                HtmlUrlHelper.buildParams(accountInfo?.accountId, null, false, "fundspage_overview")
            )
        }
        AnalyticsTracker.track("deposit_traffic_button_click", mapOf("Position" to "Profile"))
    }

    /**
     * A funding account goes to the withdraw currency picker. Otherwise the callback gets the
     * account id (or an empty string), no currency and false, whereas the picker path passes true.
     */
    fun withdrawFromAccount(accountInfo: AccountInfoBean?) {
        val activity = context as? FragmentActivity ?: return
        if (accountInfo?.type == AccountType.FUNDING.value) {
            toSelectWithdrawCurrency(activity)
        } else {
            withdrawClickCallback.invoke(accountInfo?.accountId.orEmptyString(), null, false)
        }
    }

    /**
     * The dialog is given the current currency and the time range from DateRangeUtils. The
     * selection is dispatched back to depositToAccount or withdrawFromAccount, depending on which
     * button opened it.
     */
    fun showSwitchAccountDialog(fromDeposit: Boolean) {
        val activity = context as? FragmentActivity ?: return
        lastSwitchTime = System.currentTimeMillis()
        AccountSwitcherDialog.Builder(activity)
            .setTimeRange(currency, DateRangeUtils.startTime(), DateRangeUtils.endTime())
            .setDeposit(fromDeposit)
            .setSourcePage("fundspage_overview")
            .setOnSelected { _, accountInfo ->
                val sensorText = when (accountInfo?.type) {
                    AccountType.COPY.value -> "Copy"
                    AccountType.LIVE.value -> "Live"
                    AccountType.FUNDING.value -> "Funding"
                    AccountType.PERPETUAL.value -> "Perpetual"
                    else -> ""
                }
                sensorClickDepositSwitchAccount(sensorText)
                if (fromDeposit) {
                    depositToAccount(accountInfo)
                } else {
                    withdrawFromAccount(accountInfo)
                }
            }.build().showDialog()
    }

    /**
     * Uses the plain context, so unlike deposit and withdraw it does not require a
     * FragmentActivity.
     */
    fun openTransfer() {
        HtmlUrlHelper.openPage(
            context,
            AccountAction.TRANSFER,
            HtmlUrlHelper.defaultCurrencyAndAccountParams(GlobalCurrencyViewModel.currentCurrency(), null)
        )
    }

    // 趋势图展开状态标记
    private var chartExpanded: Boolean = false

    /**
     * The transition is started on the parent so that siblings below this view also animate to
     * their new bounds. Without a parent the visibility still changes, just without animation.
     * Setting the stub VISIBLE the first time inflates it, which triggers the listener in
     * initView.
     */
    fun animateChartVisibility() {
        (parent as? ViewGroup)?.let {
            TransitionManager.beginDelayedTransition(
                it, TransitionSet().apply {
                    addTransition(ChangeBounds().apply { setDuration(transitionDuration) })
                    setInterpolator(DecelerateInterpolator())
                })
        }
        binding.vsTrendChartBig.visibility = if (chartExpanded) VISIBLE else GONE
    }


    /**
     * Uses the ConstraintSet side constants 3 (TOP) and 4 (BOTTOM) to pin the top of the transfer
     * button to the bottom of the target, with the container spacing as margin.
     */
    fun updateTransferConstraints(targetViewId: Int) {
        val constraintLayout = binding.root as? ConstraintLayout
        ConstraintSet().apply {
            clone(constraintLayout)
            connect(binding.btnTransfer.id, 3, targetViewId, 4, Dimens.containerSpacing())
            applyTo(constraintLayout)
        }
    }

    /** 折叠趋势图 */
    fun chartCollapse() {
        // The early return makes repeated calls no-ops, so expandCallback fires only on an actual
        // state change. chartExpand below follows the same rule.
        if (!chartExpanded) return
        chartExpanded = false
        animateChartVisibility()
        expandCallback.invoke(chartExpanded)
    }

    /** 展开趋势图 */
    fun chartExpand() {
        if (chartExpanded) return
        chartExpanded = true
        animateChartVisibility()
        expandCallback.invoke(chartExpanded)
    }

    /** 切换展开/折叠状态 */
    fun chartExpandOrCollapse() {
        if (chartExpanded) {
            chartCollapse()
        } else {
            chartExpand()
        }
    }

    /** 获取当前展开状态 */
    fun chartIsExpanded(): Boolean = chartExpanded

    /**
     * Returns false while the chart is not inflated.
     */
    fun isTouchIng(): Boolean = trendLineView?.isTouchIng() ?: false

    /**
     * 神策-资金页切换账户点击
     * @param buttonName Copy、Live、Funding、Perpetual 或空串
     */
    fun sensorClickDepositSwitchAccount(buttonName: String) {
        SensorsTracker.trackWithProperties(
            event = "FundsPage_Overview_SwitchAccount_Click",
            properties = JSONObject().apply {
                put("button_name", buttonName)
            })
    }

    // ───── 货币选择 ─────
    fun toSelectDepositCurrency(activity: FragmentActivity, accountInfo: AccountInfoBean?) {
        // If no AccountSelectorService is registered, nothing happens. Picker type 2 opens crypto
        // deposit for the chosen currency, and any other type opens the regular deposit page with
        // the picked account and currency.
        ServiceLocator.findService(AccountSelectorService::class.java)?.selectDepositCurrency(activity) { type, currency, accountId ->
            // 类型 2 走加密货币充值
            if (type == 2) {
                HtmlUrlHelper.openPage(
                    activity,
                    AccountAction.CRYPTO_DEPOSIT,
                    HtmlUrlHelper.defaultCurrencyParams(currency)
                )
            } else {
                HtmlUrlHelper.openPage(
                    activity,
                    AccountAction.DEPOSIT,
                    HtmlUrlHelper.buildParams(accountId, currency, true, "fundspage_overview")
                )
            }
        }
    }

    fun toSelectWithdrawCurrency(activity: FragmentActivity) {
        // Currencies that need floor rounding open the crypto withdrawal page with the stored
        // crypto/fiat pair. Others go to the withdraw callback with the account number (or an
        // empty string), the currency and true.
        ServiceLocator.findService(AccountSelectorService::class.java)?.selectWithdrawCurrency(activity, GlobalCurrencyViewModel.currentCurrency()) {
            if (AmountFormatter.needsFloorRounding(it.currency)) {
                HtmlUrlHelper.openPage(
                    activity,
                    AccountAction.CRYPTO_WITHDRAWAL,
                    HtmlUrlHelper.currencyPairParams(currentCryptoCurrency, currentFiatCurrency)
                )
            } else {
                withdrawClickCallback.invoke(it.accountNo ?: "", it.currency, true)
            }
        }
    }

    // ───── 工具方法 ─────
    private val currentCryptoCurrency: String
        get() = SpManager.getWalletCurrentCryptoCurrencySetting("USDT")

    /**
     * Both pair values are read from stored settings on every access, falling back to "USDT" and
     * "USD" when nothing is stored.
     */
    private val currentFiatCurrency: String
        get() = SpManager.getWalletCurrentFiatCurrencySetting("USD")
}
