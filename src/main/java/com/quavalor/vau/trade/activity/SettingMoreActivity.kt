/*
 * Shows the chart's extra settings and keeps each row in sync with values stored in SpValues.
 * Every read or write is preceded by MmkvCaches.ensureInitialized(). Each change is written back
 * under the same key. Most changes then emit ChartRefreshTask on EventBus so chart views can
 * redraw. The three summary frames carry tags 6, 7 and 8, and only the frame matching the stored
 * value gets the highlighted border. Chart style and color style are picked in bottom list
 * dialogs, and their two-column adapters are built lazily once and then reused each time a dialog
 * opens.
 */
package com.quavalor.vau.trade.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.databinding.ActivitySettingMoreBinding
import com.quavalor.vau.trade.databinding.IncludeSettingColorBinding
import com.quavalor.vau.trade.databinding.IncludeSettingNormalBinding
import com.quavalor.vau.trade.databinding.IncludeSettingSwitchBinding
import com.torrovo.ui.R.dimen

import org.json.JSONObject

import unnamed.ChartRefreshTask
import unnamed.ChartStyleAdapter
import unnamed.ChartStyleResolver
import unnamed.ColorStyleAdapter
import unnamed.DensityUtils
import unnamed.EventBus
import unnamed.GridSpacingItemDecoration
import unnamed.MmkvCaches
import unnamed.SensorsTracker
import unnamed.SpValues
import unnamed.TradeAnalyticsTracker
import unnamed.setOnItemClick
import unnamed.setVisibleOrInvisible

/**
 * The class-level suppression covers the notifyDataSetChanged calls made inside the adapter click
 * handlers.
 */
@SuppressLint("NotifyDataSetChanged")
class SettingMoreActivity : BaseMvvmBindingActivity<ActivitySettingMoreBinding>() {
    /**
     * One decoration instance is shared by both dialogs; its 2 columns match the spanCount of 2 in
     * each GridLayoutManager, and includeEdge = false leaves no spacing on the outer edges.
     */
    private val spacingDecoration = GridSpacingItemDecoration(
        2,
        DensityUtils.getDimenPx(dimen.dimensions_spacing_inset_md),
        DensityUtils.getDimenPx(dimen.dimensions_spacing_inset_md),
        includeEdge = false
    )
    /**
     * Set to 1 when the chart style dialog opens and to 2 when the color style dialog opens.
     */
    private var styleType = 0
    /**
     * Built on the first dialog open and kept for later opens, so the item list is loaded from
     * ChartStyleResolver only once.
     */
    private val colorStyleAdapter by lazy {
        createColorStyleAdapter()
    }
    private val chartStyleAdapter by lazy {
        createChartStyleAdapter()
    }
    /**
     * Lazy because it reads mBinding; the first access, through highlightTagView in initView, is
     * also what assigns the tags 6, 7 and 8.
     */
    private val tagViews by lazy {
        createTagViews()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        // Each frame passes its own tag value, so a click stores the same number that
        // highlightTagView later compares against.
        mBinding.flTopLayer.setOnClickListener {
            applyKlineAbstract(6)
        }
        mBinding.flFloatingPanel.setOnClickListener {
            applyKlineAbstract(7)
        }
        mBinding.flNone.setOnClickListener {
            applyKlineAbstract(8)
        }
        mBinding.tvInteractionTips.setOnClickListener {
            showInteractionDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.includeChartStyle.apply bind@{
            tvTitle.text = getString(string.chart_style)
            // Fills the detail text from the stored style before the row becomes clickable.
            updateChartStyleDetail()
            root.setOnClickListener {
                styleType = 1
                showChartStyleDialog()
                TradeAnalyticsTracker.trackMoreSettings("chart style")
            }
        }
        mBinding.includeColorStyle.apply bind@{
            tvTitle.text = getString(string.style)
            updateColorStyleSelection()
            root.setOnClickListener {
                styleType = 2
                showColorStyleDialog()
                TradeAnalyticsTracker.trackMoreSettings("style setting")
            }
        }

        MmkvCaches.ensureInitialized()
        // When nothing is stored, 7 is the default, so flFloatingPanel starts highlighted.
        highlightTagView(SpValues.getValue("chart_setting_kline_abstract", 7) as Int)
        mBinding.includeDisplay.apply bind@{
            MmkvCaches.ensureInitialized()
            val isDisplayOn = SpValues.getValue("chart_setting_keep_screen_on", false) as Boolean
            tvTitle.text = getString(string.always_display)
            // Logs the current state each time the screen opens, not only when the switch changes.
            TradeAnalyticsTracker.trackMoreSettings(if (isDisplayOn) "always dispaly_on" else "always dispaly_off")

            // The state is set before the listener is attached, so restoring the saved value does
            // not go through the write-back below.
            switchBtn.setChecked(isDisplayOn)
            switchBtn.setOnCheckedChangeListener {
                MmkvCaches.ensureInitialized()
                // Unlike the other two switches, this one stores the value without emitting a
                // chart refresh.
                SpValues.putValue("chart_setting_keep_screen_on", it)
            }
        }
        mBinding.includeDoubleFull.apply bind@{
            TradeAnalyticsTracker.trackMoreSettings("Double top for full screen")
            tvTitle.text = getString(string.double_tap_for_full_screen)
            MmkvCaches.ensureInitialized()
            // Defaults to true when the key has never been written.
            val isDoubleFull = SpValues.getValue("double_tap_full_screen", true) as Boolean
            switchBtn.setChecked(isDoubleFull)
            switchBtn.setOnCheckedChangeListener {
                MmkvCaches.ensureInitialized()
                SpValues.putValue("double_tap_full_screen", it)
                refreshChart()
            }
        }
        mBinding.includeFeedback.apply bind@{
            TradeAnalyticsTracker.trackMoreSettings("vibration feedback")
            tvTitle.text = getString(string.vibration_feedback)
            MmkvCaches.ensureInitialized()
            // Also defaults to true when unset.
            val isVibrate = SpValues.getValue("chart_setting_vibrate", true) as Boolean
            switchBtn.setChecked(isVibrate)
            switchBtn.setOnCheckedChangeListener {
                MmkvCaches.ensureInitialized()
                SpValues.putValue("chart_setting_vibrate", it)
                refreshChart()
            }
        }
    }

    private fun refreshChart() {
        EventBus.tryEmit(ChartRefreshTask)
    }

    /**
     * 应用K线摘要类型
     */
    private fun applyKlineAbstract(tag: Int) {
        // Every summary choice is logged under the same "crosshair" label, whatever the tag.
        TradeAnalyticsTracker.trackMoreSettings("crosshair")
        // The border is updated first, then the value is persisted, and only then are charts told
        // to refresh, so listeners read the new value.
        highlightTagView(tag)

        MmkvCaches.ensureInitialized()
        SpValues.putValue("chart_setting_kline_abstract", tag)
        refreshChart()

    }

    private fun updateChartStyleDetail() {
        val tv_detail = mBinding.includeChartStyle.detail

        MmkvCaches.ensureInitialized()
        // The stored style defaults to 1 when unset, and ChartStyleResolver turns the number into
        // the label shown.
        tv_detail.setText(
            ChartStyleResolver.getChartStyleName(
                this,
                SpValues.getValue("chart_setting_kline_style", 1) as Int
            )
        )
    }

    private fun updateColorStyleSelection() {
        MmkvCaches.ensureInitialized()
        // Defaults to 4 when unset.
        val color = SpValues.getValue("chart_setting_style", 4) as Int

        // Example: a stored 5 hides colorGreen and shows colorBlue; any value other than 4 or 5
        // hides both.
        setVisibleOrInvisible(mBinding.includeColorStyle.colorGreen, (4 == color), false)
        setVisibleOrInvisible(mBinding.includeColorStyle.colorBlue, (5 == color), false)
    }

    private fun showInteractionDialog() {
        BottomContentDialog.Builder(this)
            .setTitleText(getString(string.interaction))
            .setContent6(getString(string.applicable_to_the_basic_version))
            .create()
            .showDialog()
    }

    /**
     * Scrolling is disabled in both directions so the two-column grid is laid out in full inside
     * the sheet.
     */
    private fun showChartStyleDialog() {
        BottomListDialog.Builder(this)
            .setTitle(getString(string.chart_style))
            .setTopMargin(20)
            .setHorizontalMargin(20)
            .setLayoutManager(object : GridLayoutManager(this@SettingMoreActivity, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            })
            .setItemDecoration(spacingDecoration)
            .setAdapter(getChartStyleAdapter())
            .create()
            .show()
    }

    /**
     * Set up the same way as the chart style dialog, with the same spacing and a non-scrolling
     * two-column grid, but it is backed by the color adapter.
     */
    private fun showColorStyleDialog() {
        BottomListDialog.Builder(this)
            .setTitle(getString(string.style))
            .setTopMargin(20)
            .setHorizontalMargin(20)
            .setLayoutManager(object : GridLayoutManager(this@SettingMoreActivity, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            })
            .setItemDecoration(spacingDecoration)
            .setAdapter(getColorStyleAdapter())
            .create()
            .show()
    }

    private fun getColorStyleAdapter(): ColorStyleAdapter {
        return colorStyleAdapter
    }

    private fun createColorStyleAdapter(): ColorStyleAdapter {
        return ColorStyleAdapter().apply {
            // Each item is a pair whose second value is what gets stored; after saving, the row
            // text is refreshed, charts are notified and every row is rebound.
            setOnItemClick { adapter, _, position ->
                val checkItem = getItem(position)

                run {
                    MmkvCaches.ensureInitialized()
                    SpValues.putValue("chart_setting_style", checkItem.second)
                    updateColorStyleSelection()
                    refreshChart()
                    notifyDataSetChanged()
                }
            }
            this.setList(ChartStyleResolver.getColorStyleList(this@SettingMoreActivity))
        }
    }

    private fun getChartStyleAdapter(): ChartStyleAdapter {
        return chartStyleAdapter
    }

    private fun createChartStyleAdapter(): ChartStyleAdapter {
        return ChartStyleAdapter().apply {
            // The analytics event is sent before the new style is persisted, using the raw stored
            // number.
            setOnItemClick { adapter, _, position ->
                val checkItem = getItem(position)
                run {
                    reportChartStyleSwitch(checkItem.second)
                    MmkvCaches.ensureInitialized()
                    SpValues.putValue("chart_setting_kline_style", checkItem.second)
                    updateChartStyleDetail()
                    refreshChart()
                    notifyDataSetChanged()
                }
            }
            this.setList(ChartStyleResolver.getChartStyleList(this@SettingMoreActivity))
        }
    }

    /**
     * Maps the stored style number to an analytics label. Example: 0 gives "All hollow", 4 gives
     * "OHLC chart", and 1 or any unlisted number falls to "All solid".
     */
    fun reportChartStyleSwitch(themeNameType: Int) {
        SensorsTracker.trackWithProperties(
            "CandlestickchartPage_Chart_Style_Switch",
            JSONObject().apply {
                put(
                    "theme_name", when (themeNameType) {
                        0 -> "All hollow"
                        2 -> "Up hollow"
                        3 -> "Down hollow"
                        4 -> "OHLC chart"
                        else -> "All solid"
                    }
                )
            },
        )

    }

    // Each view's tag holds the kline abstract type it selects.
    private fun createTagViews(): List<ViewGroup> {
        // Writing the tags here ties each frame to the value passed by its click listener.
        return listOf(mBinding.flTopLayer.apply {
            tag = 6
        }, mBinding.flFloatingPanel.apply {
            tag = 7
        }, mBinding.flNone.apply {
            tag = 8
        })
    }

    private fun getTagViews(): List<ViewGroup> {
        return tagViews
    }

    private fun highlightTagView(tag: Int) {
        getTagViews().forEach {
            // The view tag is a boxed Any?, so == compares it by equals with the Int argument; for
            // tag 8, only flNone gets the content_primary border and the other two get
            // border_primary.
            if (it.tag == tag) {
                it.setBackgroundResource(drawable.shape_border1_content_primary_r16)
            } else {
                it.setBackgroundResource(drawable.shape_border1_border_primary_r16)
            }
        }
    }

    /**
     * These overloads just run the block on the binding and return it, giving the same result as
     * the standard apply.
     */
    private fun IncludeSettingNormalBinding.apply(config: IncludeSettingNormalBinding.() -> Unit): IncludeSettingNormalBinding =
        also(config)

    private fun IncludeSettingSwitchBinding.apply(config: IncludeSettingSwitchBinding.() -> Unit): IncludeSettingSwitchBinding =
        also(config)

    private fun IncludeSettingColorBinding.apply(config: IncludeSettingColorBinding.() -> Unit): IncludeSettingColorBinding =
        also(config)

    companion object Launcher {
        // Starts the screen with a plain explicit intent and no extras, since all state is read
        // from SpValues.
        fun start(mActivity: Activity) {
            mActivity.startActivity(Intent(mActivity, SettingMoreActivity::class.java))
        }
    }
}
