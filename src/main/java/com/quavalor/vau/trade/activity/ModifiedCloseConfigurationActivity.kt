/*
 * Lets the user choose which open-position symbols, trade directions and profit states to close,
 * then hands that choice to CloseConfigManager and opens the end screen. loadSymbolItems builds an
 * "All" entry (beanType 1) followed by one entry per distinct symbol, sorted by name. Item clicks
 * keep "All" and individual symbols mutually exclusive and enable Next only while something is
 * selected. Next writes the direction and profit codes and the selected orders into
 * CloseConfigManager before starting the end screen, and onDestroy resets that manager.
 */
package com.quavalor.vau.trade.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.bean.CloseConfigSymbolBean
import com.quavalor.vau.trade.databinding.ActivityModifiedCloseConfigurationBinding
import com.quavalor.vau.trade.databinding.HeaderCloseConfigurationBinding
import com.quavalor.vau.trade.viewmodel.ModifiedCloseConfigurationViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.BaseItemAdapter
import unnamed.CloseConfigAdapter
import unnamed.CloseConfigManager
import unnamed.Comparators
import unnamed.SensorsTracker
import unnamed.TradeEventLogger
import unnamed.onItemClickThrottled
import unnamed.setDebouncedClickListener
import unnamed.setSelectedIfChanged

@SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
class ModifiedCloseConfigurationActivity :
    BaseMvvmActivity<ActivityModifiedCloseConfigurationBinding, ModifiedCloseConfigurationViewModel>() {

    /**
     * An empty value means no preselection: "All" starts selected instead of a single symbol.
     */
    private var productName: String = ""
    /**
     * Inflated once and added as the adapter header in setupViews. It holds the direction and
     * profit toggles and the tip shown while Next is disabled.
     */
    private val headerBinding by lazy {
        HeaderCloseConfigurationBinding.inflate(layoutInflater)
    }
    private val diffCallback = ItemDiffCallback()

    /**
     * The bean is toggled first, so the branches below see its new state. Example: "All" is
     * selected and the user taps EURUSD; EURUSD becomes selected and deselectAllItem clears "All".
     * Tapping a selected symbol only clears that symbol.
     */
    private fun onItemClick(e: BaseItemAdapter<*>, v: View, i: Int) {
        val bean = adapter.data[i] as CloseConfigSymbolBean
        val filter = if (bean.beanType == 1) {
            "All"
        } else {
            bean.shareOrderData?.baseSymbol.orEmpty()
        }
        AppEventTracker.logCloseConfigurationClick(filter)
        bean.isSelected = !bean.isSelected

        if (bean.beanType == 1) {
            if (bean.isSelected) selectAllItems() else deselectAllItem()
        } else if (bean.isSelected) {
            deselectAllItem()
        }

        updateNextButton()
        // A full refresh is needed because other rows change state, not just the tapped one.
        adapter.notifyDataSetChanged()
    }

    private val adapter: CloseConfigAdapter by lazy {
        CloseConfigAdapter().apply {
            setDiffCallback(diffCallback)
        }
    }

    private fun updateNextButton() {
        // The count includes the "All" entry, so a selected "All" alone is enough to enable Next.
        val selectedCount = adapter.data.count { it.isSelected }
        mBinding.tvNext.isEnabled = selectedCount > 0
        headerBinding.tvSymbolTips.visibility =
            if (mBinding.tvNext.isEnabled) View.GONE else View.VISIBLE
    }

    /**
     * Exactly one profit toggle ends up selected, the one equal to selectedView.
     */
    private fun updateHeaderViewsSelected(selectedView: View, isSelected: Boolean) {
        headerBinding.profitAndLossAll.setSelectedIfChanged(selectedView == headerBinding.profitAndLossAll)
        headerBinding.tvProfit.setSelectedIfChanged(selectedView == headerBinding.tvProfit)
        headerBinding.tvLoss.setSelectedIfChanged(selectedView == headerBinding.tvLoss)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        val extras = intent.extras
        if (extras != null) {
            productName = extras.getString("param_product_name", "")
        }
    }

    override fun initData() {
        super.initData()
        loadSymbolItems()
    }

    override fun initView() {
        mBinding.mHeaderBar.setEndIconClickListener { showHeaderIconHelp() }
        setupViews()
    }

    private fun showHeaderIconHelp() {
        showFilterHelpDialog()
        AppEventTracker.logCloseConfigurationClick("Explain")
    }

    private fun setupViews() {
        bindHeaderClicks()
        mBinding.mRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(this)
        mBinding.mRecyclerView.adapter = adapter
        headerBinding.root.let { view ->
            adapter.addHeaderView(view)
        }
        adapter.onItemClickThrottled { e, v, i ->
            onItemClick(e, v, i)
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvNext.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        // Codes: 3 means the "All" toggle, 1 means Buy or Profit, and 2 is the remaining choice
        // (Sell or Loss).
        if (id == TradeR.id.tvNext) {
            val manager = CloseConfigManager
            manager.setDirection(
                when {
                    headerBinding.directionAll.isSelected -> 3
                    headerBinding.tvBuy.isSelected -> 1
                    else -> 2
                }
            )
            manager.setProfitFilter(
                when {
                    headerBinding.profitAndLossAll.isSelected -> 3
                    headerBinding.tvProfit.isSelected -> 1
                    else -> 2
                }
            )
            TradeEventLogger.trackCloseSelectFilterClick()
            // Selected orders are collected before the next screen is started, so the manager is
            // filled when that screen opens.
            collectSelectedOrders()
            openActivity(ModifiedCloseConfigurationEndActivity::class.java)

            AppEventTracker.logCloseConfigurationClick("Next")
            AppEventTracker.logCloseConfigurationEstimatedView()
            trackNextClick()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun trackNextClick() {
        SensorsTracker.trackDefault("CloseConfiguationPageStep1_NextBtn_Click")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Selections stored in the shared manager are cleared when this screen is destroyed.
        CloseConfigManager.reset()
    }

    private fun loadSymbolItems() {
        // distinctBy keeps the first order for each symbol, so each symbol gets exactly one row.
        val orders = AppContainer.current().orderCache().positionOrders()
            .distinctBy { it.symbol }
            .sortedWith(SymbolComparator())
        val items = mutableListOf<CloseConfigSymbolBean>()
        val hasProductName = productName.isNotEmpty()
        // The first item is the "All" entry
        val header = CloseConfigSymbolBean().apply {
            beanType = 1
            if (!hasProductName) isSelected = true
        }
        items.add(header)
        orders.forEach { order ->
            items.add(CloseConfigSymbolBean().apply {
                // Example: with productName "XAUUSD", only the XAUUSD row starts selected and
                // "All" does not. If no order has that symbol, no row starts selected.
                isSelected = if (hasProductName) productName == order.symbol else false
                shareOrderData = order
            })
        }
        adapter.replaceData(items)
    }

    private class SymbolComparator : Comparator<PositionOrderData> {
        override fun compare(o1: PositionOrderData, o2: PositionOrderData): Int {
            return Comparators.compareStrings(o1.symbol, o2.symbol)
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<CloseConfigSymbolBean>() {
        /**
         * Rows match when they hold an equal order, and they count as unchanged when their
         * selection flag is the same.
         */
        override fun areItemsTheSame(oldItem: CloseConfigSymbolBean, newItem: CloseConfigSymbolBean): Boolean {
            return oldItem.shareOrderData == newItem.shareOrderData
        }
        override fun areContentsTheSame(oldItem: CloseConfigSymbolBean, newItem: CloseConfigSymbolBean): Boolean {
            return oldItem.isSelected == newItem.isSelected
        }
    }

    private fun bindHeaderClicks() {
        // These defaults mean that pressing Next without touching the header sends direction 3 and
        // profit 3.
        headerBinding.profitAndLossAll.isSelected = true
        headerBinding.directionAll.isSelected = true
        headerBinding.profitAndLossAll.setDebouncedClickListener {
            AppEventTracker.logCloseConfigurationBlewClick("Profit&Loss{Net}", "All")
            updateHeaderViewsSelected(headerBinding.profitAndLossAll, true)
        }
        headerBinding.tvProfit.setDebouncedClickListener {
            AppEventTracker.logCloseConfigurationBlewClick("Profit&Loss{Net}", "Profit")
            updateHeaderViewsSelected(headerBinding.tvProfit, true)
        }
        headerBinding.tvLoss.setDebouncedClickListener {
            AppEventTracker.logCloseConfigurationBlewClick("Profit&Loss{Net}", "Loss")
            updateHeaderViewsSelected(headerBinding.tvLoss, true)
        }
        headerBinding.directionAll.setDebouncedClickListener {
            AppEventTracker.logCloseConfigurationBlewClick("Direction", "All")
            updateDirectionHeaderViewsSelected(headerBinding.directionAll, true)
        }
        headerBinding.tvBuy.setDebouncedClickListener {
            AppEventTracker.logCloseConfigurationBlewClick("Direction", "Buy")
            updateDirectionHeaderViewsSelected(headerBinding.tvBuy, true)
        }
        headerBinding.tvSell.setDebouncedClickListener {
            AppEventTracker.logCloseConfigurationBlewClick("Direction", "Sell")
            updateDirectionHeaderViewsSelected(headerBinding.tvSell, true)
        }
    }

    /**
     * Same exclusive selection as the profit toggles, applied to All, Buy and Sell.
     */
    private fun updateDirectionHeaderViewsSelected(selectedView: View, isSelected: Boolean) {
        headerBinding.directionAll.setSelectedIfChanged(selectedView == headerBinding.directionAll)
        headerBinding.tvBuy.setSelectedIfChanged(selectedView == headerBinding.tvBuy)
        headerBinding.tvSell.setSelectedIfChanged(selectedView == headerBinding.tvSell)
    }

    /**
     * Runs only when at least one symbol row exists. It marks "All" and clears every symbol row,
     * because collectSelectedOrders already treats a selected "All" as covering every order.
     */
    private fun selectAllItems() {
        val list = adapter.data
        if (list.size > 1) {
            for (i in list.indices) {
                val item = list[i] as CloseConfigSymbolBean
                if (item.beanType == 1) {
                    item.isSelected = true
                } else if (item.beanType == 0) {
                    item.isSelected = false
                }
            }
        }
    }

    private fun deselectAllItem() {
        // Only the first beanType 1 row is cleared. If there is none, nothing changes.
        val headerItem = adapter.data.firstOrNull {
            (it as CloseConfigSymbolBean).beanType == 1
        }
        headerItem?.isSelected = false
    }

    private fun showFilterHelpDialog() {
        BottomContentDialog.Builder(this)
            .setTitleText(getString(R.string.how_the_filters_work))
            .setContent6(
                "${getString(R.string.filter_your_trades_and_sell_direction)}\n${getString(R.string.e_g_select_then_select_to_close)}"
            )
            .create()
            .showDialog()
    }

    private fun collectSelectedOrders() {
        // Earlier selections are dropped before refilling, so repeated Next presses do not pile up
        // orders.
        CloseConfigManager.selectedOrders.clear()
        val list = adapter.data
        if (list.isEmpty()) return
        // Relies on index 0 being the "All" entry, as loadSymbolItems builds it.
        val headerItem = list[0] as CloseConfigSymbolBean
        val isSelectAll = headerItem.isSelected
        for (i in list.indices) {
            val bean = list[i] as CloseConfigSymbolBean
            if (bean.beanType == 0) {
                val orderData = bean.shareOrderData
                // Example: "All" is selected over three symbol rows with non-null orders, so all
                // three orders are added. Otherwise only the individually selected rows are added.
                if (orderData != null && (isSelectAll || bean.isSelected)) {
                    CloseConfigManager.selectedOrders.add(orderData)
                }
            }
        }
    }

    override fun traceLoadTime(): Boolean {
        return true
    }
}
