/*
 * Shows one pending order's details and keeps its live price and its distance from the order price
 * up to date. parseIntentData puts the order into the view model and registers with the quote
 * refresh manager. Each refresh copies the matching product's ask and bid into that same order
 * object, works out the displayed values off the main thread, then writes them to the views. Taps
 * open the chart or the modify screen, or ask to cancel the order; observers then update the
 * favorite icon or show a success dialog that closes the screen.
 */
package cn.com.torrovo.trade.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.view.dialog.GenericDialog
import cn.com.torrovo.data.init.ShareOrderData
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlterListActivity
import cn.com.torrovo.trade.model.PositionDetailsViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountUtil
import unnamed.ActivityPendingDetailsBinding
import unnamed.AttrResourceUtil
import unnamed.ClipboardUtil
import unnamed.OrderUtil
import unnamed.ProductDataUtil
import unnamed.QuoteRefreshManager
import unnamed.TextViewUtil
import unnamed.formatPrice
import unnamed.formatPriceDiff
import unnamed.ifNull
import unnamed.mathSub
import unnamed.numFormat
import unnamed.onQuoteRefreshHolder

class PendingDetailsActivity : BaseMvvmActivity<ActivityPendingDetailsBinding, PositionDetailsViewModel>(), onQuoteRefreshHolder {
    /**
     * The three colors are resolved lazily, so resources are read on first use, once the activity
     * has a context; refreshQuotes uses them to tint the current price.
     */
    val greenColor by lazy { ContextCompat.getColor(this, R.color.c00c79c) }
    val redColor by lazy { ContextCompat.getColor(this, R.color.cf44040) }
    val neutralColor by lazy { AttrResourceUtil.getColor(this, R.attr.color_ca61e1e1e_c99ffffff) }

    /**
     * Called by QuoteRefreshManager after this activity registers in parseIntentData; it runs the
     * same refresh used when the view is first drawn.
     */
    override fun onQuoteRefresh() {
        refreshQuotes()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.collectLiveData.observe(this) { isCollect ->
            binding.titleBar.setEndIconRes(
                if (isCollect) {
                    R.drawable.bitmap1_favorite_cf44040
                } else {
                    R.drawable.draw_bitmap1_favorite_c1e1e1e_cebffffff
                }
            )
        }
        // Fires after either cancel call in the tvDelete branch succeeds; the dialog's only button
        // closes the screen.
        viewModel.pendingDeleteSucceedLiveData.observe(this) {
            CenterActionWithIconDialog.Builder(this).setTitle(getString(R.string.delete_confirm)).setLottieIcon(R.raw.lottie_dialog_ok).setSingleButton(true).setSingleButtonText(getString(R.string.ok)).setOnSingleButtonListener {
                finish()
            }.build().show()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivKLine -> {
                // When the screen was opened from the chart, finishing alone goes back to it
                // rather than stacking a second chart screen; in both cases this screen finishes.
                if (!viewModel.isFromKLine) {
                    val bundle = Bundle()
                    bundle.putString("param_product_name", viewModel.orderData?.symbol.ifNull())
                    openActivity(KLineActivity::class.java, bundle)
                }
                finish()
            }

            R.id.tvModify -> {
                val bundle = Bundle()
                // An empty ShareOrderData is passed when no order is loaded, so the modify screen
                // always receives a value.
                bundle.putSerializable(
                    "param_order_data",
                    viewModel.orderData ?: ShareOrderData()
                )
                openActivity(NewModifyOrderActivity::class.java, bundle)
            }

            R.id.tvDelete -> {
                GenericDialog.Builder().setDetail(getString(R.string.delete_order) + "?")
                    .setEndText(getString(R.string.yes_confirm))
                    .setOnEndListener {
                        // The cancel request depends on the account type; success comes back
                        // through pendingDeleteSucceedLiveData.
                        if (AccountUtil.isStAccount()) {
                            viewModel.stTradePositionCancel()
                        } else {
                            viewModel.tradeOrdersCancel()
                        }
                    }.show(this)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun syncCollectState() {
        super.syncCollectState()
        // The order is a favorite if any favorite product has the same symbol; an empty favorites
        // list gives false.
        viewModel.collectLiveData.value = ProductDataUtil.getFavoriteProducts().any {
            it.symbol == viewModel.orderData?.symbol
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.tvOrderId.setOnClickListener { v ->
            val data = viewModel.orderData
            // Copies the raw order number, without the "#" prefix that tvOrderId displays.
            ClipboardUtil.copyText(data?.order, getString(R.string.number_copied))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setOnClickListener(this)
    }

    override fun parseIntentData(intent: Bundle?) {
        super.parseIntentData(intent)
        // Removing before adding keeps a repeated parse from registering this activity twice.
        QuoteRefreshManager.getInstance().removeListener(this)
        QuoteRefreshManager.getInstance().addListener(this)
        if ("KLine" == this.intent.extras?.getString("is_from")) {
            viewModel.isFromKLine = true
        }
        // If the extra is missing, orderData is null, and updateOrderView and refreshQuotes then
        // return without drawing anything.
        viewModel.orderData = this.intent?.extras?.getSerializable("param_order_data") as ShareOrderData?
    }

    override fun initOrderView() {
        // The end icon toggles the favorite state, and the second icon opens the price alert list
        // for the symbol.
        binding.titleBar.setEndIconRes(R.drawable.draw_bitmap1_favorite_c1e1e1e_cebffffff).setEndIconClickListener {
            viewModel.updateCollectState(viewModel.orderData?.symbol.ifNull())
        }.setEndIcon1ClickListener {
            val bundle = Bundle()
            bundle.putString("param_product_name", viewModel.orderData?.symbol)
            openActivity(PriceAlterListActivity::class.java, bundle)
        }
        updateOrderView()
    }


    fun updateOrderView() {
        val data = viewModel.orderData ?: return

        binding.tvOrderType.text = OrderUtil.getOrderTypeName(data.cmd)
        // Buy orders get the green style; every other order type gets the other color and
        // background.
        if (OrderUtil.isBuyOrder(data.cmd)) {
            binding.tvOrderType.setTextColor(ContextCompat.getColor(this, R.color.c00c79c))
            binding.tvOrderType.setBackgroundResource(R.drawable.shape_c1f00c79c_r100)
        } else {
            binding.tvOrderType.setTextColor(ContextCompat.getColor(this, R.color.ce35728))
            binding.tvOrderType.setBackgroundResource(R.drawable.shape_c1fe35728_r100)
        }
        binding.tvProductName.text = data.symbol.ifNull()
        refreshQuotes()

        binding.tvVolume.text = "${data.volume.numFormat(2)} ${getString(R.string.lots)}"

        // Only cmd values "6" and "7" make the stop-limit row visible; for other types it keeps
        // its layout visibility.
        if ("6" == data.cmd || "7" == data.cmd) {
            binding.tvStopLimitPriceTitle.visibility = View.VISIBLE
            binding.tvStopLimitPrice.visibility = View.VISIBLE
            binding.tvStopLimitPrice.text = data.stopLimitPrice.ifNull()
        }
        // A missing stop loss or take profit is shown as zero, formatted to the symbol's digits.
        binding.tvStopLoss.text = (data.stopLoss ?: "0.00").numFormat(data.digits)
        binding.tvTakeProfit.text = (data.takeProfit ?: "0.00").numFormat(data.digits)
        binding.tvOpenTime.text = data.openTimeStr.ifNull()
        binding.tvOrderId.text = "#${data.order.ifNull()}"
    }

    fun refreshQuotes() {
        // order is the same object as viewModel.orderData, so the ask and bid written below are
        // what the price calculation reads.
        val order = viewModel.orderData ?: return
        val quote =
            ProductDataUtil.getAllProducts().firstOrNull { it.symbol == viewModel.orderData?.symbol }
        if (quote != null) {
            viewModel.orderData?.ask = quote.ask
            viewModel.orderData?.bid = quote.bid
            viewModel.orderData?.askType = quote.askType
            viewModel.orderData?.bidType = quote.bidType
        }

        TextViewUtil.setTextDiff(binding.tvOpenPrice, order.openPrice.ifNull())
        TextViewUtil.setTextColorDiff(
            binding.tvCurrentPrice,
            when (order.roseType) {
                0 -> greenColor
                1 -> redColor
                else -> neutralColor
            }
        )
        val positionUp = OrderUtil.isBuyOrder(order.cmd)
        // Buy orders are measured against ask and all others against bid; the formatting runs on
        // Default, and the views are only touched after switching back to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val marketPrice = (if (positionUp) order.ask else order.bid).toString().formatPrice(order.digits)
            // Absolute distance between the market price and the pending order price
            val pointValue = (if (positionUp) order.ask else order.bid).toString().mathSub(order.openPrice)
                .replace("-", "").formatPriceDiff(order.digits)
            withContext(Dispatchers.Main) {
                TextViewUtil.setTextDiff(binding.tvCurrentPrice, marketPrice)
                TextViewUtil.setTextDiff(binding.tvPriceDistance, pointValue)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the manager from calling onQuoteRefresh on a destroyed activity.
        QuoteRefreshManager.getInstance().removeListener(this)
    }
}
