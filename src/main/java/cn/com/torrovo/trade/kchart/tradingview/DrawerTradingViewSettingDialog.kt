/*
 * Shows a side drawer where the user edits chart settings: on/off switches for price and order
 * lines, and a main-chart and sub-chart indicator with their numeric parameters. S() fills `data`
 * from SettingCache or from defaults, writes it into the views and only then attaches listeners,
 * so later user edits go straight into the ListItem objects inside `data`. currentMainIndex and
 * currentSubIndex decide which indicator's ListItems the three parameter rows read and write,
 * through getMainFields and getSubFields. The Line, Main and Sub panels behave as an accordion
 * driven by currentExpandedLayoutType, with at most one open at a time. j() tells the optional
 * bridge that settings were applied.
 */
package cn.com.torrovo.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import cn.com.torrovo.R
import cn.com.torrovo.common.view.popup.bean.ListItem
import cn.com.torrovo.common.view.popup.bean.TradingViewSettingData
import cn.com.torrovo.trade.activity.KLineActivity
import cn.com.torrovo.util.KeyboardUtil
import cn.com.torrovo.widget.dialog.base.DrawerDialog

import com.lxj.xpopup.core.BasePopupView

import unnamed.AnalyticsTracker
import unnamed.DialogBuilder
import unnamed.DrawerPosition
import unnamed.ExpandTransition
import unnamed.FontUtils
import unnamed.LocaleHelper
import unnamed.NumberUtils2
import unnamed.SettingBridge
import unnamed.SettingCache
import unnamed.StringUtils2
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.TradingViewSettingBinding
import unnamed.TransitionUtils

/**
 * Instances come from Builder below, which passes the activity and an optional bridge. The bridge
 * is read only in j(), where it is told that settings were applied.
 */
@SuppressLint("ViewConstructor")
class DrawerTradingViewSettingDialog(context: Context, private val bridge: SettingBridge?) :
    DrawerDialog<TradingViewSettingBinding>(context, TradingViewSettingBinding::inflate)  {
    /**
     * Null until S() runs. All reads and writes use safe calls, so while it is null, toggles and
     * parameter edits change only the views.
     */
    private var data: TradingViewSettingData? = null
    /**
     * Main indicator currently shown: 0 to 5 in the order MA, EMA, BOLL, MIKE, BBI, SAR, or -1
     * before the first selection. getMainFields reads it to decide which ListItems the rows edit.
     */
    private var currentMainIndex = -1
    /**
     * Sub indicator currently shown: 0 to 6 in the order MACD, KDJ, RSI, WR, CCI, KD, DMI, or -1
     * before the first selection.
     */
    private var currentSubIndex = -1
    /**
     * Open panel: 0 for Line, 1 for Main, 2 for Sub, -1 for none. The set*PanelExpanded methods
     * assign it only when expanding, so updatePanelStates resets it to -1 itself when it collapses
     * the open panel.
     */
    private var currentExpandedLayoutType = -1

    // Panel type that stays open when the panels are refreshed; -1 for none
    var stillOpenTabIndex = -1

    /**
     * Sets up the content after the base S() has run. Each step below reads the `data` chosen
     * here, so loading it must come first.
     */
    override fun S() {
        super.S()
        val cache = SettingCache.settingData
        // With no cached settings, a fresh default object is used. Edits are then made on that
        // object.
        data = cache ?: TradingViewSettingData.createDefault()
        val binding = mContentBinding
        setMainTab(binding)
        setSubTab(binding)
        setLine(binding)
        // Listeners go on last. While setLine and the select calls write the initial checkbox
        // states and field texts, no analytics fire, no TP/SL cascade runs and no input validation
        // runs.
        setClickListener(binding)
    }

    private fun setClickListener(binding: TradingViewSettingBinding) {
        // Posting defers the reopen until contentLayout has been laid out. J() consumes the same
        // request, and whichever of the two runs first resets stillOpenTabIndex to -1, so the
        // panel is reopened only once. updatePanelStates(i, i) always leaves panel i open and
        // closes the others.
        binding.contentLayout.post {
            if (stillOpenTabIndex != -1) {
                val index = stillOpenTabIndex
                stillOpenTabIndex = -1
                updatePanelStates(index, index)
            }
        }

        // The arrow and the title of each panel do the same thing: they toggle that panel through
        // updatePanelStates. Type 0 is Line, 1 is Main and 2 is Sub.
        binding.ivLineArrow.setOnClickListener {
            updatePanelStates(0)
        }

        binding.tvLineTitle.setOnClickListener {
            updatePanelStates(0)
        }

        binding.ivMainArrow.setOnClickListener {
            updatePanelStates(1)
        }

        binding.tvMainTitle.setOnClickListener {
            updatePanelStates(1)
        }

        binding.ivSubArrow.setOnClickListener {
            updatePanelStates(2)
        }

        binding.tvSubTitle.setOnClickListener {
            updatePanelStates(2)
        }

        // A status of 1 means the line is shown and 0 means it is hidden; setLine reads the same
        // encoding back.
        binding.cbAsk.setOnCheckedChangeListener { _, isChecked ->
            data?.line?.ask?.status = if (isChecked) 1 else 0
            trackLineClick("Ask", if (isChecked) "On" else "Off")
        }

        binding.cbBid.setOnCheckedChangeListener { _, isChecked ->
            data?.line?.bid?.status = if (isChecked) 1 else 0
            trackLineClick("Bid", if (isChecked) "On" else "Off")
        }

        // Turning TP on forces the position line on. The rule kept across these three boxes is
        // that TP or SL can only be on while position is on.
        binding.cbTp.setOnCheckedChangeListener { _, isChecked ->
            data?.line?.tp?.status = if (isChecked) 1 else 0
            if (isChecked) {
                // Setting isChecked from code fires cbPosition's own listener whenever the state
                // actually changes, so that listener also records the status and logs an event.
                binding.cbPosition.isChecked = true
                data?.line?.position?.status = 1
            }
            trackLineClick("Open", if (isChecked) "On" else "Off")
        }

        binding.cbSl.setOnCheckedChangeListener { _, isChecked ->
            data?.line?.sl?.status = if (isChecked) 1 else 0
            if (isChecked) {
                binding.cbPosition.isChecked = true
                data?.line?.position?.status = 1
            }
            trackLineClick("TP", if (isChecked) "On" else "Off")
        }

        // Turning position off clears TP and SL. Each of those programmatic uncheckings fires that
        // box's listener too, which writes status 0 again and logs its own event.
        binding.cbPosition.setOnCheckedChangeListener { _, isChecked ->
            data?.line?.position?.status = if (isChecked) 1 else 0
            if (!isChecked) {
                binding.cbTp.isChecked = false
                data?.line?.tp?.status = 0

                binding.cbSl.isChecked = false
                data?.line?.sl?.status = 0
            }
            trackLineClick("SL", if (isChecked) "On" else "Off")
        }

        //Main
        val mainLayout = binding.mainIndicator
        // The minus and plus buttons step the parameter in row 0, 1 or 2 of the current main
        // indicator by one. Nothing happens when that indicator has no parameter in the row.
        mainLayout.ivMinus1.setOnClickListener {
            adjustMainParam(0, false)
        }

        mainLayout.ivMinus2.setOnClickListener {
            adjustMainParam(1, false)
        }

        mainLayout.ivMinus3.setOnClickListener {
            adjustMainParam(2, false)
        }

        mainLayout.ivPlus1.setOnClickListener {
            adjustMainParam(0, true)
        }

        mainLayout.ivPlus2.setOnClickListener {
            adjustMainParam(1, true)
        }

        mainLayout.ivPlus3.setOnClickListener {
            adjustMainParam(2, true)
        }

        // The watchers also run when the code calls setText on these fields, for example from
        // stepValue, validateInput or selectMainIndicator. Every such write is therefore validated
        // against the current indicator's ListItem.
        mainLayout.etParam1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validateMainParamInput(0, s)
            }
        })

        mainLayout.etParam2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validateMainParamInput(1, s)
            }
        })

        mainLayout.etParam3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validateMainParamInput(2, s)
            }
        })

        // Option boxes 1 to 6 map to indices 0 to 5 passed to selectMainIndicator. The boxes are
        // restyled here and then again inside selectMainIndicator, which ends in the same checked
        // state.
        mainLayout.cbOption1.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, mainLayout.cbOption1, mainLayout.cbOption2, mainLayout.cbOption3, mainLayout.cbOption4, mainLayout.cbOption5, mainLayout.cbOption6)
            selectMainIndicator(0)
            trackIndicatorClick("Main", "MA")
        }

        mainLayout.cbOption2.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, mainLayout.cbOption1, mainLayout.cbOption2, mainLayout.cbOption3, mainLayout.cbOption4, mainLayout.cbOption5, mainLayout.cbOption6)
            selectMainIndicator(1)
            trackIndicatorClick("Main", "EMA")
        }

        mainLayout.cbOption3.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, mainLayout.cbOption1, mainLayout.cbOption2, mainLayout.cbOption3, mainLayout.cbOption4, mainLayout.cbOption5, mainLayout.cbOption6)
            selectMainIndicator(2)
            trackIndicatorClick("Main", "BOLL")
        }

        mainLayout.cbOption4.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, mainLayout.cbOption1, mainLayout.cbOption2, mainLayout.cbOption3, mainLayout.cbOption4, mainLayout.cbOption5, mainLayout.cbOption6)
            selectMainIndicator(3)
            trackIndicatorClick("Main", "MIKE")
        }

        mainLayout.cbOption5.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, mainLayout.cbOption1, mainLayout.cbOption2, mainLayout.cbOption3, mainLayout.cbOption4, mainLayout.cbOption5, mainLayout.cbOption6)
            selectMainIndicator(4)
            trackIndicatorClick("Main", "BBI")
        }

        mainLayout.cbOption6.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, mainLayout.cbOption1, mainLayout.cbOption2, mainLayout.cbOption3, mainLayout.cbOption4, mainLayout.cbOption5, mainLayout.cbOption6)
            selectMainIndicator(5)
            trackIndicatorClick("Main", "SAR")
        }

        // Restores the built-in parameter values of the current main indicator and redraws its
        // rows.
        mainLayout.tvReset.setOnClickListener {
            resetMainIndicatorDefaults()
        }

        mainLayout.tvIntro.setOnClickListener {
        }

        //Sub
        val subLayout = binding.subIndicator
        // Sub-panel counterparts of the main buttons, routed through getSubFields and the
        // currentSubIndex selection.
        subLayout.ivMinus1.setOnClickListener {
            adjustSubParam(0, false)
        }

        subLayout.ivMinus2.setOnClickListener {
            adjustSubParam(1, false)
        }

        subLayout.ivMinus3.setOnClickListener {
            adjustSubParam(2, false)
        }

        subLayout.ivPlus1.setOnClickListener {
            adjustSubParam(0, true)
        }

        subLayout.ivPlus2.setOnClickListener {
            adjustSubParam(1, true)
        }

        subLayout.ivPlus3.setOnClickListener {
            adjustSubParam(2, true)
        }

        subLayout.etParam1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                validateSubParamInput(0, s)
            }
        })

        subLayout.etParam2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                validateSubParamInput(1, s)
            }
        })

        subLayout.etParam3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                validateSubParamInput(2, s)
            }
        })

        // Option boxes 1 to 7 map to indices 0 to 6 passed to selectSubIndicator.
        subLayout.cbOption1.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, subLayout.cbOption1, subLayout.cbOption2, subLayout.cbOption3, subLayout.cbOption4, subLayout.cbOption5, subLayout.cbOption6, subLayout.cbOption7)
            selectSubIndicator(0)
            trackIndicatorClick("Sub", "MACD")
        }

        subLayout.cbOption2.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, subLayout.cbOption1, subLayout.cbOption2, subLayout.cbOption3, subLayout.cbOption4, subLayout.cbOption5, subLayout.cbOption6, subLayout.cbOption7)
            selectSubIndicator(1)
            trackIndicatorClick("Sub", "KDJ")
        }

        subLayout.cbOption3.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, subLayout.cbOption1, subLayout.cbOption2, subLayout.cbOption3, subLayout.cbOption4, subLayout.cbOption5, subLayout.cbOption6, subLayout.cbOption7)
            selectSubIndicator(2)
            trackIndicatorClick("Sub", "RSI")
        }

        subLayout.cbOption4.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, subLayout.cbOption1, subLayout.cbOption2, subLayout.cbOption3, subLayout.cbOption4, subLayout.cbOption5, subLayout.cbOption6, subLayout.cbOption7)
            selectSubIndicator(3)
            trackIndicatorClick("Sub", "WR")
        }

        subLayout.cbOption5.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, subLayout.cbOption1, subLayout.cbOption2, subLayout.cbOption3, subLayout.cbOption4, subLayout.cbOption5, subLayout.cbOption6, subLayout.cbOption7)
            selectSubIndicator(4)
            trackIndicatorClick("Sub", "CCI")
        }

        subLayout.cbOption6.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, subLayout.cbOption1, subLayout.cbOption2, subLayout.cbOption3, subLayout.cbOption4, subLayout.cbOption5, subLayout.cbOption6, subLayout.cbOption7)
            selectSubIndicator(5)
            trackIndicatorClick("Sub", "KD")
        }

        subLayout.cbOption7.setOnClickListener {
            updateIndicatorCheckBoxes(it.id, subLayout.cbOption1, subLayout.cbOption2, subLayout.cbOption3, subLayout.cbOption4, subLayout.cbOption5, subLayout.cbOption6, subLayout.cbOption7)
            selectSubIndicator(6)
            trackIndicatorClick("Sub", "DMI")
        }

        subLayout.tvReset.setOnClickListener {
            resetSubIndicatorDefaults()
        }

        subLayout.tvIntro.setOnClickListener {
        }
    }

    /**
     * A line counts as on only when its status is exactly 1. A missing `data`, line or entry
     * leaves the box unchecked.
     */
    private fun setLine(binding: TradingViewSettingBinding) {
        binding.cbAsk.isChecked = data?.line?.ask?.status == 1
        binding.cbBid.isChecked = data?.line?.bid?.status == 1
        binding.cbTp.isChecked = data?.line?.tp?.status == 1
        binding.cbSl.isChecked = data?.line?.sl?.status == 1
        binding.cbPosition.isChecked = data?.line?.position?.status == 1
    }

    @SuppressLint("SetTextI18n")
    private fun setMainTab(binding: TradingViewSettingBinding) {
        val mainLayout = binding.mainIndicator
        mainLayout.cbOption1.text = context.getString(R.string.ma)
        mainLayout.cbOption2.text = context.getString(R.string.ema)
        mainLayout.cbOption3.text = context.getString(R.string.boll)
        mainLayout.cbOption4.text = "MIKE"
        mainLayout.cbOption5.text = "BBI"
        mainLayout.cbOption6.text = "SAR"
        // The main layout has seven option boxes, but only six indicators, so the seventh is
        // hidden.
        mainLayout.cbOption7.visibility = View.GONE

        // Restores the previously chosen main indicator from `data`. The saved index passes
        // through StringUtils2.ifNullInt before use, so a null does not reach selectMainIndicator.
        val index = StringUtils2.ifNullInt(data?.mainSelectedIndex)
        selectMainIndicator(index)

        // Tab position 0 hides the detail layout and any other position shows it. See
        // updateMainTabVisibility.
        binding.mainTabLayout.setOnTabSelectedListener { position ->
            updateMainTabVisibility(binding, position)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSubTab(binding: TradingViewSettingBinding) {
        val subLayout = binding.subIndicator
        subLayout.cbOption1.text = context.getString(R.string.macd)
        subLayout.cbOption2.text = context.getString(R.string.kdj)
        subLayout.cbOption3.text = context.getString(R.string.rsi)
        subLayout.cbOption4.text = context.getString(R.string.wr)
        subLayout.cbOption5.text = "CCI"
        subLayout.cbOption6.text = "KD"
        subLayout.cbOption7.text = "DMI"

        // Same restore for the sub indicator, from subSelectedIndex.
        val index = StringUtils2.ifNullInt(data?.subSelectedIndex)
        selectSubIndicator(index)

        binding.subTabLayout.setOnTabSelectedListener { position ->
            updateSubTabVisibility(binding, position)
        }
    }

    /**
     * Only the first tab hides the indicator detail area; every other tab position shows it.
     */
    private fun updateMainTabVisibility(binding: TradingViewSettingBinding, position: Int) {
        binding.mainIndicator.tabDetailLayout.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    private fun updateSubTabVisibility(binding: TradingViewSettingBinding, position: Int) {
        binding.subIndicator.tabDetailLayout.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    /**
     * Before handing off to the base J(), opens the panel requested through stillOpenTabIndex and
     * closes the rest, then clears the request so the posted runnable in setClickListener does
     * nothing.
     */
    override fun J(): BasePopupView {
        if (stillOpenTabIndex != -1) {
            val index = stillOpenTabIndex
            stillOpenTabIndex = -1
            updatePanelStates(index, index)
        }
        return super.J()
    }

    /**
     * Pairs the EditText of row `index` with the ListItem of the current main indicator for that
     * row. The item is null when the indicator has fewer parameters than the row number. MA and
     * EMA use three rows, BOLL two, MIKE one, and BBI and SAR none. Any other index gives (null,
     * null). Callers do nothing when either half is null.
     */
    fun getMainFields(index: Int): Pair<AppCompatEditText?, ListItem?> {
        val mainData = data?.main
        return when (index) {
            // Example: with currentMainIndex 3 (MIKE), index 0 gives (etParam1, mike.child1),
            // while index 1 falls to else and gives (etParam2, null).
            0 -> Pair(mContentBinding.mainIndicator.etParam1, when (currentMainIndex) {
                0 -> mainData?.ma?.child1
                1 -> mainData?.ema?.child1
                2 -> mainData?.boll?.child1
                3 -> mainData?.mike?.child1
                else -> null
            })
            1 -> Pair(mContentBinding.mainIndicator.etParam2, when (currentMainIndex) {
                0 -> mainData?.ma?.child2
                1 -> mainData?.ema?.child2
                2 -> mainData?.boll?.child2
                else -> null
            })
            2 -> Pair(mContentBinding.mainIndicator.etParam3, when (currentMainIndex) {
                0 -> mainData?.ma?.child3
                1 -> mainData?.ema?.child3
                else -> null
            })
            else -> Pair(null, null)
        }
    }

    /**
     * Sub version of getMainFields, keyed by currentSubIndex. Row 2 has no item for CCI (4) or DMI
     * (6), so its buttons and watcher do nothing for them.
     */
    fun getSubFields(index: Int): Pair<AppCompatEditText?, ListItem?> {
        val subData = data?.sub
        return when (index) {
            0 -> Pair(mContentBinding.subIndicator.etParam1, when (currentSubIndex) {
                0 -> subData?.macd?.child1
                1 -> subData?.kdj?.child1
                2 -> subData?.rsi?.child1
                3 -> subData?.wr?.child1
                4 -> subData?.cci?.child1
                5 -> subData?.kd?.child1
                6 -> subData?.dmi?.child1
                else -> null
            })
            1 -> Pair(mContentBinding.subIndicator.etParam2, when (currentSubIndex) {
                0 -> subData?.macd?.child2
                1 -> subData?.kdj?.child2
                2 -> subData?.rsi?.child2
                3 -> subData?.wr?.child2
                4 -> subData?.cci?.child2
                5 -> subData?.kd?.child2
                6 -> subData?.dmi?.child2
                else -> null
            })
            // Example: with currentSubIndex 6 (DMI), index 2 reaches else, so the pair is
            // (etParam3, null) and plus or minus on row 3 changes nothing.
            2 -> Pair(mContentBinding.subIndicator.etParam3, when (currentSubIndex) {
                0 -> subData?.macd?.child3
                1 -> subData?.kdj?.child3
                2 -> subData?.rsi?.child3
                3 -> subData?.wr?.child3
                5 -> subData?.kd?.child3
                else -> null
            })
            else -> Pair(null, null)
        }
    }

    /**
     * Hides the soft keyboard when a touch starts outside the currently focused view. Only
     * ACTION_DOWN is checked, so a drag or lift does not trigger it. Any exception is printed and
     * swallowed, so touch handling continues.
     */
    fun hideKeyboardOnOutsideTouch(ev: MotionEvent) {
        try {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = activity.currentFocus
                // A focused view without a window token is not attached, so it is left alone.
                if (v?.windowToken != null) {
                    if (!isTouchInsideView(ev, v)) {
                        KeyboardUtil.hideSoftInputFromView(this)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports whether the event's x and y fall inside the on-screen rectangle of currentFocus.
     * Either argument being null gives false.
     */
    fun isTouchInsideView(ev: MotionEvent?, currentFocus: View?): Boolean {
        var result = false
        if (ev != null && currentFocus != null) {
            val x = ev.x
            val y = ev.y
            val location = IntArray(2)
            currentFocus.getLocationOnScreen(location)
            // The rectangle runs from the view's screen position to that position plus its width
            // and height. The comparisons below include the edges, so a touch exactly on the
            // border counts as inside.
            val viewRect = RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (location[0] + currentFocus.width).toFloat(),
                (location[1] + currentFocus.height).toFloat()
            )
            if (x >= viewRect.left && x <= viewRect.right && y >= viewRect.top && y <= viewRect.bottom) {
                result = true
            }
        }
        return result
    }

    /**
     * Logs which indicator was picked in which category. The account type comes from
     * KLineActivity, and Mode is always "Pro-horizontal".
     */
    private fun trackIndicatorClick(category: String, indicator: String) {
        val bundle = Bundle().apply {
            putString("Account_type", KLineActivity.accountType())
            putString("Mode", "Pro-horizontal")
            putString("Category", category)
            putString("Indicators", indicator)
        }
        AnalyticsTracker.logEvent("trade_kline_indicators_button_click", bundle)
    }

    /**
     * Logs a line toggle with the line label and "On" or "Off", using the same account type and
     * mode fields as trackIndicatorClick.
     */
    fun trackLineClick(selectLine: String, toggle: String) {
        val bundle = Bundle().apply {
            putString("Account_type", KLineActivity.accountType())
            putString("Mode", "Pro-horizontal")
            putString("Line", selectLine)
            putString("Toggle", toggle)
        }
        AnalyticsTracker.logEvent("trade_kline_settings_line_button_click", bundle)
    }

    /**
     * Logged from j() each time settings are applied. It carries only the account type.
     */
    private fun trackEditClick() {
        val bundle = Bundle().apply {
            putString("Account_type", KLineActivity.accountType())
        }
        AnalyticsTracker.logEvent("trade_kline_pro_horizontal_tools_edit_button_click", bundle)
    }

    /**
     * Expands or collapses the Line panel without an animation, unlike the Main and Sub panels.
     * Rotation 0 marks open and 180 marks closed.
     */
    fun setLinePanelExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            mContentBinding.ivLineArrow.rotation = 0f
            currentExpandedLayoutType = 0
            mContentBinding.lineContent.visibility = View.VISIBLE
        } else {
            mContentBinding.ivLineArrow.rotation = 180f
            mContentBinding.lineContent.visibility = View.GONE
        }
    }

    fun setMainPanelExpanded(isExpanded: Boolean) {
        // The delayed transition must begin before the visibility change so that ExpandTransition
        // can animate the change.
        TransitionUtils.beginDelayedTransition(mContentBinding.root, ExpandTransition())
        if (isExpanded) {
            mContentBinding.ivMainArrow.rotation = 0f
            currentExpandedLayoutType = 1
            mContentBinding.mainContent.visibility = View.VISIBLE
        } else {
            mContentBinding.ivMainArrow.rotation = 180f
            mContentBinding.mainContent.visibility = View.GONE
        }
    }

    fun setSubPanelExpanded(isExpanded: Boolean) {
        TransitionUtils.beginDelayedTransition(mContentBinding.root, ExpandTransition())
        if (isExpanded) {
            mContentBinding.ivSubArrow.rotation = 0f
            currentExpandedLayoutType = 2
            mContentBinding.subContent.visibility = View.VISIBLE
        } else {
            mContentBinding.ivSubArrow.rotation = 180f
            mContentBinding.subContent.visibility = View.GONE
        }
    }

    /**
     * Steps row `index` of the current main indicator up or down by one. It runs only when both
     * the field and its ListItem exist.
     */
    fun adjustMainParam(index: Int, isIncrement: Boolean) {
        val (editText, item) = getMainFields(index)
        editText?.let { view ->
            item?.let { itemData ->
                stepValue(view, itemData, isIncrement)
            }
        }
    }

    /**
     * Called from the row watchers. It validates the new text against the current main indicator's
     * ListItem for that row.
     */
    fun validateMainParamInput(index: Int, editText: Editable?) {
        val (view, item) = getMainFields(index)
        if (view != null && item != null && editText != null) {
            validateInput(view, item, editText)
        }
    }

    /**
     * Sub-panel form of adjustMainParam, resolved through getSubFields.
     */
    fun adjustSubParam(index: Int, isIncrement: Boolean) {
        val (editText, param) = getSubFields(index)
        if (editText != null && param != null) {
            stepValue(editText, param, isIncrement)
        }
    }

    /**
     * Sub-panel form of validateMainParamInput.
     */
    fun validateSubParamInput(index: Int, editText: Editable?) {
        val (view, param) = getSubFields(index)
        if (view != null && param != null && editText != null) {
            validateInput(view, param, editText)
        }
    }

    /**
     * Reads the number from the field text, not from param.num, so a value the user typed but that
     * has not been stepped yet is the starting point. The step is applied only if it stays within
     * minNum and maxNum.
     */
    private fun stepValue(editText: EditText, param: ListItem, isIncrement: Boolean) {
        val current = NumberUtils2.toIntSafe(editText.text.toString())
        // Example: with minNum 1 and text "1", minus gives next 0, which is below minNum, so the
        // text and param.num stay as they are.
        val next = if (isIncrement) current + 1 else current - 1
        if (isIncrement) {
            if (next <= param.maxNum) {
                param.num = next
                // setText fires the field's watcher, which runs validateInput on the new in-range
                // value and writes the same number into param.num again.
                editText.setText(next.toString())
                // Keeps the cursor after the last digit so that further typing appends.
                editText.setSelection(editText.text.length)
            }
        } else {
            if (next >= param.minNum) {
                param.num = next
                editText.setText(next.toString())
                editText.setSelection(editText.text.length)
            }
        }
        // Focus is requested even when the step was refused, so the field the user is working on
        // stays active.
        editText.requestFocus()
    }

    /**
     * Keeps item.num in step with the field, and never leaves the field empty or out of range. An
     * out-of-range value is replaced by item.default, not clamped to the nearer limit.
     */
    private fun validateInput(view: EditText, item: ListItem, editable: Editable) {
        if (editable.toString().isNotEmpty()) {
            var num = NumberUtils2.toIntSafe(editable.toString())
            // Example: with minNum 1, maxNum 100 and default 14, typing "150" replaces the text
            // with "14" and stores 14. Typing "0" does the same through the minNum branch.
            if (num > item.maxNum) {
                num = item.default
                // This setText runs inside afterTextChanged, so the watcher runs again on the
                // default. That nested call changes nothing more as long as the default lies
                // within range.
                view.setText(num.toString())
                view.setSelection(view.text.length)
            } else if (num < item.minNum) {
                num = item.default
                view.setText(num.toString())
                view.setSelection(view.text.length)
            }
            item.num = num
        } else {
            // An emptied field becomes 0 when 0 is allowed. Otherwise it returns to the default
            // and a toast tells the user the parameter is required.
            if (item.minNum == 0) {
                item.num = 0
            } else {
                item.num = item.default
                ToastUtil.show(context.getString(R.string.the_required_param_empty))
            }
            // Writing the value back fires the watcher again, now with non-empty text, so the
            // field ends up showing a number.
            view.setText(item.num.toString())
            view.setSelection(view.text.length)
        }
    }

    /**
     * Writes fixed starting values into the current main indicator's ListItems, then re-runs
     * selectMainIndicator so the fields show them. BBI and SAR have no parameters, so indices 4
     * and 5 do nothing; their reset link is hidden anyway.
     */
    fun resetMainIndicatorDefaults() {
        val mainData = data?.main
        when (currentMainIndex) {
            0 -> {
                mainData?.ma?.child1?.num = 5
                mainData?.ma?.child2?.num = 10
                mainData?.ma?.child3?.num = 30
                // Re-selecting calls setNum on each row. The watchers then validate the reset
                // values and store them again.
                selectMainIndicator(0)
            }
            1 -> {
                mainData?.ema?.child1?.num = 5
                mainData?.ema?.child2?.num = 10
                mainData?.ema?.child3?.num = 30
                selectMainIndicator(1)
            }
            2 -> {
                mainData?.boll?.child1?.num = 20
                mainData?.boll?.child2?.num = 2
                selectMainIndicator(2)
            }
            3 -> {
                mainData?.mike?.child1?.num = 12
                selectMainIndicator(3)
            }
        }
    }

    /**
     * Sub-panel counterpart of resetMainIndicatorDefaults. The values are written into the
     * ListItems of currentSubIndex, and the rows are then redrawn by selectSubIndicator.
     */
    fun resetSubIndicatorDefaults() {
        val subData = data?.sub
        when (currentSubIndex) {
            0 -> {
                subData?.macd?.child1?.num = 12
                subData?.macd?.child2?.num = 26
                subData?.macd?.child3?.num = 9
                selectSubIndicator(0)
            }
            1 -> {
                subData?.kdj?.child1?.num = 14
                subData?.kdj?.child2?.num = 1
                subData?.kdj?.child3?.num = 3
                selectSubIndicator(1)
            }
            2 -> {
                subData?.rsi?.child1?.num = 14
                selectSubIndicator(2)
            }
            3 -> {
                subData?.wr?.child1?.num = 14
                selectSubIndicator(3)
            }
            4 -> {
                subData?.cci?.child1?.num = 14
                selectSubIndicator(4)
            }
            5 -> {
                subData?.kd?.child1?.num = 14
                subData?.kd?.child2?.num = 3
                subData?.kd?.child3?.num = 3
                selectSubIndicator(5)
            }
            6 -> {
                subData?.dmi?.child1?.num = 14
                subData?.dmi?.child2?.num = 6
                selectSubIndicator(6)
            }
        }
    }

    /**
     * Shows the parameter rows of main indicator `index`, loads their titles and values, records
     * the choice in `data` (mainChartName and mainSelectedIndex) and styles the matching option
     * box as selected. An index outside 0 to 5 updates only currentMainIndex.
     */
    fun selectMainIndicator(index: Int) {
        // Must be set before the setNum calls below. Once listeners are attached, those calls fire
        // the row watchers, which look up ListItems through currentMainIndex, so the new text is
        // stored in the new indicator's items rather than the previous one's.
        currentMainIndex = index
        val binding = mContentBinding.mainIndicator
        val mainData = data?.main
        when (index) {
            0 -> {
                // One row is shown per parameter. MA uses all three.
                binding.noParamLayout.visibility = View.GONE
                binding.paramRow1.visibility = View.VISIBLE
                binding.paramRow2.visibility = View.VISIBLE
                binding.paramRow3.visibility = View.VISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, mainData?.ma?.child1)
                setTitle(binding.tvParamTitle2, mainData?.ma?.child2)
                setTitle(binding.tvParamTitle3, mainData?.ma?.child3)
                setNum(binding.etParam1, mainData?.ma?.child1)
                setNum(binding.etParam2, mainData?.ma?.child2)
                setNum(binding.etParam3, mainData?.ma?.child3)
                // The chart name and selected index kept in `data` are what setMainTab restores
                // from on the next open.
                data?.mainChartName = context.getString(R.string.ma)
                data?.mainSelectedIndex = 0
                binding.tvIntro.text = context.getString(R.string.ma_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption1.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            1 -> {
                binding.noParamLayout.visibility = View.GONE
                binding.paramRow1.visibility = View.VISIBLE
                binding.paramRow2.visibility = View.VISIBLE
                binding.paramRow3.visibility = View.VISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, mainData?.ema?.child1)
                setTitle(binding.tvParamTitle2, mainData?.ema?.child2)
                setTitle(binding.tvParamTitle3, mainData?.ema?.child3)
                setNum(binding.etParam1, mainData?.ema?.child1)
                setNum(binding.etParam2, mainData?.ema?.child2)
                setNum(binding.etParam3, mainData?.ema?.child3)
                data?.mainChartName = context.getString(R.string.ema)
                data?.mainSelectedIndex = 1
                binding.tvIntro.text = context.getString(R.string.ema_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption2.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            2 -> {
                binding.noParamLayout.visibility = View.GONE
                binding.paramRow1.visibility = View.VISIBLE
                binding.paramRow2.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not jump
                // between indicators with two or three parameters.
                binding.paramRow3.visibility = View.INVISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, mainData?.boll?.child1)
                setTitle(binding.tvParamTitle2, mainData?.boll?.child2)
                setNum(binding.etParam1, mainData?.boll?.child1)
                setNum(binding.etParam2, mainData?.boll?.child2)
                data?.mainChartName = context.getString(R.string.boll)
                data?.mainSelectedIndex = 2
                binding.tvIntro.text = context.getString(R.string.boll_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption3.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            3 -> {
                binding.noParamLayout.visibility = View.GONE
                binding.paramRow1.visibility = View.VISIBLE
                binding.paramRow2.visibility = View.INVISIBLE
                binding.paramRow3.visibility = View.INVISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, mainData?.mike?.child1)
                setNum(binding.etParam1, mainData?.mike?.child1)
                data?.mainChartName = "MIKE"
                data?.mainSelectedIndex = 3
                binding.tvIntro.text = context.getString(R.string.mike_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption4.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            4 -> {
                // BBI and SAR take no parameters, so the no-parameter layout replaces the rows and
                // the reset link is hidden.
                binding.noParamLayout.visibility = View.VISIBLE
                binding.paramRow1.visibility = View.INVISIBLE
                binding.paramRow2.visibility = View.INVISIBLE
                binding.paramRow3.visibility = View.INVISIBLE
                binding.tvReset.visibility = View.INVISIBLE
                data?.mainChartName = "BBI"
                data?.mainSelectedIndex = 4
                binding.tvIntro.text = context.getString(R.string.bbi_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption5.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            5 -> {
                binding.noParamLayout.visibility = View.VISIBLE
                binding.paramRow1.visibility = View.INVISIBLE
                binding.paramRow2.visibility = View.INVISIBLE
                binding.paramRow3.visibility = View.INVISIBLE
                binding.tvReset.visibility = View.INVISIBLE
                data?.mainChartName = "SAR"
                data?.mainSelectedIndex = 5
                binding.tvIntro.text = context.getString(R.string.sar_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption6.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
        }
    }

    /**
     * Sub-chart counterpart of selectMainIndicator. It sets currentSubIndex first for the same
     * watcher reason, then shows rows 2 and 3 according to how many parameters the indicator uses,
     * fills them and records subChartName and subSelectedIndex in `data`.
     */
    fun selectSubIndicator(index: Int) {
        currentSubIndex = index
        val binding = mContentBinding.subIndicator
        val subData = data?.sub
        when (index) {
            0 -> {
                binding.paramRow2.visibility = View.VISIBLE
                binding.paramRow3.visibility = View.VISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, subData?.macd?.child1)
                setTitle(binding.tvParamTitle2, subData?.macd?.child2)
                setTitle(binding.tvParamTitle3, subData?.macd?.child3)
                setNum(binding.etParam1, subData?.macd?.child1)
                setNum(binding.etParam2, subData?.macd?.child2)
                setNum(binding.etParam3, subData?.macd?.child3)
                data?.subChartName = context.getString(R.string.macd)
                data?.subSelectedIndex = 0
                binding.tvIntro.text = context.getString(R.string.macd_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption1.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            1 -> {
                binding.paramRow2.visibility = View.VISIBLE
                binding.paramRow3.visibility = View.VISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, subData?.kdj?.child1)
                setTitle(binding.tvParamTitle2, subData?.kdj?.child2)
                setTitle(binding.tvParamTitle3, subData?.kdj?.child3)
                setNum(binding.etParam1, subData?.kdj?.child1)
                setNum(binding.etParam2, subData?.kdj?.child2)
                setNum(binding.etParam3, subData?.kdj?.child3)
                data?.subChartName = context.getString(R.string.kdj)
                data?.subSelectedIndex = 1
                binding.tvIntro.text = context.getString(R.string.kdj_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption2.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            2 -> {
                // RSI, WR and CCI use only the first row, so rows 2 and 3 are hidden but keep
                // their space.
                binding.paramRow2.visibility = View.INVISIBLE
                binding.paramRow3.visibility = View.INVISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, subData?.rsi?.child1)
                setNum(binding.etParam1, subData?.rsi?.child1)
                data?.subChartName = context.getString(R.string.rsi)
                data?.subSelectedIndex = 2
                binding.tvIntro.text = context.getString(R.string.rsi_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption3.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            3 -> {
                binding.paramRow2.visibility = View.INVISIBLE
                binding.paramRow3.visibility = View.INVISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, subData?.wr?.child1)
                setNum(binding.etParam1, subData?.wr?.child1)
                data?.subChartName = context.getString(R.string.wr)
                data?.subSelectedIndex = 3
                binding.tvIntro.text = context.getString(R.string.wr_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption4.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            4 -> {
                binding.paramRow2.visibility = View.INVISIBLE
                binding.paramRow3.visibility = View.INVISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, subData?.cci?.child1)
                setNum(binding.etParam1, subData?.cci?.child1)
                data?.subChartName = "CCI"
                data?.subSelectedIndex = 4
                binding.tvIntro.text = context.getString(R.string.cci_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption5.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            // KD uses three parameters and is the only case here that also sets row 1 visible.
            5 -> {
                binding.paramRow1.visibility = View.VISIBLE
                binding.paramRow2.visibility = View.VISIBLE
                binding.paramRow3.visibility = View.VISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, subData?.kd?.child1)
                setTitle(binding.tvParamTitle2, subData?.kd?.child2)
                setTitle(binding.tvParamTitle3, subData?.kd?.child3)
                setNum(binding.etParam1, subData?.kd?.child1)
                setNum(binding.etParam2, subData?.kd?.child2)
                setNum(binding.etParam3, subData?.kd?.child3)
                data?.subChartName = "KD"
                data?.subSelectedIndex = 5
                binding.tvIntro.text = context.getString(R.string.kd_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption6.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
            6 -> {
                binding.paramRow2.visibility = View.VISIBLE
                binding.paramRow3.visibility = View.INVISIBLE
                binding.tvReset.visibility = View.VISIBLE
                setTitle(binding.tvParamTitle1, subData?.dmi?.child1)
                setTitle(binding.tvParamTitle2, subData?.dmi?.child2)
                setNum(binding.etParam1, subData?.dmi?.child1)
                setNum(binding.etParam2, subData?.dmi?.child2)
                data?.subChartName = "DMI"
                data?.subSelectedIndex = 6
                binding.tvIntro.text = context.getString(R.string.dmi_indicator_intro)
                updateIndicatorCheckBoxes(
                    binding.cbOption7.id,
                    binding.cbOption1,
                    binding.cbOption2,
                    binding.cbOption3,
                    binding.cbOption4,
                    binding.cbOption5,
                    binding.cbOption6,
                    binding.cbOption7
                )
            }
        }
    }

    /**
     * Shows the ListItem's title after passing it through StringUtils2.ifNullText.
     */
    private fun setTitle(textView: TextView, listItem: ListItem?) {
        textView.text = StringUtils2.ifNullText(listItem?.title)
    }

    /**
     * Shows the stored number. When the view is an EditText with a watcher attached, this also
     * triggers validation of that number.
     */
    private fun setNum(textView: TextView, listItem: ListItem?) {
        textView.text = StringUtils2.ifNullText(listItem?.num.toString())
    }

    /**
     * Single selection by view id: the box whose id equals selectId becomes checked, with the
     * first theme color and the semi-bold font. Every other box passed in is unchecked and gets
     * the second color and the medium font.
     */
    fun updateIndicatorCheckBoxes(selectId: Int, vararg checkBoxes: CheckBox) {
        checkBoxes.forEach {
            val isSelected = it.id == selectId
            it.isChecked = isSelected
            it.setTextColor(
                ThemeColorResolver.getColor(context, if (it.id == selectId) {
                    R.attr.color_cebffffff_c1e1e1e
                } else {
                    R.attr.color_c731e1e1e_c61ffffff
                })
            )

            it.typeface = FontUtils.getFont(context, if (isSelected) {
                R.font.gilroy_semi_bold
            } else {
                R.font.gilroy_medium
            })
        }
    }

    /**
     * Every touch that reaches the dialog is checked for keyboard dismissal before normal
     * dispatch, so child views still receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        hideKeyboardOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * After the base j() runs, notifies the bridge, if one was set, and logs the edit event.
     */
    override fun j() {
        super.j()
        bridge?.onSettingsApplied()
        trackEditClick()
    }

    /**
     * While the soft keyboard is showing, this only hides it and the base o() is skipped. The base
     * o() runs on a later call, once no keyboard is visible.
     */
    override fun o() {
        if (KeyboardUtil.isSoftInputVisible(activity)) {
            KeyboardUtil.hideSoftInput(activity)
        } else {
            super.o()
        }
    }

    /**
     * Also checks for keyboard dismissal here, then lets the base class handle the event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        hideKeyboardOnOutsideTouch(event)
        return super.onTouchEvent(event)
    }

    // Toggles the panel of the given type; an open panel closes unless it is stillOpen
    fun updatePanelStates(type: Int, stillOpen: Int = -1) {
        // Each panel is handled in turn. A panel that is not the open one is set expanded exactly
        // when it equals `type`. The open one is collapsed unless it equals stillOpen. Example:
        // with Main open (1) and type 1, Line collapses, Main is closed and the state becomes -1,
        // and Sub collapses.
        val openLine = type == 0
        val openMain = type == 1
        val openSub = type == 2

        // The earlier steps can change currentExpandedLayoutType. With Sub open (2) and type 0,
        // Line expands and sets the state to 0, so the Main and Sub checks then see 0 and collapse
        // both.
        if (currentExpandedLayoutType != 0) {
            setLinePanelExpanded(openLine)
        } else if (stillOpen != 0) {
            // Reset explicitly, because setLinePanelExpanded(false) does not clear the open-panel
            // state.
            currentExpandedLayoutType = -1
            setLinePanelExpanded(false)
        }

        if (currentExpandedLayoutType != 1) {
            setMainPanelExpanded(openMain)
        } else if (1 != stillOpen) {
            currentExpandedLayoutType = -1
            setMainPanelExpanded(false)
        }

        if (currentExpandedLayoutType != 2) {
            setSubPanelExpanded(openSub)
        } else if (2 != stillOpen) {
            currentExpandedLayoutType = -1
            setSubPanelExpanded(false)
        }
    }

    /**
     * Configures and creates the drawer. setBridge returns the builder so calls can be chained
     * before build().
     */
    class Builder(activity: Activity) : DialogBuilder(activity) {
        private var bridge: SettingBridge? = null

        fun setBridge(bridge: SettingBridge) = apply {
            this.bridge = bridge
        }

        override fun getDrawerGravity(): DrawerPosition {
            val locale = LocaleHelper.getLocale()
            // The drawer opens from the left for language code "ar" or "ara" and from the right
            // for every other locale.
            return if (locale.language == "ar" || locale.language == "ara") DrawerPosition.Left else DrawerPosition.Right
        }

        /**
         * The dialog is built from the builder's activity, not from the context parameter,
         * together with whatever bridge was set.
         */
        override fun createDialog(context: Context): DrawerDialog<TradingViewSettingBinding> {
            return DrawerTradingViewSettingDialog(activity, bridge)
        }

        /**
         * Sets destroy-on-dismiss before creating, so each build yields a dialog that is not kept
         * after dismissal. The cast relies on create() returning the dialog made by createDialog.
         */
        fun build(): DrawerTradingViewSettingDialog {
            setDestroyOnDismiss(true)
            return create() as DrawerTradingViewSettingDialog
        }
    }
}
