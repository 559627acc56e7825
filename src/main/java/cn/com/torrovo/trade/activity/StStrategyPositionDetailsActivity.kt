/*
 * Shows the details of one open position inside a followed strategy, found in TradeDataManager by
 * the strategy id and order number passed in the intent. initSavedState puts the matching strategy
 * and order into the view model and registers for refresh callbacks. initData then fills the fixed
 * fields once, and every onRefresh from RefreshListenerManager repaints only the profit figures
 * and close price. Taps open hint dialogs, copy the order number, navigate to the chart, close
 * history or price alerts, or ask the view model to close the position. The close result comes
 * back through stTradePositionCloseLiveData as a confirmation dialog that finishes the activity.
 */
package cn.com.torrovo.trade.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlterListActivity
import cn.com.torrovo.trade.model.PositionDetailsViewModel
import cn.com.torrovo.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.OnRefreshListener
import unnamed.OrderCmdUtils
import unnamed.RefreshListenerManager
import unnamed.StrategyHistoryDetailsBinding
import unnamed.TradeDataManager
import unnamed.compareNumber
import unnamed.copyToClipboard
import unnamed.formatByDigit
import unnamed.formatNumber
import unnamed.formatProfit
import unnamed.formatTotalProfit
import unnamed.ifNull
import unnamed.replaceSpaces
import unnamed.updateText
import unnamed.updateTextColor

class StStrategyPositionDetailsActivity : BaseMvvmActivity<StrategyHistoryDetailsBinding, PositionDetailsViewModel>(),
    OnRefreshListener {

    /**
     * Lazy, so the colour is read from resources on first use, after the activity has a context,
     * rather than while the field is initialised.
     */
    private val positiveColor by lazy { resolvePositiveColor() }
    private val negativeColor by lazy { resolveNegativeColor() }

    private fun resolvePositiveColor(): Int = ContextCompat.getColor(this, R.color.c00c79c)

    private fun resolveNegativeColor(): Int = ContextCompat.getColor(this, R.color.ce35728)

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // Remove first so the listener is never registered twice
        RefreshListenerManager.getInstance().removeListener(this)
        RefreshListenerManager.getInstance().addListener(this)
        // With no extras both values are null, and a missing key gives the empty default. If no
        // strategy or order matches, both view model fields stay null and the bind and refresh
        // methods return early, leaving the screen unfilled.
        val strategyId = intent.extras?.getString("param_strategy_id", "")
        val orderNumber = intent.extras?.getString("param_order_number", "")
        // On duplicate ids or order numbers the first match in the list wins.
        viewModel.stStrategyFollow = TradeDataManager.strategyList.firstOrNull { it.strategyId == strategyId }
        viewModel.orderData = viewModel.stStrategyFollow?.positions?.firstOrNull { it.order == orderNumber }
    }

    override fun initFinished() {
        super.initFinished()
        binding.y.setOnClickListener { openKLineChart(it) }
        binding.U.setOnClickListener { showProfitInfo(it) }
        binding.L.setOnClickListener { showProfitWithChargesInfo(it) }
        binding.D.setOnClickListener { showCommissionInfo(it) }
        binding.Z.setOnClickListener { showSwapInfo(it) }
        binding.Q.setOnClickListener { copyOrderNumber(it) }
        binding.F.setOnClickListener { openCloseHistory(it) }
        binding.E.setOnClickListener { closePosition(it) }
    }

    override fun initListeners() {
        super.initListeners()
        // Seeds the favourite state: true when any collected symbol equals this order's symbol.
        // The observer in initObservers turns it into the toolbar icon.
        viewModel.collectLiveData.value =
            TradeDataManager.collectList.any { it.symbol == viewModel.orderData?.symbol }
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.collectLiveData.observe(this) { updateFavoriteIcon(it) }
        viewModel.stTradePositionCloseLiveData.observe(this) { showCloseConfirmDialog(it) }
    }

    private fun openKLineChart(view: View) {
        val bundle = Bundle().apply {
            putString("param_product_name", viewModel.orderData?.symbol.ifNull())
        }
        navigateWithBundle(KLineActivity::class.java, bundle)
        // The chart opens in place of this screen; finishing it means Back from the chart does not
        // return here.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showProfitInfo(view: View) {
        // The dialog title is the current text of the same view that was tapped, so it follows
        // that view's label.
        showInfoDialog(
            title = binding.U.text.toString(),
            content = getString(R.string.the_current_profit_excluding_other_charges)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showProfitWithChargesInfo(view: View) {
        showInfoDialog(
            title = binding.L.text.toString(),
            content = getString(R.string.the_profit_and_including_other_charges)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showCommissionInfo(view: View) {
        showInfoDialog(
            title = binding.D.text.toString(),
            content = getString(R.string.the_commissions_and_all_the_account)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showSwapInfo(view: View) {
        showInfoDialog(
            title = binding.Z.text.toString(),
            content = getString(R.string.the_rollover_interest_either_trading_hours)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun copyOrderNumber(view: View) {
        copyToClipboard(
            text = viewModel.orderData?.order,
            successMessage = getString(R.string.number_copied)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun openCloseHistory(view: View) {
        val bundle = Bundle().apply {
            putString("param_order_number", viewModel.orderData?.order)
            putString("param_order_open_time", viewModel.orderData?.openTimeStr)
            // Only the portfolio id goes through ifNull; the order number and open time are put as
            // they are, null included.
            putString("param_order_portfolio_id", viewModel.stStrategyFollow?.portfolioId.ifNull())
        }
        navigateWithBundle(CloseHistoryActivity::class.java, bundle)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun closePosition(view: View) {
        // Only starts the request; the result arrives on stTradePositionCloseLiveData, observed in
        // initObservers, which shows the confirmation dialog.
        viewModel.stTradePositionClose(viewModel.stStrategyFollow?.portfolioId.ifNull())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun initData() {
        binding.z.setTitle(getString(R.string.position_details))
            .setCollectClickListener { viewModel.updateCollectState(viewModel.orderData?.symbol.ifNull()) }
            .setAlertClickListener {
                val bundle = Bundle().apply {
                    putString("param_product_name", viewModel.orderData?.symbol)
                }
                navigateWithBundle(PriceAlterListActivity::class.java, bundle)
            }
        bindOrderData()
    }

    private fun bindOrderData() {
        // Without a resolved order nothing is bound, and the refresh below is skipped too.
        val order = viewModel.orderData ?: return

        // Any command that isBuy rejects is shown as Sell. The colours match positiveColor and
        // negativeColor but are read directly here.
        if (OrderCmdUtils.isBuy(order.cmd)) {
            binding.S.text = "Buy"
            binding.S.setTextColor(ContextCompat.getColor(this, R.color.c00c79c))
            binding.S.setBackgroundResource(R.drawable.shape_c1f00c79c_r100)
        } else {
            binding.S.text = "Sell"
            binding.S.setTextColor(ContextCompat.getColor(this, R.color.ce35728))
            binding.S.setBackgroundResource(R.drawable.shape_c1fe35728_r100)
        }

        binding.V.text = order.baseSymbol.ifNull()
        refreshProfit()

        binding.a0.text = "${order.volume.ifNull()} ${getString(R.string.lots)}"
        binding.M.text = order.openPrice
        // Commission and swap get the same treatment: number formatted, the view model's currency
        // appended after a space, then passed through replaceSpaces.
        binding.C.text =
            (order.commission?.formatNumber().ifNull() + " " + viewModel.currencyType).replaceSpaces(" ").ifNull()
        binding.Y.text =
            (order.swap?.formatNumber().ifNull() + " " + viewModel.currencyType).replaceSpaces(" ").ifNull()
        binding.O.text = order.openTimeStr
        binding.Q.text = "#${order.order.ifNull()}"
    }

    /**
     * Called by RefreshListenerManager while this activity is registered; only the profit figures
     * and close price are redrawn, not the fields set in bindOrderData.
     */
    override fun onRefresh() {
        refreshProfit()
    }

    private fun refreshProfit() {
        val order = viewModel.orderData ?: return

        // Zero counts as positive. The total profit is compared through compareNumber instead: any
        // result other than -1, meaning equal to or above "0", takes the positive colour, so
        // "-1.5" turns negative.
        binding.T.updateTextColor(if (order.profit >= 0.0) positiveColor else negativeColor)
        binding.K.updateTextColor(
            if (order.totalProfit.compareNumber("0") != -1) {
                positiveColor
            } else {
                negativeColor
            },
        )

        // Colours change at once, but the text is formatted on the IO dispatcher and written back
        // on Main, so it can lag a tick. The coroutine belongs to lifecycleScope and is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val profit = order.profit.formatProfit().ifNull()
            val totalProfit = order.totalProfit.formatTotalProfit().ifNull()
            // The close price is formatted to the order's own digits rather than a fixed
            // precision.
            val closePrice = order.closePrice.formatByDigit(order.digits)

            withContext(Dispatchers.Main) {
                binding.T.updateText((profit + " " + viewModel.currencyType).replaceSpaces(" ").ifNull())
                binding.K.updateText((totalProfit + " " + viewModel.currencyType).replaceSpaces(" ").ifNull())
                binding.I.updateText(closePrice)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initSavedState so refreshes stop reaching a destroyed
        // activity.
        RefreshListenerManager.getInstance().removeListener(this)
    }

    private fun updateFavoriteIcon(isFavorite: Boolean) {
        binding.z.setRightIcon(
            if (isFavorite) {
                R.drawable.bitmap1_favorite_cf44040
            } else {
                R.drawable.draw_bitmap1_favorite_c1e1e1e_cebffffff
            },
        )
    }

    private fun showCloseConfirmDialog(value: Long) {
        // Cancelable, so dismissing it keeps the screen open; only the positive button finishes
        // the activity.
        CenterActionWithIconDialog.Builder(this)
            .setTitle(getString(R.string.close_confirmed))
            .setLottieRes(R.raw.lottie_dialog_ok)
            .setCancelable(true)
            .setPositiveClickListener {
                finish()
            }
            .setPositiveText(getString(R.string.ok))
            .build()
            .show()
    }

    private fun showInfoDialog(title: String, content: String) {
        // Always a single-item list holding one title and content pair.
        BottomInfoListDialog.Builder(this)
            .setItems(listOf(HintLocalData(title, content)).toMutableList())
            .build()
            .show()
    }
}
