package cn.com.torrovo.trade.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.view.dialog.GenericDialog
import cn.com.torrovo.common.view.popup.InfoBottomListXPopup
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.trade.ReverseOpenPositionBean
import cn.com.torrovo.home.bean.StickyEvent
import cn.com.torrovo.trade.model.ReverseOrderViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog

import unnamed.AccountUtil
import unnamed.ActivityReverseOrderBinding
import unnamed.ActivityStackManager
import unnamed.AttrUtil
import unnamed.IntervalCallback
import unnamed.IntervalUtil
import unnamed.OrderUtil
import unnamed.ShareDataUtil
import unnamed.StringUtil
import unnamed.TextViewUtil
import org.greenrobot.eventbus.EventBus
import unnamed.lne

class ReverseOrderActivity :
    BaseMvvmActivity<ActivityReverseOrderBinding, ReverseOrderViewModel>(),
    IntervalCallback {
    /**
     * Runs on every IntervalUtil tick while this page is registered (from initParam until
     * onDestroy), so the price and PnL rows follow live data.
     */
    override fun onCallback() {
        updatePriceViews()
    }

    /**
     * Resolved on first use, which is the first price refresh. The value is then reused on every
     * tick.
     */
    private val greenColor by lazy {
        ContextCompat.getColor(this, R.color.c00c79c)
    }

    private val redColor by lazy {
        ContextCompat.getColor(this, R.color.ce35728)
    }

    private val themeTextColor by lazy {
        AttrUtil.getColor(this, R.attr.color_c1e1e1e_cebffffff)
    }

    private val alertOkIcon by lazy { AttrUtil.getResourceId(this, R.attr.imgAlertOk) }
    private val alertWrongIcon by lazy { AttrUtil.getResourceId(this, R.attr.imgAlertWrong) }



    override fun createObserver() {
        super.createObserver()
        
        // The sticky event is posted before the dialog, so the main page already shows the open
        // orders item when the user returns to it.
        getViewModel().tradePositionReverseOpenPositionLiveData.observe(this) { value ->
            // Ask the main page to show the open orders item
            EventBus.getDefault().postSticky(StickyEvent("main_show_orders_item_open"))

            // Show reverse operation result dialog
            showReverseResultDialog(value)
        }
        
        // Closes this page whenever the view model posts a value, whatever the value is.
        getViewModel().finishActivityLiveData.observe(this) { value ->
            finish()
        }

    }

    /**
     * Show result dialog for reverse operation
     */
    private fun showReverseResultDialog(data: ReverseOpenPositionBean.Data?) {
        // Determine if both orders are successful
        val isSuccess = data?.let {
            val closeOrderStatus = it.closeOrderStatus
            val openOrderStatus = it.openOrderStatus
            // Counts as success only when both statuses are exactly true. A null status or null
            // data takes the failure branch.
            closeOrderStatus == true && openOrderStatus == true
        } ?: false

        val message = if (isSuccess) {
            // Success: show both close and new order numbers
            "#${data?.closeOrderId}\n${getString(R.string.close_successful)}\n" +
            "#${data?.openOrderId}\n${getString(R.string.placed_successful)}"
        } else {
            // Failed: the new order could not be placed
            "#${data?.closeOrderId}\n${getString(R.string.close_successful)}\n" +
            getString(R.string.placed_new_order_failed) + "\n" +
            getString(R.string.please_try_again_later)
        }

        CenterActionWithIconDialog.Builder(this)
            .setLottieIcon(if (isSuccess) R.raw.lottie_dialog_ok else R.raw.lottie_dialog_error)
            .setTitle(if (isSuccess) getString(R.string.reverse_successful) else getString(R.string.placed_failed))
            .setContent(message)
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .setOnSingleButtonListener {
                // Return to the main page
                ActivityStackManager.getInstance().finishAllExcept(MainActivity::class.java)
                finish()
            }
            .build()
            .showDialog()
    }

    override fun initListener() {
        super.initListener()
        getBinding().refreshLayout.E(false)
        getBinding().refreshLayout.I {
            getBinding().refreshLayout.c(100)
        }
        getBinding().tvNext.setOnClickListener(this)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Paired with the matching call in onDestroy. Both must stay together.
        EventBus.getDefault().register(this)

        // Removed again in onDestroy. Keep the pair so ticks stop when the page goes away.
        IntervalUtil.instance.addCallback(this)
        // Must be set before the lookup below, which matches shared orders against it.
        getViewModel().mainOrderId = StringUtil.ifNull(intent?.extras?.getString("param_order_number"))
        // Null when no shared order has this number. initView then shows placeholder text, and
        // updatePriceViews does nothing.
        getViewModel().mainOrderData = ShareDataUtil.getShareOrderList().firstOrNull { (it as ShareOrderData).order == getViewModel().mainOrderId }
    }


    override fun initView() {
        getBinding().titleBar.setOnTitleClickListener {
            showGlossaryPopup()
        }
        // May be null. Each text field then falls back through StringUtil.ifNull.
        val orderData = getViewModel().mainOrderData
        
        // Display trading pair
        getBinding().layoutMainOrder.tvSymbol.setText(StringUtil.ifNull(orderData?.symbol))
        // Display PnL label
        getBinding().layoutMainOrder.tvPnlTitle.setText("${getString(R.string.pnl)} (${AccountUtil.currencyType()})")

        // Display next order trading pair
        getBinding().tvNewOrderSymbol.setText(StringUtil.ifNull(orderData?.symbol))

        // Display opposite operation: if main order is buy, new order should be sell; if main order is sell, new order should be buy
        if (OrderUtil.isBuyOrder(orderData?.cmd)) {
            // Main order is buy, new order should be sell
            getBinding().layoutMainOrder.tvDirection.text = "Buy"
            getBinding().layoutMainOrder.tvDirection.setTextColor(ContextCompat.getColor(this, R.color.c00c79c))
            getBinding().layoutMainOrder.tvDirection.background = ContextCompat.getDrawable(this, R.drawable.shape_c1f00c79c_r100)
            getBinding().tvNewOrderDirection.text = "Sell"
            getBinding().tvNewOrderDirection.setTextColor(ContextCompat.getColor(this, R.color.ce35728))
            getBinding().tvNewOrderDirection.background = ContextCompat.getDrawable(this, R.drawable.shape_c1fe35728_r100)
        } else {
            // Main order is sell, new order should be buy
            getBinding().layoutMainOrder.tvDirection.text = "Sell"
            getBinding().layoutMainOrder.tvDirection.setTextColor(ContextCompat.getColor(this, R.color.ce35728))
            getBinding().layoutMainOrder.tvDirection.background = ContextCompat.getDrawable(this, R.drawable.shape_c1fe35728_r100)
            getBinding().tvNewOrderDirection.text = "Buy"
            getBinding().tvNewOrderDirection.setTextColor(ContextCompat.getColor(this, R.color.c00c79c))
            getBinding().tvNewOrderDirection.background = ContextCompat.getDrawable(this, R.drawable.shape_c1f00c79c_r100)
        }
        // Display order ID
        getBinding().layoutMainOrder.tvOrderId.setText("#${StringUtil.ifNull(orderData?.order)}")

        // Display Volume label
        getBinding().layoutMainOrder.tvVolumeTitle.setText("${getString(R.string.volume)} (${getString(R.string.lot)})")
        // Display volume value
        getBinding().layoutMainOrder.tvVolume.setText(orderData?.volumeUI)

        // Display next order volume value
        getBinding().tvNewOrderVolume.setText("${orderData?.volumeUI} ${getString(R.string.lots)}")
        
        // Display current price
        updatePriceViews()
    }

    /**
     * Update price and PNL display with real-time data
     */
    private fun updatePriceViews() {
        val orderData = getViewModel().mainOrderData
        // No matching order means there is nothing to refresh, so each tick exits here.
        orderData ?: return

        // Update open price
        TextViewUtil.setText(getBinding().layoutMainOrder.tvOpenPrice, StringUtil.ifNull(orderData.openPrice))
        // Update current price, "-" when the close price is "-"
        TextViewUtil.setText(getBinding().layoutMainOrder.tvCurrentPrice, if ("-" == orderData.closePrice) "-" else StringUtil.ifNull(orderData.currentPriceUI))
        // Update PNL, "-" when the close price is "-"
        TextViewUtil.setText(getBinding().layoutMainOrder.tvPnl, if ("-" == orderData.closePrice) "-" else StringUtil.ifNull(orderData.profitUI))
        
        // Update PNL color based on profit value and order status
        if ("-" == orderData.closePrice) {
            // A "-" close price also shows "-" for the current price and PnL, so the PnL keeps the
            // neutral theme color instead of green or red.
            TextViewUtil.setTextColor(getBinding().layoutMainOrder.tvPnl, themeTextColor)
        } else {
            // Zero profit counts as a gain and is shown in green.
            val pnlColorValue = if (orderData.profit >= 0) greenColor else redColor
            TextViewUtil.setTextColor(getBinding().layoutMainOrder.tvPnl, pnlColorValue)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft->{
                finish()
            }
            R.id.tvNext->{
                // Cleared before sending the reverse request, so any later "data_success_order"
                // events caused by this page's own close and open do not raise the "original order
                // has been closed" dialog.
                getViewModel().isReceiptNotification = false
                getViewModel().tradePositionReverseOpenPosition()
            }
        }
    }

     /**
     * Show glossary popup - for reverse orders, display reverse operation explanation
     */
    private fun showGlossaryPopup() {
        // The current title text is reused as the popup heading.
        val lottieImageView = getBinding().titleBar.getTitleView()

        val glossaryList = listOf(
            HintLocalData(getString(R.string.glossary_reverse_1))
        )

        val zoomSpringInterpolator = lne.a(this)
        zoomSpringInterpolator.w(AttrUtil.getColor(this, R.attr.mainLayoutBg))
            .b(InfoBottomListXPopup(this, lottieImageView?.text.toString(), glossaryList))
            .K()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in initParam.
        EventBus.getDefault().unregister(this)
        IntervalUtil.instance.removeCallback(this)
    }



    override fun onMsgEvent(key: String?) {
        super.onMsgEvent(key)
        if (key == "data_success_order") {
            // Order data received, check whether the original order is still open
            showOrderClosedDialogIfNeeded()
        }
    }

    /**
     * Show order closed dialog if original order is not in position
     * Called when order data has been loaded successfully
     * Triggered only when isReceiptNotification is true
     */
    private fun showOrderClosedDialogIfNeeded() {
        // Only show dialog if triggered by receiving notification
        if (!getViewModel().isReceiptNotification) {
            // A false flag means the reverse request from this page is under way, so a missing
            // order is expected and no prompt is shown.
            return
        }
        
        // Check if original order exists in position list
        val isOriginalOrderInPosition = ShareDataUtil.getShareOrderList().any { 
            it.order == getViewModel().mainOrderId 
        }
        
        // The order list no longer holds mainOrderId, so the position was closed elsewhere and the
        // reverse cannot proceed.
        if (!isOriginalOrderInPosition) {
            // Original order is not in position, show closed prompt
            showOrderClosedDialog()
        }
    }

    /**
     * Show dialog when original order is closed
     */
    private fun showOrderClosedDialog() {
        GenericDialog.Builder()
            .setContent(getString(R.string.the_original_order_has_been_closed))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .setOnSingleButtonListener {
                // Also closes PositionDetailsActivity, whose order no longer exists, before
                // finishing this page.
                ActivityStackManager.getInstance().finishActivity(PositionDetailsActivity::class.java)
                finish()
            }
            .show(this)
    }
}
