/*
 * Shows the details of one stopped copy-trading position, built entirely from Intent extras rather
 * than loaded from the network. initParam turns the string extras into a PortfolioDealsData and
 * stores it in the view model's stHistoryKmpData. initView and the click listeners all read that
 * same field, so initParam must have stored it before they run. initView puts the shared
 * position-details layout into its closed-position form and then fills it. The listeners copy the
 * position id, open a bottom sheet that explains a figure, or pass the position's keys on to the
 * close history screen.
 */
package com.quavalor.vau.copytrading.biz.order

import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.copytrading.biz.order.viewholder.PositionDetailsKmpViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyPositionDetailsBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.torrovo.kmp.network.ktor.model.copy.PortfolioDealsData
import unnamed.LoopScheduler
import unnamed.LoopType
import unnamed.copyToClipboard
import unnamed.formatAmount
import unnamed.formatWithOwnDecimals
import unnamed.profitColor
import unnamed.profitText
import unnamed.removeTrailing
import unnamed.setDebouncedClickListener
import unnamed.stringOrEmpty

/**
 * 跟单订单 已停仓 详情 (KMP 持仓返数据)
 */
class CopyOrderStoppedDetailsKmpActivity : BaseMvvmActivity<ActivityCopyPositionDetailsBinding, PositionDetailsKmpViewModel>() {

    override fun initListener() {
        super.initListener()
        // 点击盈亏标题
        mBinding.tvPnlTitle.setDebouncedClickListener { showDescriptionDialog(getString(R.string.old_pnl), getString(R.string.the_current_profit_excluding_other_charges)) }
        // 点击净利润标题
        mBinding.tvNetPnlTitle.setDebouncedClickListener { showDescriptionDialog(getString(R.string.net_pnl), getString(R.string.the_profit_and_including_other_charges)) }
        // 点击手续费标题
        mBinding.tvChargesTitle.setDebouncedClickListener { showDescriptionDialog(getString(R.string.charges), getString(R.string.the_commissions_and_all_the_account)) }
        // 点击隔夜利息标题
        mBinding.tvSwapTitle.setDebouncedClickListener { showDescriptionDialog(getString(R.string.swap), getString(R.string.the_rollover_interest_either_trading_hours)) }
        // 拷贝订单号
        mBinding.tvOrderNo.setDebouncedClickListener {
            // This copies the raw position id, not the '#'-prefixed text that initView puts in
            // tvOrderNo.
            mViewModel.stHistoryKmpData?.positionId.copyToClipboard(getString(R.string.old_number_copied))
        }
        // 关闭历史，跳转关闭详情
        mBinding.tvCloseHistory.setDebouncedClickListener {
            // If no extras were supplied, stHistoryKmpData is never set and the tap does nothing.
            val data = mViewModel.stHistoryKmpData
            if (data != null) {
                // These param_ keys must match the names CopyCloseHistoryActivity reads, or it
                // receives nulls.
                val bundle = Bundle().apply {
                    putString("param_order_number", data.positionId)
                    putString("param_order_open_time", data.openTimeMT4)
                    putString("param_order_portfolio_id", data.portfolioId)
                }
                openActivity(CopyCloseHistoryActivity::class.java, bundle)
            }
        }
    }

    private fun showDescriptionDialog(title: String, content: String) {
        // A new dialog is built on every tap, so repeated taps never share state.
        BottomContentDialog.Builder(this@CopyOrderStoppedDetailsKmpActivity).setTitleText(title).setContent6(content).create().show()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // 由 Intent 参数构建已停仓持仓数据
        val extras = intent.extras ?: return
        // Every field is read as a String. A key the launching screen did not put in the Intent
        // gives null for that field instead of an error.
        mViewModel.stHistoryKmpData = PortfolioDealsData(
            dealAction = extras.getString("kmp_deal_action"),
            commission = extras.getString("kmp_commission"),
            comment = extras.getString("kmp_comment"),
            commentDetail = extras.getString("kmp_comment_detail"),
            positionId = extras.getString("kmp_position_id"),
            openPrice = extras.getString("kmp_open_price"),
            closePrice = extras.getString("kmp_close_price"),
            profit = extras.getString("kmp_profit"),
            storage = extras.getString("kmp_storage"),
            baseSymbol = extras.getString("kmp_base_symbol"),
            portfolioId = extras.getString("kmp_portfolio_id"),
            closedVolume = extras.getString("kmp_closed_volume"),
            positionVolume = extras.getString("kmp_position_volume"),
            openTimeMT4 = extras.getString("kmp_open_time_mt4"),
            closeTimeMT4 = extras.getString("kmp_close_time_mt4"),
            closedNetPnl = extras.getString("kmp_closed_net_pnl"),
            fundType = extras.getString("kmp_fund_type"),
        )
    }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }
        // 显示关闭价格
        mBinding.tvCurrentPriceTitle.text = getString(R.string.close_price)
        mBinding.tvCloseTimeTitle.visibility = View.VISIBLE
        mBinding.tvCloseTime.visibility = View.VISIBLE
        mBinding.tvCloseHistory.visibility = View.VISIBLE
        mBinding.tvClose.visibility = View.GONE
        mBinding.labelClose.visibility = View.VISIBLE
        // The visibility changes above run before this null check, so the closed form of the
        // layout appears even when there is no data.
        val data = mViewModel.stHistoryKmpData ?: return
        // 历史交易买卖
        if ("DealSell" == data.dealAction) {
            mBinding.tvOrderType.text = "S"
            mBinding.tvOrderType.setBackgroundResource(drawable.shape_updown_down_fill_primary_r2)
        } else {
            mBinding.tvOrderType.text = "B"
            mBinding.tvOrderType.setBackgroundResource(drawable.shape_updown_up_fill_primary_r2)
        }
        mBinding.tvProdName.text = data.baseSymbol.stringOrEmpty()
        // Both titles append the account currency in parentheses after the localized label.
        mBinding.tvPnlTitle.text = getString(R.string.old_pnl) + "(" + mViewModel.currencyType + ")"
        mBinding.tvNetPnlTitle.text = getString(R.string.net_pnl) + "(" + mViewModel.currencyType + ")"
        // The text is formatted with formatAmount before profitText, but the colour is taken from
        // the raw profit string.
        mBinding.tvPnl.text = data.profit.formatAmount().profitText()
        mBinding.tvPnl.setTextColor(data.profit.profitColor())
        mBinding.tvNetPnl.text = data.closedNetPnl.formatAmount().profitText()
        mBinding.tvNetPnl.setTextColor(data.closedNetPnl.profitColor())
        // The lots shown come from closedVolume. positionVolume is stored but not displayed here.
        mBinding.tvVolume.text = data.closedVolume.stringOrEmpty() + " " + getString(R.string.lots)
        mBinding.tvOpenPrice.text = data.openPrice.formatWithOwnDecimals()
        mBinding.tvCurrentPrice.text = data.closePrice.formatWithOwnDecimals()
        // The amount and currency are joined by one space, and removeTrailing(" ") then drops a
        // trailing space, so an empty currency leaves no dangling blank.
        mBinding.tvCharges.text = "${data.commission?.formatAmount()} ${mViewModel.currencyType}".removeTrailing(" ")
        mBinding.tvSwap.text = "${data.storage?.formatAmount()} ${mViewModel.currencyType}".removeTrailing(" ")
        mBinding.tvOpenTime.text = data.openTimeMT4
        mBinding.tvCloseTime.text = data.closeTimeMT4
        mBinding.tvOrderNo.text = "#" + data.positionId.stringOrEmpty()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, not just once, so the OTHER loop is started
        // again each time.
        LoopScheduler.get().startLoop(LoopType.OTHER)
    }
}
