/*
 * Shows a bottom dialog for reversing an open position. On creation it finds the main order by id
 * in the shared order list, stores the id and the order in the view model, fills the symbol,
 * direction, price, volume and profit views, wires the next button and starts observing view-model
 * LiveData. Tapping next asks the view model to open the reverse position, and the result LiveData
 * shows a success or failure dialog. An event-bus "data_success_order" message closes this dialog
 * with a notice once the main order is gone from the shared list.
 */
package cn.com.torrovo.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.com.torrovo.R
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.trade.ReverseOpenPositionBean
import cn.com.torrovo.home.bean.StickyEvent
import cn.com.torrovo.trade.viewmodel.ReverseOrderDialogViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import cn.com.torrovo.widget.dialog.base.BaseMvvmBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DialogBuilder
import com.quavalor.vau.trade.databinding.DialogReverseOrderBinding
import org.greenrobot.eventbus.EventBus
import unnamed.OrderCmdUtils
import unnamed.ThemeColorResolver
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.addSignPrefix
import unnamed.formatAmount
import unnamed.formatLabel
import unnamed.formatPrice
import unnamed.ifNull
import unnamed.ifNullOrEmpty
import unnamed.setTextColorDiff
import unnamed.setTextDiff

/**
 * 功能: 逆向开仓
 */
@SuppressLint("ViewConstructor")
class BottomReverseOrderDialog(activity: FragmentActivity, private val mainOrderId: String?) :
    BaseMvvmBottomDialog<DialogReverseOrderBinding, ReverseOrderDialogViewModel >(activity, activity.getString(
        R.string.reverse), DialogReverseOrderBinding::inflate), View.OnClickListener {

    /**
     * Profit colors, resolved once on first use: this one for profit of zero or more, ce35728 for
     * negative profit.
     */
    private val c00c79c: Int by lazy {
        ContextCompat.getColor(activity, R.color.c00c79c)
    }

    private val ce35728: Int by lazy {
        ContextCompat.getColor(activity, R.color.ce35728)
    }

    /**
     * Theme-dependent neutral color for the profit text when there is no close price.
     */
    private val color_c1e1e1e_cebffffff: Int by lazy {
        ThemeColorResolver.getColor(activity, R.attr.color_c1e1e1e_cebffffff)
    }

    private val imgAlertOk: Int by lazy {
        ThemeColorResolver.getResourceId(activity,R.attr.imgAlertOk)
    }
    private val imgAlertWrong: Int by lazy {
        ThemeColorResolver.getResourceId(activity,R.attr.imgAlertWrong)
    }

    /**
     * Both dismiss helpers ignore the clicked view and close only this bottom dialog.
     */
    private fun dismissOnOkClicked(value: TextView) {
        dismissPopup()
    }

    private fun dismissOnClosedClicked(value: TextView) {
        dismissPopup()
    }

    fun bindClickListeners(){
        mContentBinding.tvNext.setOnClickListener(this)
    }

    /**
     * Must run before initDialog and updateProfitViews, which return early when mainOrderData is
     * null; if no shared order has a matching id, the views keep their layout defaults.
     */
    fun loadMainOrder() {
        mViewModel.mainOrderId=mainOrderId
        mViewModel.mainOrderData = TradeDataManager.getShareOrderList().find { it.order == mViewModel.mainOrderId }
    }

    /**
     * The view model is scoped to myViewModelStoreOwner rather than to the activity.
     */
    override fun createViewModel(): ReverseOrderDialogViewModel {
        return ViewModelProvider(myViewModelStoreOwner).get(ReverseOrderDialogViewModel::class.java)
    }

    fun showResultDialog(bean : ReverseOpenPositionBean.Data?) {
        // Success needs a non-null bean with both statuses exactly true; for example
        // closeOrderStatus true and openOrderStatus false counts as a failure.
        val isReverse = bean != null && bean.closeOrderStatus == true && bean.openOrderStatus == true
        // On failure this dialog stays open, so the user can tap next again.
        if (isReverse) {
            dismissPopup()
        }
        CenterActionWithIconDialog.Builder(activity)
            .setLottieIcon(if (isReverse) R.raw.lottie_dialog_ok else R.raw.lottie_dialog_error)
            .setTitle(if (isReverse) activity.getString(R.string.reverse_successful) else activity.getString(R.string.placed_failed))
            .setMessage(
                if (isReverse) "#" + bean?.closeOrderId + "\n" + activity.getString(
                    R.string.close_successful
                ) + "\n#" +
                        bean?.openOrderId + "\n" + activity.getString(R.string.placed_successful)
                else "#" + bean?.closeOrderId + "\n" + activity.getString(R.string.close_successful) + "\n" +
                        activity.getString(R.string.placed_new_order_failed) + "\n" + activity.getString(R.string.please_try_again_later)
            )
            .setShowSingleButton(true)
            .setConfirmText(activity.getString(R.string.ok))
            .setOnConfirmListener {
                dismissOnOkClicked(it)}
            .build().showDialog()
    }

    /**
     * Refreshes only the price-dependent views; a closePrice of "-" makes current price and profit
     * show "-" in the neutral color.
     */
    fun updateProfitViews() {
        val mainOrder = mViewModel.mainOrderData ?: return
        mContentBinding.tvOpenPrice.setTextDiff(mainOrder.openPrice.ifNull())
        mContentBinding.tvCurrentPrice.setTextDiff(
            if ("-" == mainOrder.closePrice) "-"
            else mainOrder.currentPriceUI.ifNullOrEmpty(mainOrder.closePrice.formatPrice(mainOrder.digits))
        )
        mContentBinding.tvProfit.setTextDiff(
            if ("-" == mainOrder.closePrice) "-"
            else mainOrder.profitUI.ifNullOrEmpty(mainOrder.profit.formatAmount()).addSignPrefix()
        )
        if ("-" == mainOrder.closePrice) {
            mContentBinding.tvProfit.setTextColorDiff(color_c1e1e1e_cebffffff)
        } else {
            // Color comes from the numeric profit, not the shown text: 0.0 is green and -0.01 is
            // red.
            mContentBinding.tvProfit.setTextColorDiff(if (mainOrder.profit >= 0.0) c00c79c else ce35728)
        }
    }

    /**
     * Fills the static order details once; it needs mainOrderData from loadMainOrder.
     */
    fun initDialog() {
        val mainOrder = mViewModel.mainOrderData ?: return
        mContentBinding.tvSymbol.text = mainOrder.baseSymbol.ifNull()
        mContentBinding.tvProfitTitle.text = (
            activity.getString(R.string.estimated_pnl) +
                    " (${UserManager.getCurrencyType()})"
        ).formatLabel(" ")
        mContentBinding.tvReverseSymbol.text = mainOrder.baseSymbol.ifNull()
        // The reverse side is always the opposite of the main order: a buy shows B in green with a
        // reverse S in red, and any other cmd shows S with a reverse B.
        if (OrderCmdUtils.isBuyOrder(mainOrder.cmd)) {
            mContentBinding.tvDirection.text ="B"
            mContentBinding.tvDirection.setTextColor(ContextCompat.getColor(activity,R.color.cebffffff))
            mContentBinding.tvDirection.background = ContextCompat.getDrawable(activity,R.drawable.shape_c00c79c_r4)
            mContentBinding.tvReverseDirection.text ="S"
            mContentBinding.tvReverseDirection.setTextColor(ContextCompat.getColor(activity,R.color.cebffffff))
            mContentBinding.tvReverseDirection.background = ContextCompat.getDrawable(activity,R.drawable.shape_cf44040_r4)
        } else {
            mContentBinding.tvDirection.text ="S"
            mContentBinding.tvDirection.setTextColor(ContextCompat.getColor(activity,R.color.cebffffff))
            mContentBinding.tvDirection.background = ContextCompat.getDrawable(activity,R.drawable.shape_cf44040_r4)
            mContentBinding.tvReverseDirection.text ="B"
            mContentBinding.tvReverseDirection.setTextColor(ContextCompat.getColor(activity,R.color.cebffffff))
            mContentBinding.tvReverseDirection.background = ContextCompat.getDrawable(activity,R.drawable.shape_c00c79c_r4)
        }
        mContentBinding.tvOrderId.text = "#${mainOrder.order.ifNull()}"
        mContentBinding.tvOpenPriceTitle.text = (
            activity.getString(R.string.entry_price) +
                    " (${mainOrder.priceCurrency})"
        ).formatLabel(" ")
        mContentBinding.tvCurrentPriceTitle.text = (
            activity.getString(R.string.current_price) +
                    " (${mainOrder.priceCurrency})"
        ).formatLabel(" ")
        mContentBinding.tvReverseOpenPriceTitle.text = (
            activity.getString(R.string.entry_price) +
                    " (${mainOrder.priceCurrency})"
        ).formatLabel(" ")
        mContentBinding.tvVolumeTitle.text = (
            activity.getString(R.string.volume) +
                    " (${activity.getString(R.string.lots)})"
        ).formatLabel(" ")
        mContentBinding.tvVolume.text =  mainOrder.volumeUI
        mContentBinding.tvReverseVolumeTitle.text = (
            activity.getString(R.string.volume) +
                    " (${activity.getString(R.string.lots)})"
        ).formatLabel(" ")
        // volumeUI is shown again for the reverse order, so the reverse volume always equals the
        // main volume.
        mContentBinding.tvReverseVolume.text= mainOrder.volumeUI.toString()
        updateProfitViews()
    }

    /**
     * Refreshes prices and profit again after creation; it does nothing if no main order was
     * found.
     */
    override fun onAfterCreate() {
        updateProfitViews()
    }

    /**
     * Order matters: the order must be loaded before the views are filled, and observers attach
     * last.
     */
    override fun onCreateContent() {
        super.onCreateContent()
        loadMainOrder()
        initDialog()
        bindClickListeners()
        observeLiveData()
    }

    /**
     * Both flags are enabled so that onMsgEvent receives tags such as "data_success_order".
     */
    override fun needsEventBus(): Boolean {
        return true
    }

    override fun needsStatusBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvNext -> {
                // The flag is cleared before each request; while it is false, checkOrderStillOpen
                // ignores order-list updates.
                mViewModel.isReceiptNotification = false
                mViewModel.tradePositionReverseOpenPosition()
            }
        }
        // The click is reported to analytics for every view, not only tvNext.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onMsgEvent(eventTag: String?) {
        when (eventTag) {
            "data_success_order" -> checkOrderStillOpen()
        }
    }

    /**
     * 主订单关闭成功后，关闭订单框刷新展示逻辑
     */
    private fun checkOrderStillOpen() {
        // Order-list updates are ignored until the view model sets the flag.
        if (!mViewModel.isReceiptNotification) {
            return
        }

        val tradeList = TradeDataManager.getShareOrderList()
        // An empty or null list counts as the main order being gone, so the dialog closes and the
        // notice appears.
        if (!tradeList.isNullOrEmpty() && tradeList.any { it.order == mViewModel.mainOrderId }){
            return
        }

        dismissPopup()
        CenterActionDialog.Builder(activity)
            .setContent(activity.getString(R.string.the_original_order_has_been_closed))
            .setSingleButton(true)
            .setSingleButtonText(activity.getString(R.string.ok))
            .setOnSingleButtonListener { dismissOnClosedClicked(it) }
            .build()
            .showDialog()
    }

    fun observeLiveData() {
        // With this dialog as lifecycle owner, each result posts the sticky
        // "main_show_orders_item_open" event, whether the reverse succeeded or failed, before the
        // result dialog opens.
        mViewModel.tradePositionReverseOpenPositionLiveData.observe(this) {it ->
            EventBus.getDefault().postSticky(StickyEvent("main_show_orders_item_open"))
            showResultDialog(it)
        }

        // Lets the view model close this dialog directly.
        mViewModel.dismissDialogLiveData.observe(this) {
            dismissPopup()
        }
    }

    /**
     * Carries the optional main order id into the dialog; the id stays null unless setMainOrderId
     * is called.
     */
    class Builder(activity: Activity):DialogBuilder(activity){
        private var mainOrderId : String? = null
        fun setMainOrderId(mainOrderId: String?) = apply { this.mainOrderId = mainOrderId }
        /**
         * The context is cast to FragmentActivity, so the builder's activity must be one.
         */
        override fun createDialog(context: Context) = BottomReverseOrderDialog(context as FragmentActivity,mainOrderId)
        /**
         * Casts the base builder's result back to this dialog type.
         */
        fun create() = super.build() as BottomReverseOrderDialog
    }
}
