/*
 * Shows a copy-trading account's asset summary: equity, PnL, an expandable detail block
 * (investment, frozen, credit, available) and an equity trend chart with day tabs. Callers push
 * raw strings through updateUserAsset and chart results through the handel methods, and
 * refreshValues renders them while honouring the hidden-equity and expanded flags. Expanding,
 * switching tabs or retrying reports the day count through expandedCallback so the host can load
 * history. During a chart long press the equity text follows the chart instead of the stored
 * value. The eye and the expand toggles both go through updateEyeIcon, which redraws every value.
 */
package com.quavalor.vau.copytrading.biz.home.widget.asset

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.copytrading.databinding.TradeMergeCopyUserAssetBinding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.AccountEquityHistory
import com.torrovo.ui.component.AuButton
import org.json.JSONObject
import unnamed.AccountProvider
import unnamed.ActivityTracker
import unnamed.CurrencyDigits
import unnamed.DecimalMath
import unnamed.DensityUtils2
import unnamed.KmpConfigManager
import unnamed.ResourceState
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.StringResolver
import unnamed.ThemeColors3
import unnamed.ViewRectUtils
import unnamed.formatDecimal
import unnamed.formatPnl
import unnamed.setDebouncedClickListener
import unnamed.setTextIfChanged
import unnamed.updateWithAnimation

class CopyUserAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Backed by SpManager rather than a field, so every read returns the persisted choice and the
     * selected tab survives recreation of the view.
     */
    private var selectDays: Int
        get() = SpManager.getCopyAssetDays()
        private set(value) {
            SpManager.saveCopyAssetDays(value)
        }

    /**
     * Inflated into this layout on first access; initView is the first caller, from init.
     */
    private val binding: TradeMergeCopyUserAssetBinding by lazy(LazyThreadSafetyMode.NONE) {
        TradeMergeCopyUserAssetBinding.inflate(LayoutInflater.from(context), this)
    }

    private val hiddenPlaceholder = "****"
    private var equityHidden = false
    private var assetExpanded = false
    private val animDuration = 250L // 动画时长 ms

    /**
     * Raw values as last received, kept unformatted; "--" is the placeholder that formatCurrency
     * and refreshValues pass through unchanged.
     */
    private var pnlText: String? = "--"
    private var investmentText: String? = "--"
    private var frozenText: String? = "--"
    private var creditText: String? = "--"
    private var equityText: String? = "--"
    private var availableText: String? = "--"
    /**
     * True while the chart is long-pressed; refreshValues then leaves tvEquity to onDataChanged.
     */
    private var chartLongPressed = false


    /**
     * Receives a day count whenever chart history should be (re)loaded: on expand, tab change or
     * retry.
     */
    private var expandedCallback: ((days: Int) -> Unit)? = null
    private var eyeHideCallback: ((hidden: Boolean) -> Unit)? = null
    private var addFundsCallback: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        initPnlClicks()
        binding.btnRecord.styleRecordButton()
        updateEyeIcon()
        binding.btnAddFunds.styleAddFundsButton()

        binding.ivEquityEye?.let { eye ->
            val expandPx = DensityUtils2.dp(10)
            // Posted so the eye has been laid out before its bounds are measured for the larger
            // touch area.
            eye.post(
                TouchAreaExpander(
                    eye,
                    expandPx
                )
            )
            // Unlike configEyeHide, a tap also notifies eyeHideCallback; updateEyeIcon then
            // redraws all values under the new state.
            eye.setDebouncedClickListener {
                equityHidden = !equityHidden
                eyeHideCallback?.invoke(equityHidden)
                updateEyeIcon()
                SensorsTracker.trackWithProperties(
                    "CopyTradePage_Overview_Click",
                    org.json.JSONObject().apply {
                        put("button_name", if (equityHidden) "Hide Equity" else "Show Equity")
                    }
                )
            }
        }

        binding.trendChartView.setHighLowValueFormatter { value ->
            formatAmount(value.toFloat())
        }

        binding.trendChartView.setOnCheckedChangeListener(::onTabChecked)
        binding.trendChartView.setOnLongPressListener(::onLongPressChanged)
        binding.trendChartView.setOnRetryListener(::onRetryDays)
        // Restores the persisted tab before the data listener is attached.
        binding.trendChartView.selectTab(selectDays, true)
        binding.trendChartView.setOnDataChangeListener(::onDataChanged)

        binding.tvInvestmentTitle.setDebouncedClickListener {
            showInvestmentDialog()
            SensorsTracker.trackWithProperties(
                "CopyTradePage_Overview_Click",
                org.json.JSONObject().apply {
                    put("button_name", "Investment")
                }
            )
        }

        binding.tvFrozenTitle.setDebouncedClickListener {
            showFrozenDialog()
            SensorsTracker.trackWithProperties(
                "CopyTradePage_Overview_Click",
                org.json.JSONObject().apply {
                    put("button_name", "Frozen")
                }
            )
        }

        updateCopyAccountCurrency()
        // Posted with forceRefresh so the initial collapsed state is applied once, even though
        // assetExpanded already equals false and would otherwise return early.
        post { configAssetShowHide(assetExpanded, false, true) }

        binding.tvEquityTitle.setDebouncedClickListener {
            showEquityDialog()
        }
    }

    /**
     * Puts every amount back to "--" so values from a previous account are not shown after a
     * currency change.
     */
    private fun resetData() {
        pnlText = "--"
        investmentText = "--"
        frozenText = "--"
        creditText = "--"
        equityText = "--"
        availableText = "--"
    }

    /** 隐藏 Equity 数值 */
    fun hideEquity() {
        // Besides the icon, this re-renders every amount as the placeholder through refreshValues.
        equityHidden = true
        binding.ivEquityEye.setImageResource(com.quavalor.vau.resources.R.drawable.ic_hide_fill)
        refreshValues()
    }

    /** 显示 Equity 数值 */
    fun showEquity() {
        equityHidden = false
        binding.ivEquityEye.setImageResource(com.quavalor.vau.resources.R.drawable.ic_show_fill)
        refreshValues()
    }

    /** 打开资金记录页面 */
    fun openFundingRecord() {
        // Chooses between two funding-history routes based on a config flag.
        if (KmpConfigManager.isFundingHistoryEnabled()) {
            RouterLauncher.navigate("/copytrade/funding_history_kmp")
        } else {
            RouterLauncher.navigate("/copytrade/funding_history")
        }
        SensorsTracker.trackWithProperties(
            "CopyTradePage_Overview_Click",
            org.json.JSONObject().apply {
                put("button_name", "My Record")
            }
        )
    }

    /**
     * Used by the chart's high/low labels; converts the float to its string form before applying
     * the current currency's precision.
     */
    private fun formatAmount(amount: Float): String {
        return amount.toString().formatDecimal(
            CurrencyDigits.AmountPrecision.precisionFor(AccountProvider.current().currencyType)
        )
    }

    private fun formatCurrency(value: String?): String {
        // Null, empty and "--" all render as "--"; any other string is formatted to the decimal
        // precision of the current account's currency type.
        if (value.isNullOrEmpty() || value == "--") return "--"

        return value.formatDecimal(
            CurrencyDigits.AmountPrecision.precisionFor(AccountProvider.current().currencyType)
        )
    }

    /** 将按钮样式统一为 Add Funds 按钮 */
    private fun AuButton.styleAddFundsButton() = apply {
        setButtonVariant(AuButton.AuButtonVariant.PRIMARY)
        setButtonText(StringResolver.resolve(R.string.add_funds))
        setDebouncedClickListener {
            // 执行添加资金回调
            addFundsCallback?.invoke()
            SensorsTracker.trackWithProperties(
                "CopyTradePage_Overview_Click",
                org.json.JSONObject().apply {
                    put("button_name", "Add Funds")
                }
            )
        }
    }

    /** 显示右侧 Add funds 按钮 */
    fun showAddFundsButton() {
        binding.btnRight.visibility = View.VISIBLE
        // Restyling here sets the click listener again each time the collapsed state is shown.
        binding.btnRight.styleAddFundsButton()
    }

    /**
     * 刷新数字显示
     * 1. 如果 equity 隐藏，数值替换为占位符。
     * 2. 如果展开状态，统一格式化并刷新真实数据。
     */
    private fun refreshValues() {
        // Hidden mode masks equity and PnL, and the detail values only while expanded; collapsed
        // details are refreshed when the block next expands.
        if (equityHidden) {
            binding.tvEquity.text = hiddenPlaceholder
            binding.tvPnl.setTextIfChanged(hiddenPlaceholder)
            binding.tvPnl.applyNeutralColor()

            if (assetExpanded) {
                binding.tvInvestment.setTextIfChanged(hiddenPlaceholder)
                binding.tvFrozen.setTextIfChanged(hiddenPlaceholder)
                binding.tvCredit.setTextIfChanged(hiddenPlaceholder)
                binding.tvAvailable.setTextIfChanged(hiddenPlaceholder)
                // Turns off the chart's high/low labels so amounts are not revealed there either.
                binding.trendChartView.setHighLowEnabled(false)
            }
            return
        }
        // While the chart is long-pressed, tvEquity shows the chart value written by
        // onDataChanged, so the stored equity is not animated over it.
        if (!chartLongPressed) {
            binding.tvEquity.updateWithAnimation(
                formatCurrency(equityText),
                false
            )
        }
        binding.tvPnl.setTextIfChanged(
            if (!pnlText.isNullOrEmpty() && pnlText != "--") {
                pnlText.formatPnl()
            } else {
                "--"
            }
        )
        when {
            // Colour follows the sign, for example "-12.5" compares as -1 and gets the negative
            // colour, "0.00" compares as 0 and stays neutral, and "3" gets the positive colour.
            pnlText == "--" || DecimalMath.compare(pnlText, "0") == 0 -> {
                binding.tvPnl.applyNeutralColor()
            }

            DecimalMath.compare(pnlText, "0") == -1 -> {
                binding.tvPnl.applyNegativeColor()
            }

            else -> {
                binding.tvPnl.applyPositiveColor()
            }
        }

        // Detail values are only written while the block is visible.
        if (assetExpanded) {
            binding.tvInvestment.setTextIfChanged(formatCurrency(investmentText))
            binding.tvFrozen.setTextIfChanged(formatCurrency(frozenText))
            binding.tvCredit.setTextIfChanged(formatCurrency(creditText))
            binding.tvAvailable.setTextIfChanged(formatCurrency(availableText))
            binding.trendChartView.setHighLowEnabled(true)
        }
    }

    private fun AppCompatTextView.applyNeutralColor() = apply {
        setTextColor(ThemeColors3.instance.updownStaticContentPrimaryColor())
    }

    private fun AppCompatTextView.applyNegativeColor() = apply {
        setTextColor(ThemeColors3.instance.updownDownContentPrimaryColor())
    }

    private fun AppCompatTextView.applyPositiveColor() = apply {
        setTextColor(ThemeColors3.instance.updownUpContentPrimaryColor())
    }

    /** 隐藏右侧按钮，只显示记录按钮 */
    fun showRecordOnly() {
        // INVISIBLE rather than GONE keeps the right button's space, so the layout does not shift
        // when toggling.
        binding.btnRight.visibility = View.INVISIBLE
        binding.btnRecord.styleRecordButton()
    }

    /**
     * Disabled views are dimmed to 20% alpha; re-enabling restores full opacity.
     */
    private fun setItemsDisabled(views: List<View>, disable: Boolean) {
        views.forEach { v ->
            v.alpha = if (disable) 0.2f else 1f
            v.isEnabled = !disable
        }
    }

    private fun AuButton.styleRecordButton() = apply {
        setButtonVariant(AuButton.AuButtonVariant.NEUTRAL_LIGHTER)
        setButtonText(StringResolver.resolve(R.string.my_record))
        setDebouncedClickListener { openFundingRecord() }
    }

    /**
     * The PnL value and the arrow toggle the detail block with animation, while the title opens
     * the explanation dialog instead.
     */
    private fun initPnlClicks() {
        val togglePnl = { _: View ->
            configAssetShowHide(!assetExpanded, animate = true)
        }
        binding.tvPnlTitle.setDebouncedClickListener {
            showPnlDialog()
        }
        binding.tvPnl.setDebouncedClickListener(togglePnl)
        binding.ivPnlArrow.let { arrow ->
            // 放大触摸区域
            val expandPx = DensityUtils2.dp(10)
            arrow.post(TouchAreaExpander(arrow, expandPx))
            arrow.setDebouncedClickListener { togglePnl(it) }
        }
    }

    /**
     * Grows a view's tap target by a margin in every direction by installing a TouchDelegate on
     * its parent. A parent holds a single delegate, so running this for two children of the same
     * parent leaves only the last one.
     */
    private class TouchAreaExpander(
        private val view: View,
        private val expandDp: Int
    ) : Runnable {
        override fun run() {
            val bounds = Rect()
            ViewRectUtils.getBounds(view.parent as ViewGroup, view, bounds)
            // Negative insets enlarge the rectangle instead of shrinking it.
            bounds.inset(DensityUtils2.dp(-expandDp), DensityUtils2.dp(-expandDp))
            val delegate = TouchDelegate(bounds, view)
            (view.parent as ViewGroup).touchDelegate = delegate
        }
    }

    fun showEquityDialog() {
        // Nothing is shown when no current activity is tracked.
        ActivityTracker.getInstance().currentActivity?.let { activity ->
            BottomContentDialog.Builder(activity)
                .setTitleText(StringResolver.resolve(R.string.equity))
                .setContent6(StringResolver.resolve(R.string.net_value_is_credit_copy_frozen_and_reflecting_equity_status))
                .create()
                .showDialog()
        }
    }

    /**
     * Only acts on a real change, and does not invoke eyeHideCallback, so the host can sync state
     * without a tap being reported back.
     */
    fun configEyeHide(isEyeHide: Boolean) {
        if (equityHidden == isEyeHide) return
        equityHidden = isEyeHide
        updateEyeIcon()
    }

    fun showPnlDialog() {
        ActivityTracker.getInstance().currentActivity?.let { activity ->
            BottomContentDialog.Builder(activity)
                .setTitleText(StringResolver.resolve(R.string.old_total_pnl))
                .setContent6(StringResolver.resolve(R.string.the_account_total_p_including_sharing_deduction))
                .create()
                .showDialog()
        }
    }

    fun showInvestmentDialog() {
        ActivityTracker.getInstance().currentActivity?.let { activity ->
            BottomContentDialog.Builder(activity)
                .setTitleText(StringResolver.resolve(R.string.investment))
                .setContent6(StringResolver.resolve(R.string.investment_amount_transferred_sub_account))
                .create()
                .showDialog()
        }
    }

    fun showFrozenDialog() {
        ActivityTracker.getInstance().currentActivity?.let { activity ->
            BottomContentDialog.Builder(activity)
                .setTitleText(StringResolver.resolve(R.string.frozen))
                .setContent6(StringResolver.resolve(R.string.the_amount_frozen_no_72_hours))
                .create()
                .showDialog()
        }
    }

    /**
     * Converts a history result from the network model into the trade bean used by the chart,
     * copying each item's e and d fields. A Success with a null value becomes an empty list.
     */
    fun convertToUiHistory(state: ResourceState): ResourceState {
        val converted = when (state) {
            is ResourceState.Success<*> -> {
                val data = (state.value as List<AccountEquityHistory>?)
                    ?: emptyList()
                ResourceState.Success(
                    data.map { item ->
                        com.quavalor.vau.business.trade.bean.AccountEquityHistory(
                            item.e,
                            item.d
                        )
                    }.toMutableList()
                )
            }
            is ResourceState.Error -> ResourceState.Error(
                (state as ResourceState.Error<*>).exception
            )
            ResourceState.Empty -> ResourceState.Empty
            ResourceState.Complete -> ResourceState.Complete
            ResourceState.Loading -> ResourceState.Loading
        }
        // The new state object starts without the source's metadata, so these fields are copied
        // over to keep count, timestamp and related values intact.
        converted.attempts = state.attempts
        converted.count = state.count
        converted.timestamp = state.timestamp
        converted.size = state.size
        converted.message = state.message
        converted.data = state.data
        return converted
    }
    /** 更新复制账户币种信息及展示内容 */
    fun updateCopyAccountCurrency() {
        // The title carries the copy account's display name in parentheses after the localized
        // "equity" text.
        binding.tvEquityTitle.text =
            StringResolver.resolve(R.string.equity) + "(${AccountProvider.current().copyAccount.displayName})"
        resetData()
        refreshValues()
        // Matches the arrow to the current state without going through configAssetShowHide, so no
        // tracking or callback fires.
        binding.ivPnlArrow.rotation = if (assetExpanded) 180f else 0f
        updateAssetVisibility()
    }

    fun getAssetIndex(): Int = binding.trendChartView.getTabIndex()

    fun handelAccountEquityHistory(response: ResourceState) {
        binding.trendChartView.handelAccountEquityHistory(response)
    }

    /**
     * Same as handelAccountEquityHistory but converts the network model first.
     */
    fun handelAccountEquityHistoryKmp(response: ResourceState) {
        binding.trendChartView.handelAccountEquityHistory(convertToUiHistory(response))
    }

    /**
     * 更新用户资产
     */
    fun updateUserAsset(
        totalEquity: String?,
        totalPnl: String?,
        investment: String?,
        frozen: String?,
        totalCredit: String?,
        available: String?
    ) {
        // Values are stored even when hidden, so showing equity later renders the newest numbers.
        equityText = totalEquity
        pnlText = totalPnl
        investmentText = investment
        frozenText = frozen
        creditText = totalCredit
        availableText = available
        // Hidden mode already shows placeholders, so no redraw is needed.
        if (equityHidden) return
        refreshValues()
    }

    /** 根据展开状态控制 UI 切换 */
    fun updateAssetVisibility() {
        // Applies the state immediately; the animated counterpart is animateAssetToggle.
        binding.clAsset.visibility = if (assetExpanded) View.VISIBLE else View.GONE
        if (assetExpanded) {
            showRecordOnly()
        } else {
            showAddFundsButton()
        }
    }

    /** 执行展开/折叠动画 */
    fun animateAssetToggle() {
        (this.parent.parent as? ViewGroup)?.let { root ->
            val transitionSet = TransitionSet().apply {
                // Bounds change with deceleration and a fade run together for 250 ms.
                duration = animDuration
                ordering = TransitionSet.ORDERING_TOGETHER
                addTransition(ChangeBounds().apply {
                    duration = animDuration
                    interpolator = DecelerateInterpolator()
                })
                addTransition(Fade().apply { duration = animDuration })
            }
            // The transition is started on the grandparent so siblings moved by the size change
            // animate too, and it must begin before the visibility change below so the start state
            // is captured.
            TransitionManager.beginDelayedTransition(root, transitionSet)
        }
        if (assetExpanded) {
            showRecordOnly()
        } else {
            showAddFundsButton()
        }
        binding.clAsset.visibility = if (assetExpanded) VISIBLE else GONE
    }

    fun updateEyeIcon() {
        // Both branches also call refreshValues, so this redraws every amount, not just the icon.
        if (equityHidden) {
            hideEquity()
        } else {
            showEquity()
        }
    }

    fun hideExpanded() {
        configAssetShowHide(expanded = false, animate = false)
    }

    fun showExpanded() {
        configAssetShowHide(expanded = true, animate = false)
    }

    fun setExpandedListener(expandedCallback: ((days: Int) -> Unit)? = null) {
        this.expandedCallback = expandedCallback
    }

    fun setEyeHideListener(eyeHideCallback: ((hidden: Boolean) -> Unit)? = null) {
        this.eyeHideCallback = eyeHideCallback
    }

    /** 设置添加资金回调 */
    fun showAddFundsDialog(addFundsCallback: (() -> Unit)? = null) {
        this.addFundsCallback = addFundsCallback
    }

    /** 设置展开/折叠状态，必要时触发回调 */
    fun configAssetShowHide(expanded: Boolean, animate: Boolean, forceRefresh: Boolean = false) {
        // Returns early when the state is unchanged, unless forceRefresh is set.
        if (assetExpanded == expanded && !forceRefresh) return
        assetExpanded = expanded
        // Redraws values so the detail fields, skipped while collapsed, get current text before
        // they appear.
        updateEyeIcon()
        // Tracking fires on every pass that gets this far, including the forced initial one.
        SensorsTracker.trackWithProperties(
            "CopyTradePage_Overview_Click",
            JSONObject().apply {
                put("button_name", if (assetExpanded) "Show Detail" else "Hide Detail")
            }
        )
        if (assetExpanded) {
            // Asks the host for history only when the chart reports it needs a refresh or its tab
            // index differs from the stored selectDays.
            if (binding.trendChartView.isRefreshNeed() || selectDays != binding.trendChartView.getTabIndex()) {
                expandedCallback?.invoke(selectDays)
            }
        }
        // 箭头状态：展开时旋转 180°
        binding.ivPnlArrow.rotation = if (assetExpanded) 180f else 0f
        // Visibility and the button swap are applied either animated or at once.
        if (animate) animateAssetToggle() else updateAssetVisibility()
    }

    /**
     * Amount views dimmed and disabled during a chart long press; the equity text is left out
     * because it shows the pressed value.
     */
    fun getAmountViews(): List<View> = listOf(
        binding.tvPnlTitle,
        binding.tvPnl,
        binding.ivPnlArrow,

        binding.tvInvestmentTitle,
        binding.tvFrozenTitle,
        binding.tvCreditTitle,
        binding.tvAvailableTitle,

        binding.tvInvestment,
        binding.tvFrozen,
        binding.tvCredit,
        binding.tvAvailable,
    )

    /**
     * Persists the tab, asks for its history and tracks it, for example days 7 is tracked as
     * "Time_7".
     */
    private fun onTabChecked(days: Int) {
        selectDays = days
        expandedCallback?.invoke(days)
        SensorsTracker.trackWithProperties(
            "CopyTradePage_Overview_Click",
            JSONObject().apply {
                put("button_name", "Time_$days")
            }
        )
    }

    private fun onLongPressChanged(isLongPressing: Boolean) {
        chartLongPressed = isLongPressing
        // Pressing dims the amounts; releasing restores them and redraws, which puts the stored
        // equity back into tvEquity.
        if (isLongPressing) {
            setItemsDisabled(getAmountViews(), disable = true)
        } else {
            setItemsDisabled(getAmountViews(), disable = false)
            refreshValues()
        }
    }

    /**
     * Runs when the chart's data changes; only during a long press does it write the chart's
     * equity value, passing the formatted stored equity to getEquityValue.
     */
    private fun onDataChanged() {
        if (equityHidden) {
            binding.tvEquity.setTextIfChanged(hiddenPlaceholder)
            return
        }
        if (chartLongPressed) {
            binding.tvEquity.setTextIfChanged(
                formatCurrency(binding.trendChartView.getEquityValue(formatCurrency(equityText)))
            )
        }
    }

    /**
     * Same as a tab change, but without tracking.
     */
    private fun onRetryDays(days: Int) {
        selectDays = days
        expandedCallback?.invoke(days)
    }
}
