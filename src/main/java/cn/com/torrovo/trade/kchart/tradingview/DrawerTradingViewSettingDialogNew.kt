/*
 * Shows a drawer of chart settings with three collapsible panels (main-chart indicators, price
 * lines and sub-chart indicators), all reading and writing one lazily created
 * KLineViewSettingData. onContentReady fills the two horizontal indicator lists from the map keys
 * and copies the line statuses into the checkboxes. It then wires the listeners, so edits change
 * the data in memory and onConfirm calls save on it. After each updateTabPanels call at most one
 * panel is open, tracked by openTabIndex, and stillOpenTabIndex lets a caller ask for one panel to
 * be open when the drawer appears. Touches outside the focused view and the back key hide the soft
 * keyboard first.
 */
package cn.com.torrovo.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.common.view.popup.bean.KLineViewSettingData
import cn.com.torrovo.databinding.KLineViewSettingTabItemBinding
import cn.com.torrovo.trade.activity.KLineActivity
import cn.com.torrovo.util.KeyboardUtil
import cn.com.torrovo.widget.dialog.base.DrawerDialog
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lxj.xpopup.core.BasePopupView
import unnamed.AnalyticsTracker
import unnamed.BaseListAdapter
import unnamed.BundleFactory
import unnamed.DefaultTransition
import unnamed.PairUtils
import unnamed.TradingViewSettingBinding
import unnamed.TransitionUtil

/**
 * TradingView 图表设置弹窗，支持主图、附图和线条设置。
 */
@SuppressLint("ViewConstructor")
class DrawerTradingViewSettingDialogNew protected constructor() :
    DrawerDialog<TradingViewSettingBinding>(null, null, null, null, 0, 0, 0, 0) {
    /**
     * Single settings instance shared by both adapters, the line checkboxes and klineSettingData;
     * a status of 1 means on and any other value reads as off.
     */
    private val data by lazy { KLineViewSettingData() }
    /**
     * Index of the expanded panel: 0 main, 1 line, 2 sub, -1 none. It starts at 0, so the first
     * updateTabPanels call treats the main panel as open.
     */
    private var openTabIndex = 0
    /**
     * Panel index a caller wants open when the drawer shows. Whichever of the posted layout task
     * or J runs first uses it and resets it to -1, so it is applied once; the default 0 asks for
     * the main panel.
     */
    var stillOpenTabIndex = 0

    private val mainTabAdapter by lazy {
        object : TabAdapter() {
            @SuppressLint("SetTextI18n")
            override fun bind(holder: BaseDataBindingHolder<KLineViewSettingTabItemBinding>, position: Int) {
                val binding = holder.dataBinding ?: return
                val item = getItem(position)

                // Keys missing from mainMap, or whose status is not 1, show unchecked, and the
                // null-checked lookup makes the listener write nothing for a missing key.
                binding.checkbox.isChecked = data.mainMap[item]?.status == 1
                // Flipping the box writes 1 or 0 straight into the map entry; nothing is saved
                // until onConfirm.
                binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    data.mainMap[item]?.status = if (isChecked) 1 else 0
                }

                binding.tv.text = item
            }
        }
    }

    private val subTabAdapter by lazy {
        object : TabAdapter() {
            @SuppressLint("SetTextI18n")
            override fun bind(holder: BaseDataBindingHolder<KLineViewSettingTabItemBinding>, position: Int) {
                val binding = holder.dataBinding ?: return
                val item = getItem(position)

                // Same rule as the main list, checked against subMap instead.
                binding.checkbox.isChecked = data.subMap[item]?.status == 1
                binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    data.subMap[item]?.status = if (isChecked) 1 else 0
                }

                binding.tv.text = item
            }
        }
    }

    override fun onContentReady() {
        super.onContentReady()

        // setLine copies the statuses into the checkboxes before setClickListener attaches
        // listeners, so the initial state fires no tracking event and no TP/SL cascade.
        mContentBinding.apply {
            setMainTab(this)
            setSubTab(this)
            setLine(this)
            setClickListener(this)
        }
    }

    /**
     * The keyboard check runs on every dispatched event before normal dispatch, and it never
     * changes the return value.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handleTouchForKeyboard(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        handleTouchForKeyboard(event)
        return super.onTouchEvent(event)
    }

    /**
     * The first back press only closes an open soft keyboard; the drawer closes on a later press.
     */
    override fun onBackPressed() {
        if (KeyboardUtil.isShowing(activity)) {
            KeyboardUtil.hide(activity)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The checkbox listeners only change data in memory. save is called here after
     * super.onConfirm, and then the confirm click is tracked with the account type.
     */
    override fun onConfirm() {
        super.onConfirm()
        data.save()
        AnalyticsTracker.track(
            "trade_kline_pro_horizontal_tools_edit_button_click",
            BundleFactory.createBundle(PairUtils.create("Account_type", KLineActivity.getAccountType()))
        )
    }

    /**
     * 设置主图指标 Tab 列表。
     */
    @SuppressLint("SetTextI18n")
    private fun setMainTab(binding: TradingViewSettingBinding) {
        binding.mainTabHeader.rvTab.run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = mainTabAdapter
        }
        // List items are the map keys in the map's iteration order, and bind uses each item as its
        // lookup key.
        mainTabAdapter.setList(data.mainMap.keys.toMutableList())
    }

    @SuppressLint("SetTextI18n")
    private fun setSubTab(binding: TradingViewSettingBinding) {
        binding.subTabHeader.rvTab.run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = subTabAdapter
        }
        subTabAdapter.setList(data.subMap.keys.toMutableList())
    }

    private fun setLine(binding: TradingViewSettingBinding) {
        binding.apply {
            // A status of 1 checks the box; any other value leaves it unchecked.
            chbAsk.isChecked = data.line.ask.status == 1
            chbBid.isChecked = data.line.bid.status == 1
            chbTp.isChecked = data.line.tp.status == 1
            chbSl.isChecked = data.line.sl.status == 1
            chbOpen.isChecked = data.line.position.status == 1
        }
    }

    private fun setClickListener(binding: TradingViewSettingBinding) {
        // Posted so the restore runs after the container is laid out. Example: stillOpenTabIndex 2
        // calls updateTabPanels(2, 2), which opens the sub panel and closes the others. The value
        // is then set to -1, so J skips it.
        binding.layoutContainer.post {
            val index = stillOpenTabIndex
            if (index != -1) {
                stillOpenTabIndex = -1
                updateTabPanels(index, index)
            }
        }
        // The icon and the label of each header toggle the same panel: 0 main, 1 line, 2 sub.
        binding.ivMain.setOnClickListener { updateTabPanels(0) }
        binding.tvMain.setOnClickListener { updateTabPanels(0) }
        binding.ivLine.setOnClickListener { updateTabPanels(1) }
        binding.tvLine.setOnClickListener { updateTabPanels(1) }
        binding.ivSub.setOnClickListener { updateTabPanels(2) }
        binding.tvSub.setOnClickListener { updateTabPanels(2) }

        binding.chbAsk.setOnCheckedChangeListener { _, isChecked ->
            data.line.ask.status = if (isChecked) 1 else 0
            trackLineToggle("Ask", if (isChecked) "On" else "Off")
        }
        binding.chbBid.setOnCheckedChangeListener { _, isChecked ->
            data.line.bid.status = if (isChecked) 1 else 0
            trackLineToggle("Bid", if (isChecked) "On" else "Off")
        }
        // 打开止盈/止损线时同时打开持仓线
        binding.chbTp.setOnCheckedChangeListener { _, isChecked ->
            data.line.tp.status = if (isChecked) 1 else 0
            // Checking TP also checks the position box. That fires its listener with true, which
            // cascades no further; unchecking TP leaves the position line as it is.
            if (isChecked) {
                binding.chbOpen.isChecked = true
                data.line.position.status = 1
            }
            trackLineToggle("Open", if (isChecked) "On" else "Off")
        }
        binding.chbSl.setOnCheckedChangeListener { _, isChecked ->
            data.line.sl.status = if (isChecked) 1 else 0
            if (isChecked) {
                binding.chbOpen.isChecked = true
                data.line.position.status = 1
            }
            trackLineToggle("TP", if (isChecked) "On" else "Off")
        }
        // 关闭持仓线时同时关闭止盈/止损线
        binding.chbOpen.setOnCheckedChangeListener { _, isChecked ->
            data.line.position.status = if (isChecked) 1 else 0
            // Unchecking position unchecks TP and SL. Their listeners then run with false and
            // touch nothing else, so the cascade stops after one level, and each step sends its
            // own tracking event.
            if (!isChecked) {
                binding.chbTp.isChecked = false
                data.line.tp.status = 0
                binding.chbSl.isChecked = false
                data.line.sl.status = 0
            }
            trackLineToggle("SL", if (isChecked) "On" else "Off")
        }

        binding.mainTabHeader.apply {
            // Rebuilds the list from the current mainMap keys, so bind re-reads every status.
            tvAction.setOnClickListener { refreshMainTab() }
            // 仅拦截点击
            layoutHeader.setOnClickListener { }
        }
        binding.subTabHeader.apply {
            tvAction.setOnClickListener { refreshSubTab() }
            // 仅拦截点击
            layoutHeader.setOnClickListener { }
        }
    }

    private fun refreshMainTab() {
        mainTabAdapter.setList(data.mainMap.keys.toMutableList())
    }

    private fun refreshSubTab() {
        subTabAdapter.setList(data.subMap.keys.toMutableList())
    }

    /**
     * Before delegating to the parent J, this applies a pending stillOpenTabIndex once and resets
     * it to -1, so the posted task in setClickListener does not apply it again.
     */
    override fun J(): BasePopupView {
        if (stillOpenTabIndex != -1) {
            val index = stillOpenTabIndex
            stillOpenTabIndex = -1
            updateTabPanels(index, index)
        }

        return super.J()
    }

    /**
     * Inner, so the anonymous subclasses can read the dialog's data in bind.
     */
    abstract inner class TabAdapter :
        BaseListAdapter<String, KLineViewSettingTabItemBinding>(0, null)

    private fun trackLineToggle(selectLine: String, toggle: String) {
        /**
         * The event carries the account type, a fixed mode, the line label passed in and On or
         * Off.
         */
        val bundle = Bundle()
        bundle.putString("Account_type", KLineActivity.getAccountType())
        bundle.putString("Mode", "Pro-horizontal")
        bundle.putString("Line", selectLine)
        bundle.putString("Toggle", toggle)
        AnalyticsTracker.track("trade_kline_settings_line_button_click", bundle)
    }

    private fun handleTouchForKeyboard(event: MotionEvent?) {
        // Any exception from the focus lookup or from hiding the keyboard is printed and
        // swallowed, so touch dispatch goes on.
        try {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val currentFocus = activity.currentFocus
                // Only an ACTION_DOWN that lands outside a focused view attached to a window hides
                // the keyboard; a touch inside that view keeps it open.
                if (currentFocus?.windowToken != null && !isTouchInsideView(event, currentFocus)) {
                    KeyboardUtil.hideKeyboard(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isTouchInsideView(event: MotionEvent?, view: View?): Boolean {
        if (event == null || view == null) return false
        val x = event.x
        val y = event.y
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Bounds are the view's screen position plus its size, inclusive at both ends. A view at
        // (100, 200) sized 50x40 spans x 100..150 and y 200..240, so x = 150 counts as inside.
        val left = location[0].toFloat()
        val top = location[1].toFloat()
        val right = left + view.width
        val bottom = top + view.height
        return x in left..right && y in top..bottom
    }

    /**
     * The blocks run in order, and each may change openTabIndex for the ones after it. An open
     * panel closes unless it equals stillOpen, and any other panel opens only if it was clicked.
     * Example: with openTabIndex 0, clicking 1 closes main and sets -1, then line opens and sets
     * 1, then sub closes. Clicking 0 while 0 is open closes everything, so a header acts as a
     * toggle.
     */
    private fun updateTabPanels(clicked: Int, stillOpen: Int = -1) {
        if (openTabIndex != 0) {
            setMainPanelExpanded(clicked == 0)
        } else if (stillOpen != 0) {
            openTabIndex = -1
            setMainPanelExpanded(false)
        }

        if (openTabIndex != 1) {
            setLinePanelExpanded(clicked == 1)
        } else if (1 != stillOpen) {
            openTabIndex = -1
            setLinePanelExpanded(false)
        }

        if (openTabIndex != 2) {
            setSubPanelExpanded(clicked == 2)
        } else if (2 != stillOpen) {
            openTabIndex = -1
            setSubPanelExpanded(false)
        }
    }

    private fun setMainPanelExpanded(isExpand: Boolean) {
        if (isExpand) {
            // Rotation 0 marks expanded and 180 collapsed. Only expanding writes openTabIndex;
            // updateTabPanels resets it when a panel closes.
            mContentBinding.ivMain.rotation = 0f
            openTabIndex = 0
            mContentBinding.layoutMain.visibility = View.VISIBLE
        } else {
            mContentBinding.ivMain.rotation = 180f
            mContentBinding.layoutMain.visibility = View.GONE
        }
    }

    private fun setLinePanelExpanded(isExpand: Boolean) {
        // Line and sub changes run inside a delayed transition on the root, while the main panel
        // switches without one.
        TransitionUtil.beginDelayed(mContentBinding.root, DefaultTransition())
        if (isExpand) {
            mContentBinding.ivLine.rotation = 0f
            openTabIndex = 1
            mContentBinding.layoutLine.visibility = View.VISIBLE
        } else {
            mContentBinding.ivLine.rotation = 180f
            mContentBinding.layoutLine.visibility = View.GONE
        }
    }

    private fun setSubPanelExpanded(isExpand: Boolean) {
        TransitionUtil.beginDelayed(mContentBinding.root, DefaultTransition())
        if (isExpand) {
            mContentBinding.ivSub.rotation = 0f
            openTabIndex = 2
            mContentBinding.layoutSub.visibility = View.VISIBLE
        } else {
            mContentBinding.ivSub.rotation = 180f
            mContentBinding.layoutSub.visibility = View.GONE
        }
    }

    /**
     * Exposes the same instance the dialog edits, so readers also see checkbox changes that are
     * not yet saved.
     */
    val klineSettingData: KLineViewSettingData
        get() = data

}
