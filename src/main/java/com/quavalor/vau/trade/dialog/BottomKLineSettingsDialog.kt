/*
 * Bottom sheet of K-line chart settings: a row of chart tools, display toggles, order-line
 * toggles, a chart-mode picker, a chart height slider and a one-tap trading switch, all seeded
 * from the shared KLineSettingData and SpManager. Each choice is reported through
 * selectLineListener as an integer code, a selected flag and a flag that marks the tapped row, and
 * the host applies the change. The toggle lists are updated by mapping the adapter's current list
 * into a new one and resubmitting it. Holding the height slider collapses the sheet into a flat
 * pressed look and starts a repeating vibration until release. Host type "CFDS" adds the one-tap
 * and order-line sections; any other host hides them and shows a countdown row instead.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.bean.kchart.KLineSettingData
import com.quavalor.vau.trade.data.enums.OneTapState
import com.quavalor.vau.trade.databinding.DialogBottomKLineSettingsBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R.attr
import com.torrovo.ui.R.color
import com.torrovo.ui.R.dimen
import java.util.Timer
import java.util.TimerTask
import unnamed.BaseDialogBuilder
import unnamed.ChartOption
import unnamed.ColorResolver
import unnamed.DensityUtils
import unnamed.Dimens2
import unnamed.DialogContract
import unnamed.GridSpacingItemDecoration
import unnamed.KLineSettingsHolder
import unnamed.MmkvCaches
import unnamed.SpValues
import unnamed.TradeAnalyticsTracker
import unnamed.TradeTracker
import kotlin.Function3
import unnamed.UserSession
import unnamed.VibrationHelper

/**
 * hostType is compared with "CFDS" in several places to choose sections, and the Builder defaults
 * it to that value.
 */
@SuppressLint("ViewConstructor")
class BottomKLineSettingsDialog(
    context: Context,
    private val hostType: String
) : BottomDialog<DialogBottomKLineSettingsBinding>(context, BindingInflater) {

    /** 持有监听器回调-条件选择项回调 */
    private var selectLineListener: Function3<Int, Boolean, Boolean, Unit>? = null

    /** 持有回调-k线高度调整监听 */
    private var seekBarChangeListener: ((value: Int) -> Unit)? = null

    /** 一键开仓协议点击 */
    private var oneTapDisclaimerListener: (() -> Unit)? = null

    /** 一键开仓Guide */
    private var oneTapGuideListener: (() -> Unit)? = null

    /** 一键下单开关状态变化 */
    private var oneTapSwitchListener: ((Boolean) -> Unit)? = null

    /**
     * Two-span spacing shared by the display, order and chart-mode lists; the three-column tool
     * list builds its own decoration with the same spacings.
     */
    private val itemDecoration = GridSpacingItemDecoration(
        spanCount = 2,
        totalSpacing = DensityUtils.dimenToPx(dimen.dimensions_spacing_inset_sm),
        verticalSpacing = DensityUtils.dimenToPx(dimen.dimensions_spacing_inset_md),
        includeEdge = false
    )

    /** 震动定时器 */
    private var refreshTimer: Timer? = null
    /**
     * Timer tasks run on a background thread, so each vibration is posted back to the main thread
     * through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read once in setContentView from the chart_setting_vibrate cache entry, default true; when
     * false the vibration timer is neither started nor stopped.
     */
    private var vibrateEnabled = true

    /** 用户数据缓存 */
    private val userData by lazy { loadUserSettings() }

    /**
     * The base content setup runs first so mContentBinding exists. The vibrate flag is then read
     * before initView wires the slider, whose touch handler depends on it.
     */
    override fun setContentView() {
        super.setContentView()
        SpValues.ensureInitialized()
        vibrateEnabled = MmkvCaches.read("chart_setting_vibrate", true)
        initView()
    }

    private fun initView() {
        val binding = mContentBinding

        initOneTapView()

        // Three fixed tool entries, all built unselected; this list is never toggled locally, so
        // clicks forward each item's own state.
        val chartSettingIndicatorList = listOf(
            ChartOption.GuideIndicator(
                context.getString(string.guide),
                isSelected = false,
                drawable.ic_guide,
                true
            ),
            ChartOption.SettingIndicator(
                context.getString(string.indicator),
                isSelected = false,
                drawable.ic_chart_setting_indicator,
                true
            ),
            ChartOption.SettingMore(
                context.getString(string.more),
                isSelected = false,
                drawable.ic_settings_line_sa_market,
                true
            )
        )

        // numColumns = 3 is paired with a three-span decoration so the spacing matches the
        // three-column grid.
        binding.rvChartSetting.submitList(
            chartSettingIndicatorList,
            numColumns = 3,
            itemDecoration = GridSpacingItemDecoration(
                spanCount = 3,
                totalSpacing = DensityUtils.dimenToPx(dimen.dimensions_spacing_inset_sm),
                verticalSpacing = DensityUtils.dimenToPx(dimen.dimensions_spacing_inset_md),
                includeEdge = false
            )
        )
        binding.rvChartSetting.setOnItemClickListener { data ->
            onChartSettingSelected(data)
        }

        initChartDisplayList()
        initOrderDisplayView()

        // chartModeList is a getter, so this builds a fresh mode list.
        binding.rvChartMode.submitList(chartModeList, itemDecoration = itemDecoration)
        binding.rvChartMode.setOnItemClickListener { data ->
            onChartModeSelected(data)
        }

        // isInitOK gates the value listener. Only changes made between ACTION_DOWN and
        // ACTION_UP/CANCEL are saved and forwarded, so setting the stored height on the next line
        // does not write it back or call the host.
        var isInitOK = false
        binding.auSliderHeight.run {
            setCurrentValue(SpManager.getKlineSettingChartHeight())
            setOnValueChangeListener { value ->
                if (isInitOK) {
                    SpManager.saveKlineSettingChartHeight(value)
                    seekBarChangeListener?.invoke(value)
                }
            }
            setOnTouchListener { _, event ->
                when (event.action) {
                    // Press: start vibration, switch to the pressed look, then report code 13 with
                    // both flags true.
                    MotionEvent.ACTION_DOWN -> {
                        isInitOK = true
                        startRefreshTimer()
                        applyPressedState()
                        setViewLine(false)
                        setBackgroundColor(ColorResolver.getAttrColor(context, attr.baseBg))
                        val f = selectLineListener
                        if (f != null) {
                            f.invoke(13, true, true)
                        }
                    }

                    // Release or cancel restores the normal look, and no code is reported here, so
                    // the host hears about the slider only at press.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isInitOK = false
                        stopRefreshTimer()
                        applyNormalState()
                        setViewLine(true)
                        setBackgroundResource(drawable.shape_other_float_panel_t16)
                    }
                }
                // Returning false leaves the event unconsumed, so the slider still handles the
                // drag itself.
                false
            }
        }
    }

    /**
     * Guide maps to code 10, indicator to 8 and more to 9, and only the guide entry also dismisses
     * the sheet.
     */
    private fun onChartSettingSelected(data: ChartOption) {
        when (data) {
            is ChartOption.GuideIndicator -> {
                selectLineListener?.invoke(10, false, true)
                dismiss()
            }

            is ChartOption.SettingIndicator -> {
                selectLineListener?.invoke(8, data.isSelected, true)
            }

            is ChartOption.SettingMore -> {
                selectLineListener?.invoke(9, data.isSelected, true)
            }

            else -> {}
        }

    }

    /**
     * Receives the item as returned by toggleDisplayItem, so isSelected is the state after the
     * tap. Codes: ask 0, bid 1, countdown 5, inverted view 6, coordinate type 7.
     */
    private fun onChartDisplaySelected(item: ChartOption) {
        when (item) {
            is ChartOption.AskPriceLine -> {
                selectLineListener?.invoke(0, item.isSelected, true)
            }

            is ChartOption.BidPriceLine -> {
                selectLineListener?.invoke(1, item.isSelected, true)
            }

            is ChartOption.Countdown -> {
                selectLineListener?.invoke(5, item.isSelected, true)
            }

            is ChartOption.InvertedView -> {
                selectLineListener?.invoke(6, item.isSelected, true)
            }

            is ChartOption.CoordinateType -> {
                selectLineListener?.invoke(7, item.isSelected, true)
            }

            else -> {

            }
        }
    }

    /**
     * CFDS gets ask and bid rows and other hosts get a countdown row; both then add coordinate
     * type and inverted view, giving four rows for CFDS and three otherwise.
     */
    private fun initChartDisplayList() {

        // 初始化rv
        val chartDisplayList = mutableListOf<ChartOption>()
        val coordinateType = userData.coordinateType
        val isInvertView = userData.invertedViewDisplay
        if (hostType == "CFDS") {
            val isDisplayAskPrice = userData.askLineDisplay
            val isDisplayBidPrice = userData.bidLineDisplay
            chartDisplayList.add(
                ChartOption.AskPriceLine(
                    context.getString(string.ask_price_line), isDisplayAskPrice
                )
            )
            chartDisplayList.add(
                ChartOption.BidPriceLine(
                    context.getString(string.old_bid_price_line), isDisplayBidPrice
                )
            )
        } else {
            val isDisplayCountdown = userData.countdownDisplay
            chartDisplayList.add(
                ChartOption.Countdown(context.getString(string.countdown), isDisplayCountdown)
            )
        }
        // The subtitle shows the current coordinate type's label; a type missing from
        // coordinateTypeMap falls back to the linear label.
        chartDisplayList.add(
            ChartOption.CoordinateType(
                context.getString(string.old_coordinate_type),
                isDisplayCoordinate = true,
                subTitle = context.getString(
                    Dimens2.coordinateTypeMap[coordinateType]
                        ?: string.linear
                ),
                isShowSubTitle = true,
                subTitleSize = context.resources.getDimension(dimen.typography_size_control_2xs),
                subTitleColor = ColorResolver.getAttrColor(context, attr.contentTertiary)
            )
        )
        chartDisplayList.add(
            ChartOption.InvertedView(
                context.getString(string.inverted_view), isInvertView
            )
        )

        mContentBinding.rvChartDisplay.submitList(
            chartDisplayList,
            itemDecoration = itemDecoration
        )

        mContentBinding.rvChartDisplay.setOnItemClickListener { item ->
            val newSelected = toggleDisplayItem(item)
            onChartDisplaySelected(newSelected)
        }
    }

    /**
     * Finds rows by title, puts target.toggleSelected() in place of the match and resubmits the
     * list. The returned item is what gets reported. For example, tapping inverted view while it
     * is off reports code 6 with true.
     */
    private fun toggleDisplayItem(target: ChartOption): ChartOption {
        val oldList = mContentBinding.rvChartDisplay.getCurrentList()
        val updated = target.toggleSelected()

        val newList = oldList.map { item ->
            if (item.title == target.title) updated else item
        }

        mContentBinding.rvChartDisplay.submitList(
            newList
        )

        return updated
    }

    /** 更新切换显示 */
    fun updateChartDisplayCoordinateTypeItem(selectTitle: String) {
        // This edits the existing item's subTitle in place and refreshes that single row, instead
        // of resubmitting a new list as the toggles do. If no coordinate row exists, nothing
        // happens.
        val oldList = mContentBinding.rvChartDisplay.getCurrentList()
        val index = oldList.indexOfFirst { it is ChartOption.CoordinateType }
        if (index != -1) {
            val config = oldList.getOrNull(index)
            if (config != null) {
                config.subTitle = selectTitle
                mContentBinding.rvChartDisplay.notifyItemChanged(index)
            }
        }
    }

    /** 是否开启一键开仓 */
    fun setOneTapSwitchState(enable: Boolean) {
        // Sets only the checked state; the disclaimer visibility is not recomputed here.
        mContentBinding.sbOneTap.isChecked = enable
    }

    /** 初始化一键开仓相关 */
    private fun initOneTapView() {
        // One-tap controls exist only for CFDS; other hosts hide the group and the disclaimer
        // once, and updateOneTapVisibility keeps them hidden.
        if (hostType == "CFDS") {
            mContentBinding.tvOneTap.setOnClickListener {
                oneTapGuideListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // 一键交易开关显示及提示文案显示（一键交易开关的状态不等于标准模式时进行展示）
            val oneTapState = SpManager.getOneTapOrderSwitch()
            val title = context.getString(string.old_disclaimer)
            mContentBinding.tvOneTapDisclaimer.text =
                context.getString(string.enable_minus_agree_to_x, title)
            // The disclaimer title inside the sentence gets the brand color and a click action
            // that calls oneTapDisclaimerListener.
            mContentBinding.tvOneTapDisclaimer.set(
                title,
                ContextCompat.getColor(context, color.brand_content),
                false
            ) {
                oneTapDisclaimerListener?.invoke()
            }
            // Any stored state other than STANDARD counts as switched on.
            val isSwitchOpen = oneTapState != OneTapState.STANDARD.value
            // Called with no argument, so the disclaimer visibility comes from the stored
            // SpManager state.
            updateOneTapVisibility()
            mContentBinding.sbOneTap.isChecked = isSwitchOpen
            mContentBinding.sbOneTap.setOnClickListener {
                // Restricted users only get the click tracked: no visibility change and no
                // listener call.
                if (UserSession.isRestricted()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // The new state is taken as the opposite of isChecked at click time. It drives the
                // disclaimer visibility and the listener; this handler does not set the switch
                // itself.
                val newState = !mContentBinding.sbOneTap.isChecked
                updateOneTapVisibility(newState)
                oneTapSwitchListener?.invoke(newState)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            mContentBinding.oneTapGroup.visibility = View.GONE
            mContentBinding.tvOneTapDisclaimer.visibility = View.GONE
        }
    }

    private fun initOrderDisplayView() {
        // The order-line section exists only for CFDS.
        if (hostType == "CFDS") {
            mContentBinding.tvOrderDisplayTitle.visibility = View.VISIBLE
            mContentBinding.rvOrderDisplay.visibility = View.VISIBLE
            mContentBinding.rvOrderDisplay.submitList(
                getOrderDisplayList(),
                itemDecoration = itemDecoration
            )
            // Toggling can change other rows too, so the whole resulting list is dispatched, not
            // only the tapped item.
            mContentBinding.rvOrderDisplay.setOnItemClickListener { item ->
                val updatedList = updateOrderDisplayList(item)
                dispatchOrderLineChange(item, updatedList)
            }
        } else {
            mContentBinding.tvOrderDisplayTitle.visibility = View.GONE
            mContentBinding.rvOrderDisplay.visibility = View.GONE
        }
    }

    private fun getOrderDisplayList(): List<ChartOption> {
        val isOpenOrderDesplay = userData.positionLineDisplay
        val isTPOrderDesplay = userData.tpLineDisplay
        val isSLOrderDesplay = userData.slLineDisplay
        return listOf(
            ChartOption.OpenPositionLine(
                context.getString(string.open_position_line), isOpenOrderDesplay
            ),
            ChartOption.TakeProfitLine(
                context.getString(string.old_take_profit_line), isTPOrderDesplay
            ),
            ChartOption.StopLossLine(
                context.getString(string.stop_loss_line), isSLOrderDesplay
            )
        )
    }

    /**
     * Toggles the tapped row by title, then keeps take-profit and stop-loss lines tied to the open
     * position line. target is the item from before the tap.
     */
    private fun updateOrderDisplayList(target: ChartOption): MutableList<ChartOption> {
        val oldList = mContentBinding.rvOrderDisplay.getCurrentList()
        val newList = oldList.map { item ->
            if (item.title == target.title)
                item.toggleSelected()
            else
                item
        }.toMutableList()
        // The open line was on and is now off, so take-profit and stop-loss are forced off as
        // well. Example: open on, TP on, SL off becomes all three off.
        val result = if (target is ChartOption.OpenPositionLine && target.isSelected) {
            newList.map { item ->
                when (item) {
                    is ChartOption.TakeProfitLine -> item.copy(isSelected = false)
                    is ChartOption.StopLossLine -> item.copy(isSelected = false)
                    else -> item
                }
            }.toMutableList()
        } else if ((target is ChartOption.TakeProfitLine ||
                    target is ChartOption.StopLossLine) && !target.isSelected
        ) {
            // TP or SL was off and is now on, so the open line is forced on. Example: tapping SL
            // while open is off turns both on.
            newList.map { item ->
                if (item is ChartOption.OpenPositionLine) {
                    item.copy(isSelected = true)
                } else {
                    item
                }
            }.toMutableList()
        } else {
            newList
        }
        mContentBinding.rvOrderDisplay.submitList(result)
        return result
    }

    /**
     * Reports all three rows every time (codes 2 open, 3 take profit, 4 stop loss), because the
     * tap may have changed rows other than the tapped one. The third flag is true only for the
     * tapped row's type.
     */
    private fun dispatchOrderLineChange(target: ChartOption, list: List<ChartOption>) {
        list.forEach { item ->
            when (item) {
                is ChartOption.OpenPositionLine -> {
                    selectLineListener?.invoke(
                        2,
                        item.isSelected,
                        target is ChartOption.OpenPositionLine
                    )
                }

                is ChartOption.TakeProfitLine -> {
                    selectLineListener?.invoke(
                        3,
                        item.isSelected,
                        target is ChartOption.TakeProfitLine
                    )
                }

                is ChartOption.StopLossLine -> {
                    selectLineListener?.invoke(
                        4,
                        item.isSelected,
                        target is ChartOption.StopLossLine
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Matches on the display title: the localized basic-version label gives code 11, the literal
     * "Trading View" gives code 12, and any other title does nothing. These titles must stay equal
     * to the ones built in onChartModeList. The list's own selection is not changed here.
     */
    private fun onChartModeSelected(item: ChartOption) {
        when (item.title.toString()) {
            context.getString(string.basic_version) -> {
                TradeTracker.trackPerpetualKlineChartModeClick(basic = "Basicversion")
                selectLineListener?.invoke(
                    11,
                    true,
                    true
                )
            }

            "Trading View" -> {
                TradeTracker.trackPerpetualKlineChartModeClick(basic = "TradingView")
                selectLineListener?.invoke(
                    12,
                    true,
                    true
                )
            }
        }
    }

    //吸顶布局-状态控制
    private fun applyPressedState() {
        //阴影背景隐藏
        shadowBgAnimator.apply {
            a()
            g = ContextCompat.getColor(activity, com.quavalor.vau.common.R.color.transparent)
            i = ContextCompat.getColor(activity, com.quavalor.vau.common.R.color.transparent)
            b()
        }

        // While pressed, the root takes the plain base background, the same one the slider sets on
        // itself.
        rootBinding.root.setBackgroundColor(ColorResolver.getAttrColor(context, attr.baseBg))
        // The other sections are hidden while pressed. The order section is hidden for every host,
        // and applyNormalState shows it again only for CFDS.
        mContentBinding.groupOther.visibility = View.GONE
        mContentBinding.tvOrderDisplayTitle.visibility = View.GONE
        mContentBinding.rvOrderDisplay.visibility = View.GONE
        // max = false hides the one-tap group and false hides the disclaimer; both take effect
        // only for CFDS.
        updateOneTapVisibility(false, max = false)
    }

    /**
     * Reverses applyPressedState: the shadow color returns, the panel background comes back and
     * hidden sections reappear.
     */
    private fun applyNormalState() {
        //阴影背景显示
        shadowBgAnimator.apply {
            a()
            g =
                ContextCompat.getColor(activity, com.quavalor.vau.common.R.color.transparent)
            i = shadowBgColor
            b()
        }
        rootBinding.root.setBackgroundResource(drawable.shape_other_float_panel_t16)
        mContentBinding.groupOther.visibility = View.VISIBLE
        if (hostType == "CFDS") {
            mContentBinding.tvOrderDisplayTitle.visibility = View.VISIBLE
            mContentBinding.rvOrderDisplay.visibility = View.VISIBLE
        }
        // No isOpenOneTap is passed, so the disclaimer visibility is read again from the stored
        // SpManager state, not from the switch.
        updateOneTapVisibility(max = true)
    }

    /**
     * 更新一键操作栏状态
     * @param isOpenOneTap 一键开仓开关
     */
    private fun updateOneTapVisibility(isOpenOneTap: Boolean? = null, max: Boolean = true) {
        // The early return keeps non-CFDS hosts' one-tap views hidden through every press and
        // release.
        if (hostType != "CFDS") return
        // An explicit value, such as the pending switch state on click, takes precedence over the
        // stored state.
        if (isOpenOneTap != null) {
            mContentBinding.tvOneTapDisclaimer.visibility =
                if (isOpenOneTap) View.VISIBLE else View.GONE
        } else {
            val oneTapState = SpManager.getOneTapOrderSwitch()
            val isSwitchOpen = oneTapState != OneTapState.STANDARD.value
            mContentBinding.tvOneTapDisclaimer.visibility =
                if (isSwitchOpen) View.VISIBLE else View.GONE
        }
        // max controls only the one-tap group; the disclaimer is handled above.
        mContentBinding.oneTapGroup.visibility = if (max) View.VISIBLE else View.GONE
    }

    private fun startRefreshTimer() {
        if (!vibrateEnabled) return
        // Stops any running timer first, so a repeated press never leaves two timers running.
        stopRefreshTimer()
        refreshTimer = Timer().apply {
            // Starts at 0 ms and repeats every 200 ms, each run passing 50 to vibrate. Holding for
            // one second gives runs at 0, 200, 400, 600 and 800 ms.
            schedule(object : TimerTask() {
                override fun run() {
                    mainHandler.post {
                        VibrationHelper.vibrate(context, 50)
                    }
                }
            }, 0, 200) // 延迟0ms开始，每隔200ms执行一次
        }
    }

    private fun stopRefreshTimer() {
        // Uses the same guard as startRefreshTimer; with vibration disabled, no timer was ever
        // created.
        if (!vibrateEnabled) return
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Reports the saved chart height on each dismissal and stops the timer in case the sheet
     * closes while the slider is held.
     */
    override fun onDismiss() {
        super.onDismiss()
        TradeAnalyticsTracker.trackChartHeight(
            SpManager.getKlineSettingChartHeight().toString()
        )
        stopRefreshTimer()
    }

    /**
     * The basic-version entry starts selected and the Trading View entry does not; these titles
     * are what onChartModeSelected matches on.
     */
    private fun onChartModeList(): MutableList<ChartOption> {
        val chartModeList = mutableListOf<ChartOption>()
        chartModeList.add(
            ChartOption.ChartModeLite(
                context.getString(string.basic_version), true, null, false
            )
        )
        chartModeList.add(
            ChartOption.ChartModePro(
                "Trading View", false, null, false, false
            )
        )
        return chartModeList
    }


    fun setOnSeekBarChangeListener(listener: (value: Int) -> Unit) {
        seekBarChangeListener = listener
    }

    /**
     * Codes passed as the first argument: 0 ask, 1 bid, 2 open position, 3 take profit, 4 stop
     * loss, 5 countdown, 6 inverted view, 7 coordinate type, 8 indicator, 9 more, 10 guide, 11
     * basic version, 12 Trading View, 13 slider pressed.
     */
    fun onSelectLineListener(listener: Function3<Int, Boolean, Boolean, Unit>?) {
        selectLineListener = listener
    }

    fun oneTapDisclaimerClick(listener: (() -> Unit)?) {
        oneTapDisclaimerListener = listener
    }

    fun oneTapGuideClick(listener: (() -> Unit)?) {
        oneTapGuideListener = listener
    }

    fun oneTapSwitchClick(listener: ((Boolean) -> Unit)?) {
        oneTapSwitchListener = listener
    }

    /**
     * Rebuilds the list on each read; initView reads it once.
     */
    private val chartModeList: MutableList<ChartOption>
        get() = onChartModeList()

    companion object {
        // Reuses KLineSettingsHolder.settings when it is set; otherwise it stores a fresh default
        // there, so later dialogs share the same instance.
        private fun loadUserSettings(): KLineSettingData =
            KLineSettingsHolder.settings
                ?: KLineSettingData.createDefault().also {
                    KLineSettingsHolder.settings = it
                }
    }

    /**
     * hostType defaults to "CFDS" unless setHostType is called before the dialog is created.
     */
    class Builder(
        activity: Activity
    ) : BaseDialogBuilder(activity) {
        private var hostType = "CFDS"
        fun setHostType(hostType: String) = apply {
            this.hostType = hostType
        }

        /**
         * The context parameter is unused; the dialog is built from the builder's activity.
         */
        override fun createDialog(context: Context): DialogContract =
            BottomKLineSettingsDialog(activity, hostType)

        /**
         * Casts the result of create() to this dialog type; createDialog above produces that
         * instance.
         */
        fun build(): BottomKLineSettingsDialog =
            create() as BottomKLineSettingsDialog
    }
}
