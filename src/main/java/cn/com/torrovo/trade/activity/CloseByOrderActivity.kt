/*
 * Lets the user close one open order (the main order, chosen by the order number in the launch
 * intent) against an opposite order on the same symbol. initSavedState finds the main order and
 * builds the candidate list, initData fills the header and creates the adapter, and initFinished
 * wires the clicks. Order and price updates come back through refreshData, which redraws the
 * header and the rows, and through the "data_success_order" message, which rebuilds the candidate
 * list. Pressing next asks the view model to submit the offset close, and its LiveData shows a
 * confirmation whose OK button finishes the screen.
 */
package cn.com.torrovo.trade.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.trade.model.CloseByOrderViewModel
import cn.com.torrovo.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ActivityCallbacks
import com.quavalor.vau.trade.databinding.ActivityCloseByOrderBinding
import unnamed.CloseByOrderAdapter
import unnamed.EventBus2
import org.greenrobot.eventbus.EventBus
import unnamed.OrderCmdUtils
import unnamed.ThemeColorResolver
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.formatPrice
import unnamed.formatProfit
import unnamed.ifNull
import unnamed.orFalse
import unnamed.orZero
import unnamed.setAreaText
import unnamed.setAreaTextColor
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class CloseByOrderActivity : BaseMvvmActivity<ActivityCloseByOrderBinding, CloseByOrderViewModel>(), ActivityCallbacks {

    /**
     * These lazily resolved colours are loaded on first use, once the activity can serve as a
     * Context, and are then reused on every header refresh.
     */
    private val greenColor by lazy {
        ContextCompat.getColor(this, R.color.c00c79c)
    }

    private val redColor by lazy {
        ContextCompat.getColor(this, R.color.cf44040)
    }

    private val textColor by lazy {
        ThemeColorResolver.getThemeColor(this, R.attr.color_c1e1e1e_cebffffff)
    }

    private val lotsText by lazy {
        getString(R.string.lots)
    }

    /**
     * This field stays null until initData creates the adapter, so every use goes through safe
     * calls.
     */
    var adapter: CloseByOrderAdapter? = null

    override fun initFinished() {
        super.initFinished()
        // Pull-to-refresh reloads nothing here; it only ends the refresh animation after 100 ms,
        // since the data arrives from pushes.
        binding.refreshLayout.setOnRefreshListener { _ ->
            binding.refreshLayout.finishRefresh(100)
        }
        binding.tvNext.setOnClickListener(this)

        // The selection listener is attached only if initData has already created the adapter;
        // otherwise the safe call skips it.
        adapter?.setOnItemClickListener(object : CloseByOrderAdapter.OnItemClickListener {
            override fun onItemClick(orderId: String) {
                viewModel.closeByOrderId = orderId
                adapter?.setSelectedOrderId(viewModel.closeByOrderId)
            }
        })
    }

    /**
     * A full update rebinds every row. A partial update sends the "vau_payload" payload to each
     * index of the candidate list, so the adapter can refresh values in place without rebuilding
     * rows. A null list counts as empty, so no rows are notified.
     */
    fun refreshAdapter(allUpdate: Boolean) {
        if (allUpdate) {
            adapter?.notifyDataSetChanged()
        } else {
            val closeByOrderList = viewModel.closeByOrderList ?: CopyOnWriteArrayList()
            val length: Int = closeByOrderList.size
            for (index in 0 until length) {
                adapter?.notifyItemChanged(index, "vau_payload")
            }
        }
    }

    fun showGlossary() {
        val hintArray: Array<HintLocalData> = arrayOf(
            HintLocalData(getString(R.string.glossary_close_by_1)),
            HintLocalData(getString(R.string.glossary_close_by_2)),
            HintLocalData(getString(R.string.glossary_close_by_3)),
            HintLocalData(getString(R.string.glossary_close_by_4)),
        )
        BottomInfoListDialog.Builder(this)
            .setDataList(arrayListOf(*hintArray))
            .setTitle(binding.toolbar.getTitleView()?.text.toString())
            .build()
            .showDialog()
    }

    fun showNoOrderDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.there_is_no_order_can_close_by))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .setOnSingleButtonListener { _ ->
                finish()
            }
            .build()
            .showDialog()
    }

    /**
     * Rebuilds the candidate list from the latest order list. Until the view model has received a
     * notification, the current list is kept. Offsetting needs the main order plus at least one
     * other order.
     */
    fun loadCloseByOrders() {
        if (!viewModel.isReceiptNotification) {
            return
        }
        val shareOrderData: CopyOnWriteArrayList<ShareOrderData> =
            TradeDataManager.getOrderList()
        if (shareOrderData.size < 2) {
            showNoOrderDialog()
            return
        }

        if (shareOrderData.isEmpty()) {
            showNoOrderDialog()
            return
        }

        // The main order must still be open. If no entry matches its number, the loop ends and the
        // no-order dialog is shown.
        for (data in shareOrderData) {
            if (data.order == viewModel.mainOrderId) {
                viewModel.mainOrderData = TradeDataManager.getOrderList()
                    .firstOrNull { it.order == viewModel.mainOrderId }

                // Candidates share the main order's symbol and have a different cmd. For example,
                // with a main buy on EURUSD, a sell on EURUSD is kept, while another buy on EURUSD
                // or a sell on GBPUSD is dropped.
                viewModel.closeByOrderList = shareOrderData
                    .filterTo(ArrayList()) { it.symbol == viewModel.mainOrderData?.symbol && it.cmd != viewModel.mainOrderData?.cmd }

                if (viewModel.closeByOrderList?.size.orZero() <= 0) {
                    showNoOrderDialog()
                    return
                }
                adapter?.updateData(viewModel.closeByOrderList)
                // If the previously chosen counter order has gone (closed or filtered out), the
                // selection falls back to the first candidate.
                if (viewModel.closeByOrderList?.none { it.order == viewModel.closeByOrderId }.orFalse()) {
                    viewModel.closeByOrderId =
                        viewModel.closeByOrderList?.let { l -> l.getOrNull(0) }?.order.ifNull()
                    adapter?.setSelectedOrderId(viewModel.closeByOrderId)
                }
                return
            }
        }
        showNoOrderDialog()
    }

    /**
     * Fills the main-order header and the estimated total PnL. Does nothing while mainOrderData is
     * null.
     */
    fun updateMainOrderInfo() {
        viewModel.mainOrderData?.let {
            binding.orderInfo.symbol.setAreaText(it.baseSymbol.ifNull())
            binding.orderInfo.orderNumber.setAreaText("#${it.order.ifNull()}")
            binding.orderInfo.volume.setAreaText(it.volumeUI.toString())
            binding.orderInfo.openPrice.setAreaText(it.openPrice.ifNull())
            // A closePrice of "-" means no quote is available. In that case the price and profit
            // show "-" and the profit uses the neutral text colour.
            binding.orderInfo.currentPrice.setAreaText(
                if ("-" == it.closePrice) {
                    "-"
                } else {
                    it.currentPriceUI.ifNull(it.closePrice.formatPrice(it.digits))
                }
            )
            binding.orderInfo.profit.setAreaText(
                if ("-" == it.closePrice) {
                    "-"
                } else {
                    it.profitUI.ifNull(it.profit.formatProfit())
                }
            )
            if ("-" == it.closePrice) {
                binding.orderInfo.profit.setAreaTextColor(textColor)
            } else {
                binding.orderInfo.profit.setAreaTextColor(
                    if (it.profit >= 0) {
                        greenColor
                    } else {
                        redColor
                    }
                )
            }
            val secondOrder =
                viewModel.closeByOrderList?.firstOrNull { it.order == viewModel.closeByOrderId }
            val mainOrder = viewModel.mainOrderData
            // If no product matches the symbol, an empty ShareProductData is passed to the profit
            // calculation instead of skipping it.
            val product = TradeDataManager.getProductList()
                .firstOrNull { it.symbol == mainOrder?.symbol }
                ?: ShareProductData()

            // The estimate uses both open prices and the main order's cmd, and passes a volume
            // built from both orders' volumes.
            val mutualOffsetTotalPositionProfit = TradeDataManager.calculateCloseByProfit(
                product,
                mainOrder?.openPrice.ifNull(),
                kotlin.ranges.e.m(mainOrder?.volume.ifNull(), secondOrder?.volume.ifNull()),
                mainOrder?.cmd.ifNull(),
                secondOrder?.openPrice.ifNull()
            )
            binding.totalPnl.setAreaText(mutualOffsetTotalPositionProfit.formatProfit())
            binding.totalPnl.setAreaTextColor(
                if (mutualOffsetTotalPositionProfit < 0) {
                    redColor
                } else {
                    greenColor
                }
            )
        }
    }

    /**
     * Callback for data updates. It redraws the header and sends payload updates to the existing
     * rows rather than reloading the list.
     */
    override fun refreshData() {
        updateMainOrderInfo()
        refreshAdapter(false)
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // Both buses are registered here and unregistered in onDestroy. This is how onMsgEvent
        // receives order-list updates.
        EventBus.getDefault().register(this)
        EventBus2.instance.register(this)
        viewModel.mainOrderId = intent?.extras?.getString("param_order_number").ifNull()
        viewModel.mainOrderData = TradeDataManager.getOrderList()
            .firstOrNull { it.order == viewModel.mainOrderId }
        viewModel.closeByOrderList = TradeDataManager.getOrderList()
            .filterTo(ArrayList()) { it.symbol == viewModel.mainOrderData?.symbol && it.cmd != viewModel.mainOrderData?.cmd }
        // The first candidate is selected by default. With no candidates, the order id comes from
        // ifNull's fallback.
        viewModel.closeByOrderId =
            viewModel.closeByOrderList?.let { l -> l.firstOrNull() }?.order.ifNull()
    }

    override fun initObservers() {
        super.initObservers()
        // This fires after a successful offset close. The dialog's only button closes the screen.
        viewModel.tradePositionMutualOffsetClosePositionLiveData.observe(this) {
            CenterActionWithIconDialog.Builder(this)
                .setTitle(getString(R.string.close_confirmed))
                .setLottieIcon(R.raw.lottie_dialog_ok)
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .setOnSingleButtonListener {
                    finish()
                }
                .build()
                .showDialog()
        }
    }

    override fun initData() {
        binding.toolbar.setEndIconClickListener { showGlossary() }

        binding.refreshLayout.setEnableLoadMore(false)
        binding.orderInfo.pnlLabel.text = (getString(R.string.pnl) + " (${UserManager.getCurrencyType()})")
        binding.orderInfo.volumeLabel.text = (getString(R.string.volume) + " (${(getString(R.string.lot))})")
        binding.orderInfo.divider.visibility = View.GONE

        // Any cmd that OrderCmdUtils does not treat as buy, including a missing main order, is
        // labelled Sell.
        if (OrderCmdUtils.isBuy(viewModel.mainOrderData?.cmd)) {
            binding.orderInfo.typeText.text = "Buy"
            binding.orderInfo.typeText.setTextColor(ContextCompat.getColor(this, R.color.c00c79c))
            binding.orderInfo.typeText.background = ContextCompat.getDrawable(this, R.drawable.shape_c1f00c79c_r100)
        } else {
            binding.orderInfo.typeText.text = "Sell"
            binding.orderInfo.typeText.setTextColor(ContextCompat.getColor(this, R.color.ce35728))
            binding.orderInfo.typeText.background = ContextCompat.getDrawable(this, R.drawable.shape_c1fe35728_r100)
        }

        updateMainOrderInfo()
        // The adapter is created only after initSavedState has filled the candidate list and
        // selection, so the first bind shows the right rows and the checked order.
        adapter = CloseByOrderAdapter(this, viewModel.closeByOrderList)
        binding.recyclerView.adapter = adapter
        adapter?.setSelectedOrderId(viewModel.closeByOrderId)

        binding.estimatedTotalPnlLabel.text = ("${getString(R.string.estimated_total_pnl)}: ")
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.tvNext -> {
                // The view model submits the offset close. The result comes back through
                // tradePositionMutualOffsetClosePositionLiveData.
                viewModel.tradePositionMutualOffsetClosePosition()
            }

        }
        // The click is reported to the analytics helper after it is handled, for every view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        EventBus2.instance.unregister(this)
    }

    /**
     * When the order list changes, the candidate list is rebuilt. Other messages are ignored here.
     */
    override fun onMsgEvent(msgEvent: String?) {
        super.onMsgEvent(msgEvent)
        when (msgEvent) {
            "data_success_order" -> {
                loadCloseByOrders()
            }
        }
    }

}
