/*
 * Shows one copy-trading open position and lets the user close it. initParam loads the order and
 * portfolio id from the intent into the view model and puts the order id on the shared loop model.
 * onResume starts that loop. createObserver merges each matching loop event into the stored order
 * and then redraws the PnL and price views. initView draws the static fields once through
 * bindOrderDetails. closeOrder picks a confirmation flow from the stored trade mode, and each
 * confirmed path calls stTradePositionClose. Its LiveData result then triggers onPositionClosed,
 * which returns RESULT_OK to the caller and finishes.
 */
package com.quavalor.vau.copytrading.biz.order

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.init.bean.ShareOrderData
import com.quavalor.vau.copytrading.biz.order.viewholder.PositionDetailsViewModel
import com.quavalor.vau.copytrading.biz.order.widget.QuickCloseOrderDialog
import com.quavalor.vau.copytrading.commonData.CopyEvent
import com.quavalor.vau.copytrading.databinding.ActivityCopyPositionDetailsBinding
import com.quavalor.vau.language.R
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CopyLoopManager
import unnamed.LoopType
import unnamed.MessageBuilder
import unnamed.NumberFormatter
import unnamed.OrderTypeHelper
import unnamed.StringUtils
import unnamed.TextHelper
import unnamed.ToastManager
import unnamed.UserInfoHolder
import unnamed.ViewUtils

/**
 * The view model holds the shared state (orderData, portfolioId, currencyType), so every handler
 * reads the latest merged order rather than a local copy.
 */
class CopyOrderPositionDetailsActivity : BaseMvvmActivity<ActivityCopyPositionDetailsBinding, PositionDetailsViewModel>() {
    override fun initListener() {
        super.initListener()
        with(mBinding) {
            mHeaderBar.setLeadingIconClickListener {
                finish()
            }

            tvPnlTitle.setOnClickListener {
                showInfoDialog(getString(R.string.pnl), getString(R.string.the_current_profit_excluding_other_charges))
            }

            tvNetPnlTitle.setOnClickListener {
                showInfoDialog(getString(R.string.net_pnl), getString(R.string.the_profit_and_including_other_charges))
            }

            tvChargesTitle.setOnClickListener {
                // The title is read from the label's current text instead of a string resource, so
                // the dialog heading matches whatever the label shows.
                showInfoDialog(tvChargesTitle.text.toString(), getString(R.string.the_commissions_and_all_the_account))
            }

            tvSwapTitle.setOnClickListener {
                showInfoDialog(tvSwapTitle.text.toString(), getString(R.string.the_rollover_interest_either_trading_hours))
            }

            tvOrderNo.setOnClickListener {
                // This copies orderIdDisplay, the same value shown in tvOrderNo, not the raw
                // orderId.
                TextHelper.copyText(mViewModel.orderData?.orderIdDisplay, getString(R.string.number_copied))
            }

            tvCloseHistory.setOnClickListener {
                val bundle = Bundle()
                // Passes the display number, portfolio id and open time of this order, with
                // COPY_ACCOUNT_JUMP set to true.
                bundle.putBoolean("COPY_ACCOUNT_JUMP", true)
                bundle.putString("param_order_number", mViewModel.orderData?.orderIdDisplay)
                bundle.putString("param_order_portfolio_id", mViewModel.portfolioId)
                bundle.putString("param_order_open_time", mViewModel.orderData?.openTimeStr)
                openActivity(CopyCloseHistoryActivity::class.java, bundle)
            }

            tvClose.setOnClickListener {
                // Tracking fires before any dialog appears, so it is recorded even when the user
                // then cancels.
                mViewModel.tradeCloseButtonClickSensorsTrack("Close")
                closeOrder()
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // The safe cast leaves orderData null when the extra is missing or of another type;
        // bindOrderDetails and updatePnlViews then return early.
        val serializableExtra = intent.getSerializableExtra("copy_order_position_order_data")
        mViewModel.orderData = serializableExtra as? ShareOrderData
        mViewModel.portfolioId = intent.getStringExtra("param_order_portfolio_id")
        // The loop model is shared, so its order id must be set here before onResume starts the
        // loop. The id is wrapped in a one-element JsonArray.
        CopyLoopManager.getModel().orderId = JsonArray().apply { add(StringUtils.toLongOr(mViewModel.orderData?.orderId)) }
    }

    override fun initView() {
        bindOrderDetails()
    }

    fun closeOrder() {
        // Mode "2" shows the quick-close dialog, "0" shows a yes/cancel sheet, and any other
        // value, including null, closes at once without asking.
        when (UserInfoHolder.getTradeMode()) {
            "2" -> QuickCloseOrderDialog.Builder().setOnConfirmClose { showCloseOrderDialog() }.setOnQuickClose { closePositionAfterQuickConfirm() }.show(this@CopyOrderPositionDetailsActivity, 1)
            "0" -> BottomActionDialog.Builder(this@CopyOrderPositionDetailsActivity).setTitle(getString(R.string.close_order)).setContent(getString(R.string.cancelling_this_trade_or_loss)).setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.yes_confirm)).setOnConfirmListener { closePositionOnButton(it) }.build().showDialog()
            else -> mViewModel.stTradePositionClose(StringUtils.ifNull(mViewModel.portfolioId))
        }
    }

    override fun onResume() {
        super.onResume()
        // The loop restarts on every resume, using the order id set in initParam.
        CopyLoopManager.getModel().startLoop(LoopType.ORDER_POSITION_DETAIL)
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // The collector lives as long as lifecycleScope. It acts only on CopyEvent items
            // tagged COPY_STRATEGY_ORDER_DETAIL that have a non-empty list, and it uses only the
            // list's first element.
            CopyLoopManager.getModel().eventFlow.collect { event ->
                if (event is CopyEvent && event.tag == "COPY_STRATEGY_ORDER_DETAIL" && event.data != null) {
                    (event.data as? List<*>)?.takeIf { it.isNotEmpty() }?.let { list ->
                        val it = list.firstOrNull() as ShareOrderData?
                        with(mViewModel.orderData) {
                            // Only these five fields are overwritten on an existing order; the
                            // symbol, open price, charges and other fields keep their initial
                            // values. If no order was passed in, the first event's order is
                            // adopted whole.
                            if (this != null) {
                                pnl = it?.pnl
                                orderId = it?.orderId
                                priceCurrent = it?.priceCurrent
                                netPnl = it?.netPnl
                                volume = it?.volume
                            } else mViewModel.orderData = it
                        }
                        // 刷新 UI
                        updatePnlViews()
                    }
                }
            }
        }
        // A posted close result leads straight to onPositionClosed.
        mViewModel.stTradePositionCloseLiveData.observe(this) { onPositionClosed(it) }
    }

    fun bindOrderDetails() {
        val it = mViewModel.orderData ?: return
        with(mBinding) {
            // A buy order gets a "B" badge with the up background; every other order type gets "S"
            // with the down background.
            if (OrderTypeHelper.isBuy(it.orderType)) {
                tvOrderType.text = "B"
                tvOrderType.setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_updown_up_fill_primary_r2)
            } else {
                tvOrderType.text = "S"
                tvOrderType.setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_updown_down_fill_primary_r2)
            }
            tvProdName.text = StringUtils.ifNull(it.baseSymbol)
            updatePnlViews()
            tvVolume.text = StringUtils.ifNull(it.volume) + " " + getString(R.string.lots)
            tvOpenPrice.text = NumberFormatter.format(it.openPrice)
            // The formatted commission, or the ifNull fallback when commission is null, is joined
            // to currencyType with a space and then passed to trimTrailing with " ".
            tvCharges.text = StringUtils.ifNull(TextHelper.trimTrailing(StringUtils.ifNull(it.commission?.let { commission -> NumberFormatter.formatAmount(commission) }) + " " + mViewModel.currencyType, " "))
            tvSwap.text = StringUtils.ifNull(TextHelper.trimTrailing(StringUtils.ifNull(it.swap?.let { swap -> NumberFormatter.formatAmount(swap) }) + " " + mViewModel.currencyType, " "))
            tvOpenTime.text = it.openTimeStr
            // The order number is shown with a leading "#", for example "#" plus orderIdDisplay.
            tvOrderNo.text = "#" + StringUtils.ifNull(it.orderIdDisplay)
        }
    }

    fun showInfoDialog(title: String, content: String) {
        BottomContentDialog.Builder(this@CopyOrderPositionDetailsActivity).setTitle(title).setContent(content).build().show()
    }

    private fun closePositionOnButton(button: AuButton) {
        mViewModel.stTradePositionClose(StringUtils.ifNull(mViewModel.portfolioId))
    }

    private fun showCloseOrderDialog() {
        BottomActionDialog.Builder(this).setTitle(getString(R.string.close_order)).setContent(getString(R.string.cancelling_this_trade_or_loss)).setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.yes_confirm)).setOnConfirmListener { closePositionOnConfirm(it) }.build()
            .showDialog()
    }

    /**
     * The titles include the currency; for currencyType "USD" the first title reads the pnl string
     * followed by "(USD)".
     */
    fun updatePnlViews() {
        val data = mViewModel.orderData ?: return
        mBinding.tvPnlTitle.text = getString(R.string.pnl) + "(" + mViewModel.currencyType+")"
        mBinding.tvNetPnlTitle.text = getString(R.string.net_pnl) + "(" + mViewModel.currencyType+")"
        // The PnL and net PnL text and colour are set at once from the stored order, before the
        // background step below runs.
        ViewUtils.setText(mBinding.tvPnl, NumberFormatter.formatSigned(data.pnl))
        mBinding.tvPnl.setTextColor(TextHelper.pnlColor(data.pnl))

        ViewUtils.setText(mBinding.tvNetPnl, NumberFormatter.formatSigned(data.netPnl))
        mBinding.tvNetPnl.setTextColor(TextHelper.pnlColor(data.netPnl))

        // The current price is formatted on Dispatchers.Default. All view writes then happen on
        // Main, because views must be touched on the UI thread.
        lifecycleScope.launch(Dispatchers.Default) {

            val currentPriceUi = NumberFormatter.format(data.priceCurrent)
            withContext(Dispatchers.Main) {
                // --- UI 更新 ---
                ViewUtils.setText(mBinding.tvPnl, NumberFormatter.formatSigned(data.pnl))
                mBinding.tvPnl.setTextColor(TextHelper.pnlColor(data.pnl))

                ViewUtils.setText(mBinding.tvNetPnl, NumberFormatter.formatSigned(data.netPnl))
                mBinding.tvNetPnl.setTextColor(TextHelper.pnlColor(data.netPnl))

                ViewUtils.setText(mBinding.tvCurrentPrice, currentPriceUi)
            }

        }

    }

    // 确认关闭持仓
    private fun closePositionOnConfirm(it: AuButton) {
        mViewModel.stTradePositionClose(StringUtils.ifNull(mViewModel.portfolioId))
    }

    // 点击确认后，确认关闭
    private fun closePositionAfterQuickConfirm() {
        // Storing "1" matches neither "2" nor "0", so later closeOrder calls skip both dialogs and
        // close directly.
        UserInfoHolder.setTradeMode("1")
        mViewModel.stTradePositionClose(StringUtils.ifNull(mViewModel.portfolioId))
    }

    /**
     * The toast text comes from R.string.position_closed; the Long result itself is not read.
     */
    private fun onPositionClosed(it: Long?) {
        ToastManager.show(
            MessageBuilder().icon(com.quavalor.vau.common.R.drawable.icon2_banner_message_state_normal).style(0).text(getString(R.string.position_closed)).build()
        )
        val intent = Intent()
        // The caller gets RESULT_OK with copy_position_details_close_success set to true, and the
        // screen then closes.
        intent.putExtra("copy_position_details_close_success", true)
        setResult(RESULT_OK, intent)
        finish()
    }
}
