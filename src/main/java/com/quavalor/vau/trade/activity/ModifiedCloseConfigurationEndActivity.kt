/*
 * Lists the positions returned by the view model's getFilterSymbols() and lets the user pick which
 * ones to close, then submits them as a batch close. Selection lives in two places: each item's
 * isSelected flag and the shared CloseSelection.selectedOrders collection, which must change
 * together. The estimated PnL, the Next button state and the select-all check all read
 * CloseSelection. Confirming the dialog calls the view model. Its result arrives through
 * batchCloseLiveData and finishes this page. CloseSelection is cleared in onDestroy so the next
 * visit starts empty.
 */
package com.quavalor.vau.trade.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as I18nR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.bean.CloseConfigSymbolBean
import com.quavalor.vau.trade.databinding.ActivityModifiedCloseConfigurationEndBinding
import com.quavalor.vau.trade.databinding.ItemPopupClosePositionConfirmBinding
import com.quavalor.vau.trade.viewmodel.ModifiedCloseConfigurationEndViewModel
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.PopupDialog
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.CloseConfigurationAdapter
import unnamed.CloseSelection
import unnamed.ColorResolver
import unnamed.CurrencyPairCollector
import unnamed.ActivityMessageHost
import unnamed.ActivityTracker
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.FlowCache
import unnamed.MarketChannelSubscription
import unnamed.MessageBuilder
import unnamed.PageType
import unnamed.RecommendCallback
import unnamed.SensorsTracker
import unnamed.TabRoute
import unnamed.TextHelper
import unnamed.ToastHelper
import unnamed.TradeEventLogger
import unnamed.UserSession
import unnamed.Analytics
import unnamed.ConnectionState3
import unnamed.DecimalMath
import unnamed.clickNoRepeat
import unnamed.setDebouncedOrDelayItemClickListener
import unnamed.setOrHideText
import unnamed.stringOrDefault
import unnamed.trimSuffix
import unnamed.truncateDecimals

class ModifiedCloseConfigurationEndActivity
    : BaseMvvmActivity<ActivityModifiedCloseConfigurationEndBinding, ModifiedCloseConfigurationEndViewModel>() {


    // Null until initPositionList creates it, which is why refreshPositionList uses safe calls. It
    // is detached before the adapter items are replaced and attached again afterwards.
    private var positionHelper: ExposureTracker? = null

    val selectAllText: String by lazy { getString(I18nR.string.select_all) }

    val unselectAllText: String by lazy { getString(I18nR.string.unselect_all) }

    // The up, down and static colours are chosen by refreshEstimatedPnl from the sign of the
    // total: up for above zero, down for below zero and static for zero.
    val updownUpColor: Int by lazy { ColorResolver.resolve(this, UiR.attr.updownUpContentPrimary) }

    val updownDownColor: Int by lazy { ColorResolver.resolve(this, UiR.attr.updownDownContentPrimary) }

    private val staticColor: Int by lazy { ColorResolver.resolve(this, UiR.attr.updownStaticContentPrimary) }

    val brandColor: Int by lazy { ColorResolver.resolve(this, UiR.attr.brandContent) }

    // One instance is shared by the RecyclerView, the exposure tracker and the select-all count
    // checks, so they all see the same data list.
    val adapter: CloseConfigurationAdapter by lazy {
        CloseConfigurationAdapter()
    }

    override fun createObserver() {
        super.createObserver()
        with(mViewModel) {
            // Shows the result message, or the default success text if it is null, and then leaves
            // the page.
            batchCloseLiveData.observe(this@ModifiedCloseConfigurationEndActivity) { resultState ->
                showSubmitSuccessAndFinish(resultState.message())
            }
        }
        // 监听交易服务连接状态，连接成功后联动更新仓位数据
        AppContainer.instance().tradeService().connectionState()
            .observe(this@ModifiedCloseConfigurationEndActivity) { status ->
                if (status == ConnectionState3.Success) {
                    // After the trade service reconnects, only the visible rows are rebound, with
                    // the PriceChanged payload, instead of redrawing the whole list.
                    mViewModel.refreshProducts()
                    val layoutManager = mBinding.mRecyclerView.layoutManager as LinearLayoutManager
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    // findFirst/LastVisibleItemPosition return -1 when nothing is laid out, so for
                    // example first = -1 skips the loop entirely.
                    if (first >= 0 && last >= 0 && first <= last) {
                        (first..last).forEach {
                            // Skips any layout position that has no matching entry in
                            // adapter.data.
                            if (it in 0 until adapter.data.size) {
                                adapter.notifyItemChanged(
                                    it,
                                    CloseConfigurationAdapter.Companion.Payload.PriceChanged
                                )
                            }
                        }
                    }
                    // Renews the market subscriptions and exchange-rate requests for the current
                    // symbols after reconnecting.
                    refreshSymbolSubscriptions()
                }
            }
    }

    override fun initListener() {
        super.initListener()
        // tvNext is handled in onClick rather than in a lambda.
        mBinding.tvNext.setOnClickListener(this)
        mBinding.stvCloseAll.clickNoRepeat {
            openActivity(BatchCloseDisclaimerActivity::class.java)
        }
        // Forwards to clSelectAll, so the icon and the row run the same toggle.
        mBinding.ivSelectAll.clickNoRepeat {
            mBinding.clSelectAll.performClick()
        }
        mBinding.clSelectAll.clickNoRepeat {
            toggleSelectAll()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.mHeaderBar.setTitleText(getString(I18nR.string.close_configuration))
        mBinding.tvEstimatedPnlTitle.text = getString(I18nR.string.old_estimated_pnl) + ":"

        // 设置全平免责声明的 URL Link 样式
        val disclaimerText = getString(I18nR.string.by_clicking_close_you_the_disclaimer)
        mBinding.stvCloseAll.text = disclaimerText
        mBinding.stvCloseAll.set(
            getString(I18nR.string.old_disclaimer),
            brandColor,
            false
        )

        // The list is built before refreshNextButton so that the button reflects CloseSelection as
        // it is when the page opens.
        initPositionList()
        refreshNextButton()
    }

    override fun traceLoadTime(): Boolean = true

    /** 点击事件 */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft -> finish()
            TradeR.id.tvNext -> {
                    TradeEventLogger.trackCloseSelectConfirmClick()
                    // The button is normally disabled when nothing is selected, but this check
                    // still guards the click and shows a toast instead of the dialog.
                    if (CloseSelection.hasSelection()) {
                        showCloseConfirmDialog()
                        // 发送平仓配置页点击事件，symbol 列表逗号分隔
                        val symbols = CloseSelection.selectedOrders
                            .mapNotNull { it.symbol }
                            .filter { it.isNotBlank() }
                            .joinToString(",")
                        AppEventTracker.logCloseConfigurationEstimatedClick(symbols)
                    } else ToastHelper.show(getString(I18nR.string.please_select_your_order))

            }
        }
    }

    private fun initPositionList() {
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.mRecyclerView.adapter = adapter
        // Flips the tapped row's selection, then rebinds only its selection state. The rebind
        // happens even when the item is null.
        adapter.setDebouncedOrDelayItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (item != null) {
                toggleItemSelection(item)  // 注意：传 item 而非 position
            }
            adapter.notifyItemChanged(position, CloseConfigurationAdapter.Companion.Payload.SelectStatusChange)
        }

        // The tracker maps positions to order ids through this callback. When it reports a payload
        // change, the estimated PnL is recomputed.
        positionHelper = ExposureTrackers.create(
            ExposureTrackers.CFD_POSITIONS,
            this,
            mBinding.mRecyclerView,
            adapter,
            PageType.TradeCloseConfigurationEndPage,
            object : RecommendCallback {
                // getOrNull yields null for a position outside the data instead of throwing.
                override fun orderIdAt(position: Int): String? =
                    adapter.data.getOrNull(position)?.shareOrderData?.orderId

                override fun payloadAt(position: Int): Any = CloseConfigurationAdapter.Companion.Payload.PriceChanged

                override fun onPayloadChanged(position: Int, orderId: String?) {
                    this@ModifiedCloseConfigurationEndActivity.onPositionUpdated(orderId)
                }
            },
        )

        refreshPositionList()
    }

    fun refreshPositionList() {
        positionHelper?.detach()
        // The tracker is detached while the items are swapped, so it never sees a half-replaced
        // list.
        adapter.setItems(mViewModel.getFilterSymbols())
        positionHelper?.attach()
        refreshEstimatedPnl()
        refreshSymbolSubscriptions()
    }

    // ==================== 左侧全选逻辑 ====================

    /**
     * 切换所有 item 的选中状态
     */
    fun toggleSelectAll() {
        // 以 CloseSelection 总数判断是否全选
        val isAllSelected = CloseSelection.selectedOrders.size == adapter.data.size
        // Everything counts as selected when the selection size equals the row count; for example,
        // 3 selected orders and 3 rows means deselect all. The changed indices are collected
        // before the flags flip, so selecting with rows 0 and 2 already selected notifies only row
        // 1.
        val changedPositions = mutableListOf<Int>()

        if (isAllSelected) {
            // 取消全选
            mViewModel.getFilterSymbols().forEachIndexed { index, item ->
                if (item.isSelected) changedPositions.add(index)
            }
            deselectAllSymbols()
        } else {
            // 全选
            mViewModel.getFilterSymbols().forEachIndexed { index, item ->
                if (!item.isSelected) changedPositions.add(index)
            }
            selectAllSymbols()
        }

        // 依次更新指定列表项
        changedPositions.forEach { pos ->
            if (pos in 0 until adapter.data.size) {
                // Indices come from getFilterSymbols() but are applied as adapter positions, so
                // they are bounds-checked against adapter.data.
                adapter.notifyItemChanged(pos, CloseConfigurationAdapter.Companion.Payload.SelectStatusChange)
            }
        }

        // All three summaries read CloseSelection, so they must run after the select or deselect
        // above.
        refreshEstimatedPnl()
        refreshNextButton()
        refreshSelectAllState()
    }

    /**
     * 单个 item 选中状态变化
     */
    fun toggleItemSelection(item: CloseConfigSymbolBean) {
        // The flag always flips, but CloseSelection changes only when the item has shareOrderData.
        // An item without one therefore looks selected yet adds nothing to the PnL or the count.
        item.isSelected = !item.isSelected
        item.shareOrderData?.let { order ->
            if (item.isSelected) {
                CloseSelection.selectedOrders.add(order)
            } else {
                CloseSelection.selectedOrders.remove(order)
            }
        }

        refreshEstimatedPnl()
        refreshSelectAllState()
        refreshNextButton()
        // Only deselection is tracked here, with an empty button name and the item's symbol.
        if(!item.isSelected){
            trackButtonClick("",item.shareOrderData?.symbol.orEmpty())
        }
    }

    /**
     * 刷新全选按钮的状态
     */
    fun refreshSelectAllState() {
        // With an empty list and no selection, 0 == 0, so the check shows as selected and the
        // label reads "unselect all".
        val isAllSelected = CloseSelection.selectedOrders.size == adapter.data.size
        mBinding.ivSelectAll.isChecked = isAllSelected
        mBinding.tvSelectAll.setOrHideText(if (isAllSelected) unselectAllText else selectAllText)
    }

    fun showCloseConfirmDialog() {
        // The dialog only confirms the choice. Nothing is submitted until the primary button is
        // pressed.
        val content = ItemPopupClosePositionConfirmBinding.inflate(layoutInflater)
        PopupDialog.Builder(this)
            .setTitle(
                getString(I18nR.string.old_close_position),
                PopupDialog.HorizontalAlign.LEFT
            )
            .setContentView(content.root)
            .addPrimaryButton(getString(I18nR.string.confirm)) { dialog ->
                mViewModel.tradeCloseConfirmSensorsTrack("Close Selected Positions", false, 1)
                // The batch close runs asynchronously. Its result comes back through
                // batchCloseLiveData in createObserver.
                mViewModel.tradeOrdersBatchCloseV2()
                dialog.dismiss()
            }
            .addSecondaryButton(getString(I18nR.string.cancel)) { dialog ->
                mViewModel.tradeCloseConfirmSensorsTrack("Close Selected Positions", false, 0)
                dialog.dismiss()
            }
            .build()
            .show()
    }

    fun refreshNextButton() {
        mBinding.tvNext.isEnabled = CloseSelection.hasSelection()
    }

    private fun selectAllSymbols() {
        mViewModel.getFilterSymbols().forEach { item ->
            item.isSelected = true
            item.shareOrderData?.let { order ->
                if (order !in CloseSelection.selectedOrders) {
                    CloseSelection.selectedOrders.add(order)
                }
            }
        }
        // One "select All" event is sent per bulk selection, not one per item.
        trackButtonClick("select All","")
    }

    private fun trackButtonClick(buttonName: String, symbolName: String) {
        SensorsTracker.trackWithProperties("CloseConfiguationPageStep2Btn_Click",
            JSONObject().apply {
                put("button_name", buttonName)
                put("symbol_name", symbolName)
            })
    }

    fun deselectAllSymbols() {
        mViewModel.getFilterSymbols().forEach { item ->
            item.isSelected = false
            // Removing an order that is not in the selection is harmless here, so every row is
            // processed.
            item.shareOrderData?.let { CloseSelection.selectedOrders.remove(it) }
        }
        trackButtonClick("Unselect All","")
    }

    // The orderId is ignored; the whole total over CloseSelection is recomputed.
    fun onPositionUpdated(orderId: String?) {
        refreshEstimatedPnl()
    }

    /**
     * 刷新预估盈亏显示与颜色。
     *
     * 预估盈亏 = Σ 选中项 shareOrderData.profit。
     */
    fun refreshEstimatedPnl() {
        // Sums as decimal strings through DecimalMath.add2. For example, profits 1.5 and -2.0 give
        // -0.5, shown in the down colour. With nothing selected the total stays "0.0" and uses the
        // static colour.
        var totalProfit = "0.0"
        for (order in CloseSelection.selectedOrders) {
            totalProfit = DecimalMath.add2(totalProfit, order.profit.toString())
        }
        val formatted = TextHelper.formatFixed(totalProfit)
            .truncateDecimals() + " " + UserSession.getCurrencyCode()
        // trimSuffix removes the trailing space left when the currency code adds no text.
        val trimmed = formatted.trimSuffix(" ")
        val displayText = trimmed.stringOrDefault("-")
        mBinding.tvEstimatedPnl.setOrHideText(displayText)

        // The compare is done on the unformatted sum, so the colour reflects the exact total
        // rather than the truncated text.
        val sign = DecimalMath.compare(totalProfit, "0")
        mBinding.tvEstimatedPnl.setTextColor(
            when {
                sign > 0 -> updownUpColor
                sign < 0 -> updownDownColor
                else -> staticColor
            }
        )
    }

    /**
     * 按当前列表中仓位的 symbol 更新行情订阅，并请求对应的汇率。
     */
    fun refreshSymbolSubscriptions() {
        // Rows without an order or symbol are skipped. Every listed row is subscribed, not just
        // the selected ones.
        val allSymbols = mViewModel.getFilterSymbols().mapNotNull { it.shareOrderData?.symbol }
        val channel = MarketChannelSubscription.fromSymbols(allSymbols)
        // The subscription is keyed by this activity and page type, so each call renews this
        // page's channel set.
        Analytics.subscribe(this, PageType.TradeCloseConfigurationEndPage, channel)

        requestCurrencyExchange(allSymbols)
    }

    fun requestCurrencyExchange(symbols: List<String>) {
        CurrencyPairCollector.updateForSymbols(
            this,
            PageType.TradeCloseConfigurationEndPageCurrencyExchange,
            symbols,
        )
    }

    // ==================== 响应处理 ====================

    /**
     * 展示提交成功提示，并关闭除 MainActivity 以外的页面。
     */
    fun showSubmitSuccessAndFinish(message: String?) {
        // The tab route is emitted and the other pages are closed before this one finishes. The
        // message is then shown through ActivityMessageHost, so it is not tied to this finishing
        // activity.
        FlowCache.tryEmitShared(TabRoute)
        ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
        finish()
        ActivityMessageHost.show(
            MessageBuilder()
                .icon(R.drawable.icon2_banner_message_state_normal)
                .duration(0)
                .text(message ?: getString(I18nR.string.order_submitted_successfully))
                .build()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // CloseSelection outlives the activity, so clearing it here keeps stale orders out of the
        // next close flow.
        CloseSelection.clear()
    }
}
