/*
 * Shows one copy-trading position and lets the user close it. initParam rebuilds a ShareOrderData
 * from intent extras into the view model and passes its order id to the shared LoopDataManager.
 * onResume starts that manager's ORDER_POSITION_DETAIL loop, and createObserver collects its
 * events. Each event merges the fresh profit, price and volume into the stored order and reruns
 * bindPnl, while bindOrderData, called from initView, fills the other fields. A close request goes
 * through handleCloseRequest to the view model, and its close event shows a banner, returns
 * RESULT_OK with a success flag and finishes the activity.
 */
package com.quavalor.vau.copytrading.biz.order

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.copytrading.biz.order.viewholder.PositionDetailKmpViewModel
import com.quavalor.vau.copytrading.biz.order.widget.QuickCloseOrderDialog
import com.quavalor.vau.copytrading.commonData.CopyEvent
import com.quavalor.vau.copytrading.databinding.ActivityCopyPositionDetailsBinding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.ShareOrderData
import kotlin.collections.g
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityMessageHost
import unnamed.BannerMessageBuilder
import unnamed.EventNotifier
import unnamed.Logger4
import unnamed.LoopDataManager
import unnamed.LoopType
import unnamed.MarginCalculator
import unnamed.MoneyFormatUtils
import unnamed.TextHelper
import unnamed.UserSession
import unnamed.clickWithInterval
import unnamed.orDefault
import unnamed.updateText

class CopyOrderPositionDetailsKmpActivity : BaseMvvmActivity<ActivityCopyPositionDetailsBinding, PositionDetailKmpViewModel>() {

    override fun initView() {
        bindOrderData()
    }

    /**
     * Chooses how to confirm by the stored trade-reminder value. With "2", a quick-close dialog
     * appears: its left action opens the full confirmation, and its right action closes at once.
     * With "0", only the full confirmation is shown. Any other value, including an unset one that
     * maps to neither, closes with no dialog. Every path passes portfolioId through orDefault, so
     * a null id still reaches stTradePositionClose.
     */
    fun handleCloseRequest() {
        when(UserSession.getTradeReminder()) {
            "2" -> {
                QuickCloseOrderDialog.Builder().setLeftClick {
                    BottomActionDialog.Builder(this)
                        .setTitle(getString(R.string.close_order))
                        .setContent(getString(R.string.cancelling_this_trade_or_loss))
                        .setStartText(getString(R.string.cancel))
                        .setEndText(getString(R.string.yes_confirm))
                        .setEndListener {
                            mViewModel.stTradePositionClose(mViewModel.portfolioId.orDefault())
                        }
                        .build()
                        .showDialog()
                }.setRightClick {
                    // After this value is stored, later requests reach the else branch and close
                    // without any dialog.
                    UserSession.setTradeReminder("1")
                    mViewModel.stTradePositionClose(mViewModel.portfolioId.orDefault())
                }.show(this, 1)
            }
            "0" -> {
                BottomActionDialog.Builder(this)
                    .setTitle(getString(R.string.close_order))
                    .setContent(getString(R.string.cancelling_this_trade_or_loss))
                    .setStartText(getString(R.string.cancel))
                    .setEndText(getString(R.string.yes_confirm))
                    .setEndListener {
                        mViewModel.stTradePositionClose(mViewModel.portfolioId.orDefault())
                    }
                    .build()
                    .showDialog()
            }
            else -> {
                mViewModel.stTradePositionClose(mViewModel.portfolioId.orDefault())
            }
        }
    }

    /**
     * Returns without touching the views when no order is stored. Both titles append the view
     * model's currency in parentheses, so currency "USD" gives a title ending in "(USD)". Text and
     * colour for pnl and netPnl come from the same value, so the sign formatting and the colour
     * always agree.
     */
    fun bindPnl() {
        val orderData = mViewModel.orderData ?: return
        mBinding.tvPnlTitle.text = "${getString(R.string.old_pnl)}(${mViewModel.currencyType})"
        mBinding.tvNetPnlTitle.text = "${getString(R.string.net_pnl)}(${mViewModel.currencyType})"
        mBinding.tvPnl.updateText(MoneyFormatUtils.formatPnl(orderData.pnl))
        mBinding.tvPnl.setTextColor(TextHelper.getPnlColor(orderData.pnl))
        mBinding.tvNetPnl.updateText(MoneyFormatUtils.formatPnl(orderData.netPnl))
        mBinding.tvNetPnl.setTextColor(TextHelper.getPnlColor(orderData.netPnl))
        // The current price is formatted off the main thread, then shown on it
        lifecycleScope.launch(Dispatchers.Default) {
            val currentPriceUi = MoneyFormatUtils.formatPrice(orderData.priceCurrent)
            // orderData is the same instance the event collector updates in place, so this block
            // shows its fields as they are when it runs, not when bindPnl was called.
            withContext(Dispatchers.Main) {
                mBinding.tvPnl.updateText(MoneyFormatUtils.formatPnl(orderData.pnl))
                mBinding.tvPnl.setTextColor(TextHelper.getPnlColor(orderData.pnl))
                mBinding.tvNetPnl.updateText(MoneyFormatUtils.formatPnl(orderData.netPnl))
                mBinding.tvNetPnl.setTextColor(TextHelper.getPnlColor(orderData.netPnl))
                mBinding.tvCurrentPrice.updateText(currentPriceUi)
            }
        }
    }

    /**
     * Both collectors run while the activity is at least CREATED and are cancelled below that
     * state. Both are launched from lifecycleScope, so their handlers update views on the main
     * thread.
     */
    override fun createObserver() {
        super.createObserver()
        val state = Lifecycle.State.CREATED
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // collectLatest cancels an unfinished handler when a newer event arrives. Only a
                // CopyEvent tagged "COPY_STRATEGY_ORDER_DETAIL" with a non-empty list is used, and
                // only the list's first element is read.
                LoopDataManager.getInstance().eventFlow.collectLatest { event ->
                    if (event !is CopyEvent) return@collectLatest
                    when (event.tag) {
                        "COPY_STRATEGY_ORDER_DETAIL" -> {
                            val list = event.data as? List<*> ?: return@collectLatest
                            if (list.isEmpty()) return@collectLatest
                            var shareOrderData = list.firstOrNull() as ShareOrderData?
                            if (mViewModel.orderData != null) {
                                mViewModel.orderData?.pnl = shareOrderData?.pnl
                                mViewModel.orderData?.orderId = shareOrderData?.orderId
                                mViewModel.orderData?.priceCurrent = shareOrderData?.priceCurrent
                                mViewModel.orderData?.netPnl = shareOrderData?.netPnl
                                mViewModel.orderData?.volume = shareOrderData?.volume
                            } else {
                                mViewModel.orderData = shareOrderData
                            }

                            // Only the profit and current-price views are rebound here. tvVolume
                            // keeps the text that bindOrderData set.
                            bindPnl()
                        }
                    }
                }
                // collectLatest on this flow only returns if the flow completes, so a normal
                // return is turned into an error instead of silently ending the collection.
                throw IllegalStateException("SharedFlow never completes, this call should never return.")
            }
        }
        val closeEvent = mViewModel.stTradePositionCloseKmpEvent
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // Each close emission shows a success banner and sets RESULT_OK with
                // "copy_position_details_close_success" true, so the caller can tell the position
                // was closed. It then finishes the activity and sends event 7 through
                // EventNotifier.
                closeEvent.collect {
                    ActivityMessageHost.show(
                        BannerMessageBuilder().setIcon(com.quavalor.vau.common.R.drawable.icon2_banner_message_state_normal).setType(0)
                            .setMessage(getString(R.string.old_position_closed)).build()
                    )
                    val intent = Intent()
                    intent.putExtra("copy_position_details_close_success", true)
                    setResult(RESULT_OK, intent)
                    finish()
                    EventNotifier.sendEvent(7)
                }
            }
        }

    }

    /**
     * Returns early when no order is stored. Order types that MarginCalculator treats as buy get
     * "B" on the up background, and every other type, including null, gets "S" on the down
     * background. Charges and swap each format the amount, append a space and the currency, then
     * pass through formatWithSeparator with " ". For commission "1.5" and currency "USD", the
     * input is formatAmount("1.5") + " USD". A null amount skips formatAmount, and orDefault
     * supplies the text.
     */
    fun bindOrderData() {
        val orderData = mViewModel.orderData ?: return
        if (MarginCalculator.isBuyOrderType(orderData.orderType)) {
            mBinding.tvOrderType.text = "B"
            mBinding.tvOrderType.setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_updown_up_fill_primary_r2)
        } else {
            mBinding.tvOrderType.text = "S"
            mBinding.tvOrderType.setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_updown_down_fill_primary_r2)
        }

        mBinding.tvProdName.text = orderData.baseSymbol.orDefault()
        bindPnl()
        mBinding.tvVolume.text = orderData.volume.orDefault() + " " + getString(R.string.lots)
        mBinding.tvOpenPrice.text = MoneyFormatUtils.formatPrice(orderData.openPrice)
        mBinding.tvCharges.text = TextHelper.formatWithSeparator(
            orderData.commission?.let { MoneyFormatUtils.formatAmount(it) }.orDefault() + " " + mViewModel.currencyType,
            " "
        ).orDefault()
        mBinding.tvSwap.text = TextHelper.formatWithSeparator(
            orderData.swap?.let { MoneyFormatUtils.formatAmount(it) }.orDefault() + " " + mViewModel.currencyType,
            " "
        ).orDefault()

        Logger4.debug("----->${orderData}")
        mBinding.tvOpenTime.text = orderData.openTimeStr
        mBinding.tvOrderNo.text = "#" + orderData.orderIdDisplay.orDefault()
    }

    fun showTipDialog(title: String, content: String) {
        val dialog = BottomContentDialog.Builder(this)
            .setTitleText(title)
            .setContent(content)
            .create()
        dialog.show()
    }

    /**
     * Each title tap opens an explanation dialog through showTipDialog. The charges and swap
     * dialogs reuse the title text currently on screen as their heading.
     */
    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }
        mBinding.tvPnlTitle.clickWithInterval {
            showTipDialog(
                getString(R.string.old_pnl),
                getString(R.string.the_current_profit_excluding_other_charges)
            )
        }
        mBinding.tvNetPnlTitle.clickWithInterval {
            showTipDialog(
                getString(R.string.net_pnl),
                getString(R.string.the_profit_and_including_other_charges)
            )
        }
        mBinding.tvChargesTitle.clickWithInterval {
            showTipDialog(
                mBinding.tvChargesTitle.text.toString(),
                getString(R.string.the_commissions_and_all_the_account)
            )
        }
        mBinding.tvSwapTitle.clickWithInterval {
            showTipDialog(
                mBinding.tvSwapTitle.text.toString(),
                getString(R.string.the_rollover_interest_either_trading_hours)
            )
        }

        // Copies the display order number, which may be null if the order was never set.
        mBinding.tvOrderNo.clickWithInterval {
            TextHelper.copyToClipboard(
                mViewModel.orderData?.orderIdDisplay,
                getString(R.string.old_number_copied)
            )
        }
        // The close-history screen receives the display number, portfolio id and open time as
        // strings under these keys, and any of them may be null.
        mBinding.tvCloseHistory.clickWithInterval {
            val bundle = Bundle()
            bundle.putString("param_order_number", mViewModel.orderData?.orderIdDisplay)
            bundle.putString("param_order_portfolio_id", mViewModel.portfolioId)
            bundle.putString("param_order_open_time", mViewModel.orderData?.openTimeStr)
            openActivity(CopyCloseHistoryActivity::class.java, bundle)
        }
        // The tracking call runs before the confirmation flow, so it is recorded even if the user
        // then cancels.
        mBinding.tvClose.clickWithInterval {
            mViewModel.tradeCloseButtonClickSensorsTrack("Close")
            handleCloseRequest()
        }
    }

    /**
     * Without extras, the method returns before setting orderData or portfolioId. The bind methods
     * then return early if the order is still null. The constructor arguments are positional.
     * Bundle.getString gives null for any missing key, and explicit nulls fill the positions no
     * extra supplies.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        val extras = intent.extras ?: return
        mViewModel.orderData = ShareOrderData(
            extras.getString("kmp_order_id"),
            extras.getString("kmp_order_id_display"),
            extras.getString("kmp_symbol"),
            extras.getString("kmp_base_symbol"),
            extras.getString("kmp_order_type"),
            extras.getString("kmp_volume"),
            null,
            extras.getString("kmp_open_price"),
            null,
            null,
            extras.getString("kmp_open_time_str"),
            null,
            null,
            null,
            null,
            null,
            null,
            extras.getString("kmp_commission"),
            extras.getString("kmp_swap"),
            null,
            null,
            extras.getString("kmp_price_tp"),
            extras.getString("kmp_price_sl"),
            null,
            null,
            null,
            null,
            extras.getString("kmp_st_order"),
            extras.getString("kmp_status"),
            extras.getString("kmp_price_current"),
            extras.getString("kmp_pnl"),
            extras.getString("kmp_net_pnl")
        )
        mViewModel.portfolioId = extras.getString("param_order_portfolio_id")
        // The order id goes to the loop manager only when it is non-empty and always passes
        // through g.e first. Otherwise, the manager keeps whatever id it already held.
        if (!mViewModel.orderData?.orderId.isNullOrEmpty()) {
            LoopDataManager.getInstance().orderId = g.e(mViewModel.orderData?.orderId!!)
        }
    }

    /**
     * The loop is started on every resume so that order-detail events keep reaching the collector
     * set up in createObserver.
     */
    override fun onResume() {
        super.onResume()
        LoopDataManager.getInstance().startLoop(LoopType.ORDER_POSITION_DETAIL)
    }

}
