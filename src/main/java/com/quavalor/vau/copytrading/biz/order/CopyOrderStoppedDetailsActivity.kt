/*
 * Shows the details of one closed copy-trade deal by reusing the position-details layout. start
 * puts the deal into the intent as a Serializable extra. initParam reads it back into
 * PositionDetailsViewModel.stHistoryData, and initView reads that field to adjust the layout for a
 * closed deal and fill it. Taps on the title rows open explanatory bottom dialogs, a tap on the
 * order number copies the position id, and the close-history link forwards the deal's ids to
 * CopyCloseHistoryActivity. Each resume starts the OTHER polling loop.
 */
package com.quavalor.vau.copytrading.biz.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.copytrading.biz.order.viewholder.PositionDetailsViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyPositionDetailsBinding
import com.quavalor.vau.copytrading.net.entities.StTradeHistoryOrdersBean
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.LoopRequestManager
import unnamed.LoopRequestType
import unnamed.copyPlainText
import unnamed.formatAmount
import unnamed.formatPrice
import unnamed.formatProfit
import unnamed.ifNull
import unnamed.profitTextColor
import unnamed.replaceNullText

/**
 * 跟单历史订单详情
 */
class CopyOrderStoppedDetailsActivity :
    BaseMvvmActivity<ActivityCopyPositionDetailsBinding, PositionDetailsViewModel>() {

    companion object {
        fun start(
            context: Context?,
            data: StTradeHistoryOrdersBean.Data.PortfolioDealsData?,
        ) {
            // With a null context the intent is still built, but the safe call on startActivity
            // means nothing is started.
            val intent = Intent(context, CopyOrderStoppedDetailsActivity::class.java)
            // This key must match the one read in initParam; when data is null, getSerializable
            // there returns null.
            intent.putExtra("param_order_data", data)
            context?.startActivity(intent)
        }
    }

    private fun showInfoDialog(title: String?, msg: String?) {
        BottomContentDialog.Builder(this)
            .setTitle(title)
            .setContent(msg)
            .build()
            .show()
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvPnlTitle.setOnClickListener { view ->
            showInfoDialog(
                getString(R.string.pnl),
                getString(R.string.the_current_profit_excluding_other_charges)
            )
            // Each title listener shows its dialog first and then reports the click to the Sensors
            // Data tracker with the clicked view.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding.tvNetPnlTitle.setOnClickListener { view ->
            showInfoDialog(
                getString(R.string.net_pnl),
                getString(R.string.the_profit_and_including_other_charges)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding.tvChargesTitle.setOnClickListener { view ->
            showInfoDialog(
                getString(R.string.charges),
                getString(R.string.the_commissions_and_all_the_account)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding.tvSwapTitle.setOnClickListener { view ->
            showInfoDialog(
                getString(R.string.swap),
                getString(R.string.the_rollover_interest_either_trading_hours)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding.tvOrderNo.setOnClickListener { view ->
            copyPlainText(mViewModel.stHistoryData?.positionId, getString(R.string.number_copied))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding.tvCloseHistory.setOnClickListener { view ->
            mViewModel.stHistoryData?.apply {
                // These keys are what CopyCloseHistoryActivity receives, and COPY_ACCOUNT_JUMP is
                // always true from this screen; with no deal nothing opens, but the click is still
                // tracked.
                val bundle = Bundle()
                bundle.putString("param_order_number", positionId)
                bundle.putString("param_order_open_time", openTimeMT4)
                bundle.putString("param_order_portfolio_id", portfolioId)
                bundle.putBoolean("COPY_ACCOUNT_JUMP", true)
                openActivity(CopyCloseHistoryActivity::class.java, bundle)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // as? turns a missing extra, or one of another type, into null, so initView then skips
        // every deal field and only the layout changes apply.
        mViewModel.stHistoryData =
            intent.extras?.getSerializable("param_order_data") as? StTradeHistoryOrdersBean.Data.PortfolioDealsData
    }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }

        // The layout is shared with open positions, so for a closed deal the price title becomes
        // close price, close time and close history are shown, and tvClose is hidden.
        mBinding.tvCurrentPriceTitle.text = getString(R.string.close_price)
        mBinding.tvCloseTimeTitle.visibility = View.VISIBLE
        mBinding.tvCloseTime.visibility = View.VISIBLE
        mBinding.tvCloseHistory.visibility = View.VISIBLE
        mBinding.tvClose.visibility = View.GONE
        mBinding.labelClose.visibility = View.VISIBLE

        mViewModel.stHistoryData?.let { item ->
            if ("DealSell" == item.dealAction) {
                mBinding.tvOrderType.text = "S"
                mBinding.tvOrderType.setBackgroundResource(ResourcesR.drawable.shape_updown_down_fill_primary_r2)
            } else {
                mBinding.tvOrderType.text = "B"
                mBinding.tvOrderType.setBackgroundResource(ResourcesR.drawable.shape_updown_up_fill_primary_r2)
            }
            mBinding.tvProdName.text = item.baseSymbol.ifNull()
            // The currency in both titles comes from the view model's currencyType, not from the
            // deal itself.
            mBinding.tvPnlTitle.text =
                getString(R.string.pnl) + "(" + mViewModel.currencyType + ")"
            mBinding.tvNetPnlTitle.text =
                getString(R.string.net_pnl) + "(" + mViewModel.currencyType + ")"
            mBinding.tvPnl.text = item.profit.formatAmount().formatProfit()
            mBinding.tvPnl.setTextColor(item.profit.profitTextColor())
            mBinding.tvNetPnl.text = item.closedNetPnl.formatAmount().formatProfit()
            mBinding.tvNetPnl.setTextColor(item.closedNetPnl.profitTextColor())
            mBinding.tvVolume.text = item.closedVolume.ifNull() + " " + getString(R.string.lots)
            mBinding.tvOpenPrice.text = item.openPrice.formatPrice()
            mBinding.tvCurrentPrice.text = item.closePrice.formatPrice()
            mBinding.tvCharges.text =
                (item.commission?.formatAmount() + " " + mViewModel.currencyType).replaceNullText(" ")
            mBinding.tvSwap.text =
                (item.storage?.formatAmount() + " " + mViewModel.currencyType).replaceNullText(" ")
            mBinding.tvOpenTime.text = item.openTimeMT4
            mBinding.tvCloseTime.text = item.closeTimeMT4
            mBinding.tvOrderNo.text = "#" + item.positionId.ifNull()
        }
    }

    override fun onResume() {
        super.onResume()
        // The OTHER loop is started on every resume, whether or not a deal was passed.
        LoopRequestManager.getInstance().startLoop(LoopRequestType.OTHER)
    }
}
