/*
 * Shows the details of one closed strategy order that is handed in as a serializable intent extra.
 * `start` packs the order under "param_order_data". `initSavedState` reads it back into
 * `viewModel.stHistoryData`, and every label, copy action and navigation target below takes its
 * values from that field. Favourite state moves in a loop: `initListeners` posts whether the
 * symbol is already collected, the observer in `initObservers` swaps the title-bar icon, and the
 * collect click asks the view model to change it.
 */
package cn.com.torrovo.trade.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.data.trade.StTradeHistoryOrdersBean
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlterListActivity
import cn.com.torrovo.trade.model.PositionDetailsViewModel
import cn.com.torrovo.widget.dialog.BottomInfoListDialog

import unnamed.PositionDetailsBinding
import unnamed.SymbolListHolder
import unnamed.arrangeBySeparator
import unnamed.copyText
import unnamed.formatProfitValue
import unnamed.noNull
import unnamed.numCompareTo
import unnamed.wQ

//历史策略订单详情
class StStrategyHistoryDetailsActivity :
    BaseMvvmActivity<PositionDetailsBinding, PositionDetailsViewModel>() {

    companion object Launcher {

        /**
         * The launcher never sets "is_from", so a screen opened through it keeps `isFromKLine`
         * false. With a null context the intent is built but nothing is started.
         */
        fun start(context: Context?, data : StTradeHistoryOrdersBean.Data.PortfolioDealsData?) {
            val intent = Intent(context, StStrategyHistoryDetailsActivity::class.java)
            intent.putExtra("param_order_data", data)
            context?.startActivity(intent)
        }
    }

    override fun initFinished() {
        super.initFinished()
        // The screen finishes whether or not it opens the chart. When it came from the K-line
        // screen, finishing returns to that chart instead of stacking a second one.
        binding.viewKLine.setOnClickListener {
            if (!viewModel.isFromKLine){
                navigateWithBundle(KLineActivity::class.java, Bundle().apply {
                    putString("param_product_name", viewModel.stHistoryData?.symbol.noNull())
                })
            }
            finish()
        }
        // Each info dialog reuses the tapped label's on-screen text as its title.
        binding.tvPnlTitle.setOnClickListener {
            showInfoDialog(binding.tvPnlTitle.text.toString(),getString(R.string.the_current_profit_excluding_other_charges))
        }
        binding.tvNetPnlTitle.setOnClickListener {
            showInfoDialog(binding.tvNetPnlTitle.text.toString(),getString(R.string.the_profit_and_including_other_charges))
        }
        binding.tvChargesTitle.setOnClickListener {
            showInfoDialog(binding.tvChargesTitle.text.toString(),getString(R.string.the_commissions_and_all_the_account))
        }
        binding.tvSwapTitle.setOnClickListener {
            showInfoDialog(binding.tvSwapTitle.text.toString(),getString(R.string.the_rollover_interest_either_trading_hours))
            }
        binding.tvOrderId.setOnClickListener {
            // Copies the raw `positionId`, without the "#" prefix that `tvOrderId` displays.
            copyText(viewModel.stHistoryData?.positionId,getString(R.string.number_copied))
            }
        // Close history needs the position id, MT4 open time and portfolio id together. When no
        // order was loaded, the tap does nothing.
        binding.viewCloseHistory.setOnClickListener {
            val stHistoryData=viewModel.stHistoryData
            stHistoryData?.let {
                var bundle= Bundle().apply {
                    putString("param_order_number", stHistoryData.positionId)
                    putString("param_order_open_time", stHistoryData.openTimeMT4)
                    putString("param_order_portfolio_id", stHistoryData.portfolioId)
                }
                navigateWithBundle(CloseHistoryActivity::class.java, bundle)
            }
        }
    }

    /**
     * 获取加载数据
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // Only the exact value "KLine" sets the flag, and nothing here clears it.
        if ("KLine" == intent.extras?.getString("is_from")) {
            viewModel.isFromKLine = true
        }
        // The `as?` cast gives null when the extra is missing or of another type, and `initData`
        // then leaves the order fields unfilled.
        viewModel.stHistoryData = intent.extras?.getSerializable("param_order_data") as? StTradeHistoryOrdersBean.Data.PortfolioDealsData
    }

    override fun initObservers() {
        super.initObservers()

        viewModel.collectLiveData.observe(this){isCollect->
            if (isCollect){
                binding.titleBar.setCollectIcon(R.drawable.bitmap1_favorite_cf44040)
            }else{
                binding.titleBar.setCollectIcon(R.drawable.draw_bitmap1_favorite_c1e1e1e_cebffffff)
            }
        }
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The title-bar setters are chained, so each one returns the bar for the next call.
        binding.titleBar.setTitleText(getString(R.string.order_details))
            .setCollectClickListener {
                val stHistoryData = viewModel.stHistoryData
                // Favourites are keyed by `symbol`, while the header shows `baseSymbol`.
                val symbol = stHistoryData?.symbol.noNull()
                viewModel.updateCollectState(symbol)
            }
            .setAlertClickListener {
                navigateWithBundle(PriceAlterListActivity::class.java, Bundle().apply {
                    // Unlike the K-line navigation, this passes the symbol without `noNull()`.
                    putString("param_product_name", viewModel.stHistoryData?.symbol)
                })
            }

        // The layout is shared with position details, so the history variant relabels the price,
        // reveals the close-time and close-history views, and hides the extra-info block.
        binding.tvClosePriceTitle.text = getString(R.string.close_price)

        binding.tvCloseTimeTitle.visibility = View.VISIBLE
        binding.tvCloseTime.visibility = View.VISIBLE
        binding.viewCloseHistory.visibility = View.VISIBLE
        binding.viewExtraInfo.visibility = View.GONE

        viewModel.stHistoryData?.let {
            // Any `dealAction` other than "DealSell", including null, is shown as Buy.
            when (it.dealAction) {
                "DealSell" -> {
                    binding.tvDirection.text = "Sell"
                    binding.tvDirection.setTextColor(ContextCompat.getColor(this, R.color.ce35728))
                    binding.tvDirection.setBackgroundResource(R.drawable.shape_c1fe35728_r100)
                }

                else -> {
                    binding.tvDirection.text = "Buy"
                    binding.tvDirection.setTextColor(ContextCompat.getColor(this, R.color.c00c79c))
                    binding.tvDirection.setBackgroundResource(R.drawable.shape_c1f00c79c_r100)
                }
            }
            binding.tvSymbol.text = it.baseSymbol.noNull()

            // The text is the formatted amount, a space and the currency code, passed through
            // `arrangeBySeparator` with a space separator.
            binding.tvPnl.text =
                (it.profit?.formatProfitValue(viewModel.currencyType) + " " + viewModel.currencyType).arrangeBySeparator(
                    " "
                )
            binding.tvPnl.setTextColor(
                ContextCompat.getColor(
                    this, when {
                        // Green is chosen only when the comparison returns exactly 1. Any other
                        // result, including a null profit, where `?.` makes the comparison null,
                        // falls to red.
                        it.profit?.numCompareTo("0") == 1 -> R.color.c00c79c
                        else -> R.color.ce35728
                    }
                )
            )

            binding.tvNetPnl.text =
                (it.closedNetPnl.formatProfitValue(viewModel.currencyType) + " " + viewModel.currencyType).arrangeBySeparator(
                    " "
                )
            binding.tvNetPnl.setTextColor(
                ContextCompat.getColor(
                    this, when {
                        it.closedNetPnl?.numCompareTo("0") == 1 -> R.color.c00c79c
                        else -> R.color.ce35728
                    }
                )
            )

            // The closed volume is shown with a localized "lots" suffix.
            binding.tvVolume.text = it.closedVolume.noNull() + " " + getString(R.string.lots)

            binding.tvOpenPrice.text = it.openPrice.noNull()

            binding.tvClosePrice.text = it.closePrice.noNull()

            binding.tvCharges.text =
                (it.commission?.formatProfitValue(viewModel.currencyType) + " " + viewModel.currencyType).arrangeBySeparator(
                    " "
                )

            binding.tvSwap.text =
                (it.storage?.formatProfitValue(viewModel.currencyType) + " " + viewModel.currencyType).arrangeBySeparator(
                    " "
                )

            // Open and close times are shown as the MT4 strings, with no reformatting.
            binding.tvOpenTime.text = it.openTimeMT4

            binding.tvCloseTime.text = it.closeTimeMT4

            // For example, a `positionId` of "123" is shown as "#123".
            binding.tvOrderId.text = "#${it.positionId.noNull()}"

        }
    }

    /**
     * 初始化收藏状态
     */
    override fun initListeners() {
        super.initListeners()
        
        // `postValue` hands the result to the `collectLiveData` observer later on the main thread.
        // The match compares full `symbol` values, so a missing order compares null against each
        // entry.
        viewModel.collectLiveData.postValue(SymbolListHolder.getCollectList().any { it.symbol == viewModel.stHistoryData?.symbol })
        
    }

    /**
     * 弹窗显示
     */
    fun showInfoDialog(title: String, content: String) {
        // Builds a bottom dialog whose list holds the single title and content pair.
        BottomInfoListDialog.Builder(this)
            .setDataList(wQ.h(HintLocalData(title, content)))
            .build()
            .show()
    }
}
