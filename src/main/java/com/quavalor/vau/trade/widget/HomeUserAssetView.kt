/*
 * Shows the home header's account block: the equity value, total PnL in a trend color, the
 * currency unit, an eye icon, a deposit button and an arrow that opens an equity trend chart
 * inflated on first use. Asset data arrives through refreshUserAsset and updateEysUi and flows
 * into renderUserAsset. That method either masks the values or formats equity as a lazily started
 * task, and drops results that a newer render has superseded. The collapsed and expanded heights
 * come from dimension resources until a global-layout measurement at the current width replaces
 * them. configAssetShowHide toggles between the two heights, with or without animation, while
 * shared flags tie the click handlers, the attach and detach callbacks and the chart together.
 */
package com.quavalor.vau.trade.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.trade.HomeTrendLineView
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.R.dimen
import com.quavalor.vau.trade.databinding.LayoutHomeHeadUserAssetBinding
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuButton
import unnamed.CurrencyDigits
import unnamed.ColorResolver
import unnamed.ViewUtils
import unnamed.DecimalFormatUtils
import unnamed.TextHelper
import unnamed.TextAnimator
import unnamed.ViewTreeLifecycleUtils
import unnamed.LifecycleScopeKt
import unnamed.TaskRunner
import unnamed.TaskStart
import unnamed.AmountFormatter2
import unnamed.UserAsset
import unnamed.TrendType
import unnamed.ResourceState

/**
 * Header block whose height switches between a top section alone and that section plus the trend
 * chart. The chart view exists only after the first expand.
 */
class HomeUserAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeHeaderBlockView(context, attrs, defStyleAttr) {

    /**
     * All child views are reached through this binding; its root is the view whose layout height
     * is set while expanding and collapsing.
     */
    private val binding =LayoutHomeHeadUserAssetBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Theme colors are resolved against this view's context on first access and then cached by
     * lazy. contentPrimary is used for a flat trend and for masked or placeholder PnL text.
     */
    private val contentPrimaryLazy = lazy { resolveContentPrimaryColor(context) }
    private val contentPrimary: Int 
        get() = contentPrimaryLazy.value
    /**
     * Up and down trend colors for the PnL text, chosen by resolveTrendColor.
     */
    private val updownUpLazy = lazy { resolveUpdownUpColor(context) }
    private val updownUpContentPrimary: Int
        get() = updownUpLazy.value
    private val updownDownLazy = lazy { resolveUpdownDownColor(context) }
    private val updownDownContentPrimary: Int
        get() = updownDownLazy.value
    /**
     * Length in milliseconds of the height animation; the arrow rotation itself is applied with
     * zero duration.
     */
    private val animDuration = 250L

    /**
     * Set by setEquityAnimate and by chart data changes. It is consumed by the next equity render
     * that animates and cleared when values are masked, so one request yields at most one animated
     * update.
     */
    private var equityAnimate = false
    /**
     * Marks a chart reload that setFiatCurrency skipped while the section was collapsed or the
     * block hidden; onVisibleChanged performs it once the block becomes visible.
     */
    private var needsReload = false
    /**
     * Dimension-based heights, used until measureHeights succeeds; totalHeight is the top section
     * plus the trend line.
     */
    private val trendLineHeightLazy = lazy { resolveTrendLineHeight() }
    private val trendLineHeight: Int
        get() = trendLineHeightLazy.value
    private val totalHeightLazy = lazy { resolveTotalHeight() }
    private val totalHeight: Int
        get() = totalHeightLazy.value
    private val defaultHeightLazy = lazy { resolveDefaultHeight() }
    private val defaultHeight: Int
        get() = defaultHeightLazy.value

    /**
     * Measured collapsed and expanded heights. They count only while heightMeasured is true, and
     * they are tied to lastMeasuredWidth so that a width change leads to a new measurement.
     */
    private var measuredDefaultHeight = 0
    private var measuredTotalHeight = 0
    private var heightMeasured = false
    private var lastMeasuredWidth = 0
    /**
     * Prevents repeated measurement while a global-layout pass is running; it is reset on detach
     * so a later attach can measure again.
     */
    private var isMeasuring = false
    /**
     * At most one pending global-layout listener. requestMeasureHeight replaces it, and it is
     * removed after a successful pass or on detach.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Visibility reported by onVisibleChanged, used to defer chart reloads while the block is not
     * shown.
     */
    private var hidden = false
    /**
     * Whether amounts are masked. The high/low label formatters read it at format time, so a
     * change affects every label drawn afterwards.
     */
    private var eyesHidden = false
    /**
     * True while the chart section is open. configAssetShowHide flips it first, so a caller that
     * presets it gets the opposite state.
     */
    private var expanded = false
    /**
     * Incremented by each render. An async equity result is applied only if it carries the latest
     * value, so a slow earlier format cannot overwrite a newer one.
     */
    private var renderVersion = 0L

    /**
     * Holds UI_STATE_FOREGROUND or UI_STATE_HIDDEN; updateEysUi sets it from the eye state, and it
     * is checked before async results are written.
     */
    private var uiState = UI_STATE_FOREGROUND

    /**
     * Null until the first expand inflates the view stub; every chart call uses a safe call, so
     * these calls do nothing before then.
     */
    private var trendLineView: HomeTrendLineView? = null

    /**
     * Prefers the home page's fiat currency and falls back to the stored wallet setting, passing
     * "USD" as that setting's default.
     */
    private fun getCurrency(): String {
        return (iHomePage()?.getFiatCurrency() ?: SpManager.getWalletCurrentFiatCurrencySetting("USD"))
    }

    /**
     * Null when no home page is reachable or the home page has no asset data; in that case renders
     * are skipped.
     */
    fun getUserAssetOverview(): UserAsset? = iHomePage()?.getUserAssetData()

    init {
        initView()
    }

    private fun resolveContentPrimaryColor(context: Context): Int {
        return ColorResolver.resolve(context, attr.contentPrimary)
    }

    private fun resolveUpdownUpColor(context: Context): Int {
        return ColorResolver.resolve(context, attr.updownUpContentPrimary)
    }

    private fun resolveUpdownDownColor(context: Context): Int {
        return ColorResolver.resolve(context, attr.updownDownContentPrimary)
    }

    /**
     * Collapsed height from dimension resources, truncated to whole pixels; for example, 120.6px
     * becomes 120.
     */
    private fun resolveDefaultHeight(): Int {
        val topHeight = resources.getDimension(dimen.homepage_user_asset_top).toInt()
        return topHeight
    }

    /**
     * Adds the already truncated trend height to the untruncated top dimension, then truncates the
     * sum; a top of 120.6 and a trend of 200 give 320.
     */
    private fun resolveTotalHeight(): Int {
        return (resources.getDimension(dimen.homepage_user_asset_top) + trendLineHeight).toInt()
    }

    private fun resolveTrendLineHeight(): Int {
        val trendHeight = resources.getDimension(dimen.homepage_user_asset_trend_line).toInt()
        return trendHeight
    }

    /**
     * Gate for async equity results: only the foreground state writes them.
     */
    private fun isForegroundState(): Boolean {
        val foreground = uiState == UI_STATE_FOREGROUND
        return foreground
    }

    private fun isEyesHiddenState(): Boolean {
        val eyesHiddenState = uiState == UI_STATE_HIDDEN
        return eyesHiddenState
    }

    // Logging is intentionally a no-op.
    fun logDebug(fileName: String, message: String, params: Map<String, Any> = emptyMap()) {
    }

    /**
     * Wires the debounced clicks, then shows masked values or "--" placeholders before any data
     * arrives, depending on the home page's eye setting. The setting counts as false when no home
     * page is reachable yet.
     */
    private fun initView() {
        ViewUtils.setDebouncedClickListener(binding.ivEyesExpend) { onMessageClick() }
        ViewUtils.setDebouncedClickListener(binding.tvEquityUnitExpend) { onEquityUnitClick() }
        ViewUtils.setDebouncedClickListener(binding.tvEquityTitle) { onTotalValueClick() }
        ViewUtils.setDebouncedClickListener(binding.tvTotalPnL) { onTodayPnlClick() }
        binding.tvDeposit.setButtonVariant(AuButton.AuButtonVariant.PRIMARY)
        ViewUtils.setDebouncedClickListener(binding.tvDeposit) { onDepositClick() }
        ViewUtils.setDebouncedClickListener(binding.ivArrowExpend) { onArrowClick() }
        eyesHidden = iHomePage()?.isEyesHidden() ?: false
        if (eyesHidden) {
            showHiddenValues()
        } else {
            showEmptyValues()
        }
    }

    private fun onMessageClick() {
        iHomePage()?.delegate?.trackHomeClick("Message")
        iHomePage()?.onMessagesClick()
    }

    private fun onEquityUnitClick() {
        iHomePage()?.onEquityUnitSwitch()
    }

    private fun onTotalValueClick() {
        iHomePage()?.delegate?.trackHomeClick("TotalValue")
        iHomePage()?.delegate?.showTotalValueDialog()
    }

    private fun onTodayPnlClick() {
        iHomePage()?.delegate?.trackHomeClick("Today'sPnl")
        iHomePage()?.delegate?.showTodayPnlDialog()
    }

    private fun onDepositClick() {
        iHomePage()?.onDepositRequest()
        iHomePage()?.delegate?.trackAccountClick("Deposit")
    }

    /**
     * Arrow clicks are ignored while the chart reports an active touch, so interacting with the
     * chart cannot toggle the section.
     */
    private fun onArrowClick() {
        val isTouching = trendLineView?.isTouchIng() == true
        if (isTouching) {
            return
        }
        iHomePage()?.delegate?.trackHomeClick("MiniK")
        configAssetShowHide()
    }

    /**
     * Runs one message after attach and returns early if the view was detached in the meantime. It
     * re-syncs the eye state, which re-renders the current data. It then starts a measurement if
     * none exists yet or if the width differs from the last measured one.
     */
    private fun onAttachedReady() {
        if (!isAttachedToWindow) {
            return
        }
        val eyeHidden = iHomePage()?.isEyesHidden() ?: false
        eyesHidden = eyeHidden
        updateEysUi(eyeHidden, true)
        val widthChanged = width > 0 && width != lastMeasuredWidth
        val needMeasure = !heightMeasured || widthChanged
        if (needMeasure && !isMeasuring) {
            requestMeasureHeight()
        }
    }

    /**
     * Posted from renderUserAsset. It re-checks every condition when it runs, because the view may
     * have been measured, resized or detached since the post.
     */
    private fun retryMeasureIfReady() {
        val needsRetry = !heightMeasured && !isMeasuring
        val validWidth = width > 0
        val attached = isAttachedToWindow
        if (attached && needsRetry && validWidth) {
            requestMeasureHeight()
        }
    }

    /**
     * Measures only when the width is known, the view is attached and no measurement is running.
     * If the width is still 0, the listener stays registered and tries again on the next layout
     * pass; after measuring, it unregisters itself.
     */
    private fun onGlobalLayout() {
        val validWidth = width > 0
        val attached = isAttachedToWindow
        if (validWidth && attached && !isMeasuring) {
            isMeasuring = true
            logDebug(
                "HomeUserAssetView.kt",
                "LayoutListener triggered - starting measure",
                mapOf(
                    "width" to width,
                    "isHeightMeasured" to heightMeasured
                )
            )
            measureHeights()
            // Removal is wrapped because the tree observer may no longer be alive; a failure is
            // ignored because the reference is dropped right after.
            layoutListener?.let { listener ->
                try {
                    viewTreeObserver.removeOnGlobalLayoutListener(listener)
                } catch (_: Exception) {
                }
            }
            layoutListener = null
            isMeasuring = false
        }
    }

    /**
     * INVISIBLE keeps the chart's layout space, so only the height change decides how much of the
     * chart is exposed.
     */
    private fun hideTrendLine() {
        trendLineView?.visibility = View.INVISIBLE
    }

    private fun showTrendLine() {
        trendLineView?.visibility = View.VISIBLE
    }

    /**
     * Formats the amount as money, then rounds it to the currency's precision. It returns the mask
     * when eyes are hidden, checked on every call; setFiatCurrency installs it with the currency
     * it is given.
     */
    private fun formatFiatHighLowLabel(currency: String, value: Float): String {
        val raw = TextHelper.formatMoney(value.toString(), currency)
        val precision = CurrencyDigits.AmountPrecision.precisionFor(currency)
        val formatted = DecimalFormatUtils.formatDecimal(raw, precision)
        val label = if (eyesHidden) HIDDEN_STR else formatted
        return label
    }

    /**
     * Same formatting, installed when the chart is inflated, using the currency captured at that
     * moment.
     */
    private fun formatHighLowLabel(asset: String, value: Float): String {
        val raw = TextHelper.formatMoney(value.toString(), asset)
        val precision = CurrencyDigits.AmountPrecision.precisionFor(asset)
        val formatted = DecimalFormatUtils.formatDecimal(raw, precision)
        val label = if (eyesHidden) HIDDEN_STR else formatted
        return label
    }

    /**
     * Tab changes and retries both ask the home page to select the tab they carry.
     */
    private fun onTrendCheckedChanged(tabText: Int) {
        iHomePage()?.selectTab(tabText)
    }


    private fun onTrendRetry(tabText: Int) {
        iHomePage()?.selectTab(tabText)
    }

    /**
     * Path without animation: sets the final height and the arrow rotation at once, and shows or
     * hides the chart immediately.
     */
    private fun applyExpandState(
        targetRotation: Float,
        finalHeight: Int
    ) {
        ViewUtils.setLayoutHeight(binding.root, finalHeight)
        binding.root.requestLayout()
        binding.ivArrow.rotation = targetRotation
        if (expanded) {
            showTrendLine()
        } else {
            hideTrendLine()
        }
    }

    /**
     * Snaps the arrow to its new angle, then animates the height over animDuration. The chart's
     * visibility is set only when the animation ends, reading expanded at that moment, so a toggle
     * during the animation decides the final visibility.
     */
    private fun animateExpandState(
        targetRotation: Float,
        startHeight: Int,
        finalHeight: Int
    ) {
        logDebug(
            "HomeUserAssetView.kt",
            "assetConfigWithAnimation called",
            mapOf(
                "targetRotation" to targetRotation,
                "startHeight" to startHeight,
                "endHeight" to finalHeight,
                "isExpanded" to expanded
            )
        )
        // A zero duration makes the rotation jump to its target, even though it goes through the
        // view property animator.
        binding.ivArrow.animate().rotation(targetRotation).setDuration(0).start()
        val heightAnimator = ValueAnimator.ofInt(startHeight, finalHeight).apply {
            duration = animDuration
        }
        // Every frame writes the interpolated value as the root's layout height and requests a
        // layout.
        heightAnimator.addUpdateListener { onHeightAnimationUpdate(it) }
        heightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                logDebug(
                    "HomeUserAssetView.kt",
                    "Animation ended",
                    mapOf(
                        "isExpanded" to expanded,
                        "finalHeight" to finalHeight
                    )
                )
                if (expanded) {
                    showTrendLine()
                } else {
                    hideTrendLine()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        heightAnimator.start()
    }

    private fun onHeightAnimationUpdate(animator: ValueAnimator) {
        val height = animator.animatedValue as Int
        ViewUtils.setLayoutHeight(binding.root, height)
        binding.root.requestLayout()
    }

    /**
     * Toggles expanded, then picks the start and end heights, using measured values when available
     * and dimensions otherwise. With a default of 120 and a total of 320, expanding goes from 120
     * to 320 and turns the arrow to 180; collapsing goes from 320 back to 120 and turns it to 0.
     */
    fun configAssetShowHide(canAnimate: Boolean = true) {
        val nextExpanded = !expanded
        expanded = nextExpanded
        val targetRotation = if (nextExpanded) 180f else 0f
        val currentDefaultHeight = if (heightMeasured) measuredDefaultHeight else defaultHeight
        val currentTotalHeight = if (heightMeasured) measuredTotalHeight else totalHeight
        logDebug(
            "HomeUserAssetView.kt",
            "configAssetShowHide called",
            mapOf(
                "isExpanded" to expanded,
                "hasAnimation" to canAnimate,
                "isHeightMeasured" to heightMeasured,
                "currentDefaultHeight" to currentDefaultHeight,
                "currentTotalHeight" to currentTotalHeight,
                "fixedDefaultHeight" to defaultHeight,
                "fixedTotalHeight" to totalHeight
            )
        )
        val startHeight = if (expanded) currentDefaultHeight else currentTotalHeight
        val finalHeight = if (expanded) currentTotalHeight else currentDefaultHeight
        // The chart is inflated and reloaded before the height grows, so its data starts loading
        // as the section opens. Collapsing leaves the existing chart as it is.
        if (expanded) {
            val trendView = ensureTrendLineView()
            trendView.reload()
        }
        if (canAnimate) {
            animateExpandState(targetRotation, startHeight, finalHeight)
        } else {
            applyExpandState(targetRotation, finalHeight)
        }
    }

    /**
     * Inflates the view stub once, and later calls return the cached view. Chart data changes
     * trigger an animated re-render, while tab changes and retries go to the home page.
     */
    private fun ensureTrendLineView(): HomeTrendLineView {
        val existing = trendLineView
        if (existing != null) return existing
        val inflated = binding.trendChartViewStub.inflate() as HomeTrendLineView
        inflated.firstSelect()
        inflated.setOnDataChangeListener { reloadUserAsset() }
        inflated.setOnCheckedChangeListener { tabText ->
            onTrendCheckedChanged(tabText)
        }
        inflated.setOnRetryListener { tabText ->
            onTrendRetry(tabText)
        }
        // High/low labels are disabled while amounts are masked; updateEysUi keeps this in sync
        // afterwards.
        inflated.setHighLowEnabled(!eyesHidden)
        val currency = getCurrency()
        // The currency is captured now; setFiatCurrency replaces this formatter when the currency
        // changes.
        inflated.setHighLowLabelFormatter { value, _ ->
            formatHighLowLabel(currency, value)
        }
        trendLineView = inflated
        return inflated
    }

    /**
     * Called when the chart reports new data: requests an animated equity update and re-renders
     * with the home page's current asset data.
     */
    private fun reloadUserAsset() {
        val userAssetData = getUserAssetOverview()
        if (userAssetData != null) {
            setEquityAnimate(true)
            refreshUserAsset(userAssetData)
        }
    }

    /**
     * Maps the asset's trend to the PnL text color; the when covers Up, Down and Flat.
     */
    private fun resolveTrendColor(userAsset: UserAsset): Int {
        val trendType = userAsset.trend
        val resolvedColor = when (trendType) {
            TrendType.Up -> updownUpContentPrimary
            TrendType.Down -> updownDownContentPrimary
            TrendType.Flat -> contentPrimary
        }
        return resolvedColor
    }

    /**
     * Every call bumps renderVersion, masked renders included, which invalidates any pending async
     * equity result.
     */
    private fun renderUserAsset(userAsset: UserAsset) {
        renderVersion++
        val version = renderVersion
        val hiddenState = isEyesHiddenState()
        if (hiddenState) {
            showHiddenValues()
        } else {
            renderEquityAsync(userAsset, version)
        }
        val widthReady = width > 0
        // Data can arrive after the attach-time measurement was skipped; posting a retry lets the
        // measurement happen once the layout has settled.
        val shouldRetryMeasure = widthReady && isAttachedToWindow && !heightMeasured && !isMeasuring
        if (shouldRetryMeasure) {
            post { retryMeasureIfReady() }
        }
    }

    /**
     * Placeholder state before any data: dashes, the neutral color and a visible currency unit.
     */
    private fun showEmptyValues() {
        val dotStr = DOT_STR
        TextAnimator.setText(binding.tvEquityValue, dotStr, false)
        ViewUtils.setTextIfChanged(binding.tvTotalPnLValue, dotStr)
        ViewUtils.setTextIfChanged(binding.tvEquityUnit, getCurrency())
        ViewUtils.setTextColorIfChanged(binding.tvTotalPnLValue, contentPrimary)
        ViewUtils.setVisibilityIfChanged(binding.tvEquityUnitGroup, View.VISIBLE)
    }

    /**
     * Formats equity in a lazy task on the owner's lifecycle scope. The result is applied only if
     * no newer render has happened, the view is still attached and masking is off. Without a
     * lifecycle owner, nothing is updated.
     */
    private fun renderEquityAsync(userAsset: UserAsset, version: Long) {
        val safeBinding = binding
        val lifecycleOwner = ViewTreeLifecycleUtils.findLifecycleOwner(this) ?: return
        val currency = getCurrency()
        // When the chart exists, its getEquityValue is given the asset's equity, and that result
        // is formatted instead.
        val inputValue = trendLineView?.getEquityValue(userAsset.equityValue) ?: userAsset.equityValue
        val scope = LifecycleScopeKt.lifecycleScope(lifecycleOwner)
        val baseJob = TaskRunner.create(scope, start = TaskStart.LAZY) {
            AmountFormatter2.formatAmount(
                amount = inputValue,
                currency = currency
            )
        }
        val job = baseJob.withOnSuccess { equityValue ->
            if (version == renderVersion && isAttachedToWindow && isForegroundState()) {
                // The "--" placeholder is never animated. The text is rewritten when it differs
                // from the current text, or when animating even if it is equal.
                val shouldAnimate = equityAnimate && equityValue != DOT_STR
                val currentText = safeBinding.tvEquityValue.text.toString()
                val hasChanged = currentText != equityValue
                val shouldRefresh = hasChanged || shouldAnimate
                if (shouldRefresh) {
                    TextAnimator.setText(safeBinding.tvEquityValue, equityValue, shouldAnimate)
                }
                ViewUtils.setTextIfChanged(safeBinding.tvTotalPnLValue, userAsset.totalPnl)
                ViewUtils.setTextColorIfChanged(safeBinding.tvTotalPnLValue, resolveTrendColor(userAsset))
                ViewUtils.setTextIfChanged(safeBinding.tvEquityUnit, currency)
                ViewUtils.setVisibilityIfChanged(safeBinding.tvEquityUnitGroup, View.VISIBLE)
                // Clearing the flag after use means the next render updates without animation
                // unless setEquityAnimate(true) is called again.
                if (shouldAnimate) {
                    equityAnimate = false
                }
            }
        }
        job.start()
    }

    /**
     * Masks equity and PnL, hides the currency unit and drops any pending animation request.
     */
    private fun showHiddenValues() {
        val hiddenStr = HIDDEN_STR
        TextAnimator.setText(binding.tvEquityValue, hiddenStr, false)
        ViewUtils.setTextIfChanged(binding.tvTotalPnLValue, hiddenStr)
        ViewUtils.setTextColorIfChanged(binding.tvTotalPnLValue, contentPrimary)
        ViewUtils.setVisibilityIfChanged(binding.tvEquityUnitGroup, View.GONE)
        equityAnimate = false
    }

    /**
     * Replaces any pending listener so that only one is registered; the measuring itself happens
     * in onGlobalLayout on the next layout pass.
     */
    private fun requestMeasureHeight() {
        if (isMeasuring) {
            logDebug("HomeUserAssetView.kt", "requestMeasureHeight skipped - already measuring")
            return
        }
        layoutListener?.let {
            try {
                viewTreeObserver.removeOnGlobalLayoutListener(it)
            } catch (_: Exception) {
            }
        }
        layoutListener = null
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayout()
        }
        layoutListener = listener
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Measures the root with the exact current width and an unspecified height to get its natural
     * collapsed height. It skips the work, clearing isMeasuring, when the width is 0, the view is
     * detached or this width was already measured.
     */
    private fun measureHeights() {
        val canMeasure = width != 0 && isAttachedToWindow
        if (!canMeasure) {
            val reason = if (width == 0) "width is 0" else "not attached"
            logDebug("HomeUserAssetView.kt", "measureHeights skipped - $reason")
            isMeasuring = false
            return
        }
        if (heightMeasured && width == lastMeasuredWidth) {
            logDebug(
                "HomeUserAssetView.kt",
                "measureHeights skipped - already measured with same width",
                mapOf(
                    "width" to width,
                    "lastMeasuredWidth" to lastMeasuredWidth
                )
            )
            isMeasuring = false
            return
        }
        logDebug(
            "HomeUserAssetView.kt",
            "measureHeights started",
            mapOf(
                "rootMeasuredHeight" to binding.root.measuredHeight,
                "rootHeight" to binding.root.height,
                "width" to width
            )
        )
        val parentWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        binding.root.measure(parentWidthSpec, heightSpec)
        measuredDefaultHeight = binding.root.measuredHeight
        // A zero result falls back to the dimension-based collapsed height.
        if (measuredDefaultHeight <= 0) {
            measuredDefaultHeight = defaultHeight
        }
        // The expanded height is derived only when it is unset or not larger than the collapsed
        // height. A default of 150 and a trend of 200 give 350. A total of 350 from an earlier
        // pass is kept if a new width yields a default of 160.
        if (measuredTotalHeight <= 0 || measuredTotalHeight <= measuredDefaultHeight) {
            measuredTotalHeight = measuredDefaultHeight + trendLineHeight
        }
        heightMeasured = true
        lastMeasuredWidth = width
        logDebug(
            "HomeUserAssetView.kt",
            "measureHeights completed",
            mapOf(
                "measuredDefaultHeight" to measuredDefaultHeight,
                "measuredTotalHeight" to measuredTotalHeight,
                "fixedDefaultHeight" to defaultHeight,
                "fixedTotalHeight" to totalHeight,
                "heightDiff" to (measuredDefaultHeight - defaultHeight),
                "totalHeightDiff" to (measuredTotalHeight - totalHeight),
                "lastMeasuredWidth" to lastMeasuredWidth
            )
        )
    }

    /**
     * Defers the readiness work by one post, so it runs after this attach call returns.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logDebug(
            "HomeUserAssetView.kt",
            "onAttachedToWindow called",
            mapOf(
                "isHeightMeasured" to heightMeasured,
                "measuredDefaultHeight" to measuredDefaultHeight,
                "measuredTotalHeight" to measuredTotalHeight,
                "lastMeasuredWidth" to lastMeasuredWidth,
                "currentWidth" to width,
                "isMeasuring" to isMeasuring
            )
        )
        post {
            onAttachedReady()
        }
    }

    /**
     * Drops the pending listener and clears isMeasuring. heightMeasured stays set, so reattaching
     * at the same width does not measure again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logDebug(
            "HomeUserAssetView.kt",
            "onDetachedFromWindow called",
            mapOf(
                "isHeightMeasured" to heightMeasured,
                "hasLayoutListener" to (layoutListener != null),
                "isMeasuring" to isMeasuring
            )
        )
        layoutListener?.let {
            try {
                viewTreeObserver.removeOnGlobalLayoutListener(it)
            } catch (_: Exception) {
            }
            layoutListener = null
        }
        isMeasuring = false
    }

    /**
     * When the block becomes visible, it performs a chart reload that setFiatCurrency deferred;
     * when hidden, it only records the state.
     */
    override fun onVisibleChanged(hidden: Boolean) {
        this.hidden = hidden
        val shouldReload = !hidden && needsReload
        if (shouldReload) {
            trendLineView?.reload()
            needsReload = false
        }
    }

    /**
     * uiState is derived from its own current value, so it keeps whatever updateEysUi last set;
     * rendering then follows that state.
     */
    override fun refreshUserAsset(userAsset: UserAsset) {
        uiState = if (isEyesHiddenState()) UI_STATE_HIDDEN else UI_STATE_FOREGROUND
        renderUserAsset(userAsset)
    }

    override fun reloadChartView() {
        trendLineView?.reload()
    }

    /**
     * The flag is consumed by the next render that animates the equity text.
     */
    override fun setEquityAnimate(animate: Boolean) {
        equityAnimate = animate
    }

    /**
     * Installs a label formatter for the new fiat currency and redraws the chart. The reload runs
     * now only if the section is expanded and the block visible; otherwise it is deferred through
     * needsReload. The unit text reads getCurrency() rather than the argument.
     */
    override fun setFiatCurrency(fiatCurrency: String) {
        trendLineView?.apply {
            setHighLowLabelFormatter { value, _ ->
                formatFiatHighLowLabel(fiatCurrency, value)
            }
            invalidate()
        }
        val shouldReload = expanded && !hidden
        if (shouldReload) {
            trendLineView?.reload()
            needsReload = false
        } else {
            needsReload = true
        }
        ViewUtils.setTextIfChanged(binding.tvEquityUnit, getCurrency())
        ViewUtils.setVisibilityIfChanged(binding.tvEquityUnitGroup, if (isEyesHiddenState()) View.GONE else View.VISIBLE)
    }

    /**
     * Presets expanded to true so that the toggle ends collapsed, without animation.
     */
    fun showCollapsed() {
        expanded = true
        configAssetShowHide(canAnimate = false)
    }

    /**
     * Presets expanded to false so that the toggle ends expanded, which inflates and reloads the
     * chart without animation.
     */
    fun showExpanded() {
        expanded = false
        configAssetShowHide(canAnimate = false)
    }

    override fun updateEysUi(isEyeHidden: Boolean) {
        updateEysUi(isEyeHidden, false)
    }

    /**
     * Updates the masking flag, the eye icon and uiState, re-renders the current data, then
     * enables high/low labels only when amounts are unmasked.
     */
    fun updateEysUi(isEyeHidden: Boolean, isFist: Boolean = false) {
        eyesHidden = isEyeHidden
        binding.ivEyes.setImageResource(if (isEyeHidden) drawable.ic_hide_fill else drawable.ic_show_fill)
        uiState = if (eyesHidden) UI_STATE_HIDDEN else UI_STATE_FOREGROUND
        val userAssetData = getUserAssetOverview()
        if (userAssetData != null) {
            renderUserAsset(userAssetData)
        }
        trendLineView?.setHighLowEnabled(!eyesHidden)
    }

    /**
     * Forwarded to the chart; nothing happens before the chart is inflated.
     */
    override fun handelAccountEquityHistory(resource: ResourceState) {
        trendLineView?.handelAccountEquityHistory(resource)
    }

    /**
     * DOT_STR marks missing data and is never animated; HIDDEN_STR replaces amounts and high/low
     * labels while masked.
     */
    companion object {
        const val TAG = "HomeUserAssetView"
        const val DOT_STR = "--"
        const val HIDDEN_STR = "****"
        const val UI_STATE_FOREGROUND = 0
        const val UI_STATE_HIDDEN = 2
    }
}
