/*
 * Shows one closed trade from history. initParam reads an OrderHistoryData from the launching
 * intent into PositionDetailsViewModel, and initView fills direction, symbol, profit, prices,
 * charges, times, close reason and order number from it. For favourites, initData posts to
 * collectLiveData and the collect action calls updateCollectState, while createObserver swaps the
 * title icon on every collectLiveData value. Taps arrive in onClick, which opens explanatory
 * popups, the chart, a repeat-order screen or the close history, each using fields of the same
 * history record.
 */
package cn.com.torrovo.trade.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.view.popup.BottomSelectPopup
import cn.com.torrovo.common.view.popup.InfoBottomListXPopup
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.common.view.share.ShareHelper
import cn.com.torrovo.trade.bean.OrderHistoryData
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlterListActivity
import cn.com.torrovo.trade.model.PositionDetailsViewModel
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import unnamed.ActivityHistoryDetailsBinding
import unnamed.HintDataAdapter
import unnamed.OrderUtil
import unnamed.ProductDataUtil
import unnamed.TrackUtil
import unnamed.UserDataUtil
import unnamed.copyText
import unnamed.formatByCurrency
import unnamed.ifNull
import unnamed.replaceText
import unnamed.toDoubleOrDefault

class HistoryDetailsActivity : BaseMvvmActivity<ActivityHistoryDetailsBinding, PositionDetailsViewModel>() {

    /**
     * This is created on first access in onClick's reason branch, and later taps reuse the same
     * popup instance.
     */
    val bottomSelectPopup by lazy {
        BottomSelectPopup.build(this)
    }

    val reasonAdapter by lazy {
        HintDataAdapter()
    }

    /**
     * These pill drawables for the direction label are each loaded once, on first use, by
     * initView's Buy and Sell branches.
     */
    val buyBackground by lazy {
        ContextCompat.getDrawable(this, cn.com.torrovo.R.drawable.shape_c1f00c79c_r100)
    }

    val sellBackground by lazy {
        ContextCompat.getDrawable(this, cn.com.torrovo.R.drawable.shape_c1fe35728_r100)
    }

    override fun createObserver() {
        super.createObserver()
        // This runs on every collectLiveData value while this activity's lifecycle is active, and
        // picks one of two favourite drawables from the boolean.
        mViewModel.collectLiveData.observe(this) { isCollect ->
            mBinding.titleBar.setCollectIcon(if (isCollect) cn.com.torrovo.R.drawable.bitmap1_favorite_cf44040 else cn.com.torrovo.R.drawable.draw_bitmap1_favorite_c1e1e1e_cebffffff)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this activity to the binding's click hook; the ids matched in onClick rely on it.
        mBinding.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        val collectList = ProductDataUtil.collectProductList()
        // The order's symbol counts as collected when it is in the collected product list
        val isCollect = collectList.any {
            it.symbol == mViewModel.historyData?.symbol
        }
        // postValue rather than setValue, so the icon change reaches the observer on a later
        // main-thread pass.
        mViewModel.collectLiveData.postValue(isCollect)
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvOrderNumber.setOnClickListener { view ->
            mViewModel.historyData?.order.copyText(getString(cn.com.torrovo.R.string.number_copied))
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // The constant comes first, so a missing extras bundle or key compares against null and
        // simply leaves the KLine flag unset.
        if ("KLine" == intent.extras?.getString("is_from")) {
            mViewModel.setFromKLine(true)
        }
        // The safe cast leaves historyData null when the extra is absent or of another type. The
        // field reads in initView are null-guarded, so in that case the details stay as laid out.
        mViewModel.historyData = intent.extras?.getSerializable("param_order_data") as? OrderHistoryData
    }

    override fun initView() {
        mBinding.apply {
            titleBar.setTitleText(getString(cn.com.torrovo.R.string.order_details))
                .setShareClickListener {
                    // Share runs only when a record is loaded, and it sends the record's symbol,
                    // prices, profit, cmd and close time.
                    mViewModel.historyData?.apply {
                        ShareHelper.shareHistoryOrder(
                            this@HistoryDetailsActivity, symbol, openPrice, closePrice, profit, cmd, closeTime
                        )
                    }
                }
                .setCollectClickListener {
                    mViewModel.updateCollectState(mViewModel.historyData?.symbol.ifNull())
                }
                .setPriceAlertClickListener {
                    val bundle = Bundle()
                    bundle.putString("param_product_name", mViewModel.historyData?.symbol)
                    openActivity(PriceAlterListActivity::class.java, bundle)
                }
            // This is the fixed closed-trade setup of the layout. It sets the close-price title,
            // shows the close time and reason rows, hides the position-only block and relabels the
            // action button to repeat the order.
            tvClosePriceTitle.text = getString(cn.com.torrovo.R.string.close_price)
            tvCloseTimeTitle.visibility = View.VISIBLE
            tvCloseTime.visibility = View.VISIBLE
            tvReasonTitle.visibility = View.VISIBLE
            tvReason.visibility = View.VISIBLE
            layoutBottom.visibility = View.VISIBLE
            layoutPositionOnly.visibility = View.GONE
            tvClose.text = getString(cn.com.torrovo.R.string.repeat_order)
            // This is the final visibility of the bottom bar: it is shown only when UserDataUtil
            // reports a live or demo account.
            layoutBottom.visibility =
                if (UserDataUtil.isLiveAccount() || UserDataUtil.isDemoAccount()) View.VISIBLE else View.GONE
        }
        // There are four title and explanation pairs, one per close reason; onClick later sets
        // this adapter on the reason popup.
        reasonAdapter.m0(
            mutableListOf(
                HintLocalData(
                    getString(cn.com.torrovo.R.string.closed_by_trader),
                    getString(cn.com.torrovo.R.string.position_manually_closed_by_you)
                ),
                HintLocalData(
                    getString(cn.com.torrovo.R.string.stop_loss_take_profit_slash),
                    getString(cn.com.torrovo.R.string.position_automatically_closed_being_triggered)
                ),
                HintLocalData(
                    getString(cn.com.torrovo.R.string.stop_out),
                    getString(cn.com.torrovo.R.string.position_automatically_closed_in_your_account)
                ),
                HintLocalData(
                    getString(cn.com.torrovo.R.string.others),
                    getString(cn.com.torrovo.R.string.other_reasons_that_close_position)
                )
            )
        )

        mViewModel.historyData?.apply {

            // Any cmd that OrderUtil does not treat as a buy is shown as Sell, with the matching
            // colour and pill.
            if (OrderUtil.isBuyOrder(cmd)) {
                mBinding.tvDirection.text = "Buy"
                mBinding.tvDirection.setTextColor(ContextCompat.getColor(this@HistoryDetailsActivity, cn.com.torrovo.R.color.c00c79c))
                mBinding.tvDirection.background = buyBackground
            } else {
                mBinding.tvDirection.text = "Sell"
                mBinding.tvDirection.setTextColor(ContextCompat.getColor(this@HistoryDetailsActivity, cn.com.torrovo.R.color.ce35728))
                mBinding.tvDirection.background = sellBackground
            }

            mBinding.tvSymbol.text =
                symbol.ifNull()
            mBinding.tvPnl.text =
                "${profit.formatByCurrency(mViewModel.currencyType)} ${mViewModel.currencyType}".replaceText(
                    " "
                ).ifNull()
            mBinding.tvPnl.setTextColor(
                ContextCompat.getColor(
                    this@HistoryDetailsActivity,
                    if (profit.toDoubleOrDefault() >= 0.0) {
                        cn.com.torrovo.R.color.c00c79c
                    } else {
                        cn.com.torrovo.R.color.cf44040
                    }
                )
            )
            mBinding.tvNetPnl.text =
                "${totalProfit.formatByCurrency(mViewModel.currencyType)} ${mViewModel.currencyType}".replaceText(
                    " "
                ).ifNull()
            // Net P/L is coloured by the same sign rule, applied to totalProfit instead of profit.
            mBinding.tvNetPnl.setTextColor(
                ContextCompat.getColor(
                    this@HistoryDetailsActivity,
                    if (totalProfit.toDoubleOrDefault() >= 0.0) {
                        cn.com.torrovo.R.color.c00c79c
                    } else {
                        cn.com.torrovo.R.color.cf44040
                    }
                )
            )
            // volume is put into the text as is, followed by the localised lots unit.
            mBinding.tvVolume.text = "$volume ${getString(cn.com.torrovo.R.string.lots)}"
            mBinding.tvOpenPrice.text =
                openPrice.ifNull()
            mBinding.tvClosePrice.text =
                closePrice.ifNull()
            // A missing stop-loss or take-profit value is shown as 0.00 rather than left blank.
            mBinding.tvStopLoss.text = stopLoss ?: "0.00"
            mBinding.tvTakeProfit.text = takeProfit ?: "0.00"
            // Charges and swap use the same currency text pattern as the P/L rows, applied to
            // commission and swap.
            mBinding.tvCharges.text =
                "${commission?.formatByCurrency(mViewModel.currencyType)} ${mViewModel.currencyType}".replaceText(
                    " "
                ).ifNull()
            mBinding.tvSwap.text =
                "${swap?.formatByCurrency(mViewModel.currencyType)} ${mViewModel.currencyType}".replaceText(
                    " "
                ).ifNull()
            mBinding.tvOpenTime.text = openTimeStr
            mBinding.tvCloseTime.text = closeTimeStr
            mBinding.tvReason.text = reason.ifNull()
            mBinding.tvOrderNumber.text = "#${order.ifNull()}"
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Opens the chart for this symbol and order, falling back to the literal vau and an
            // empty order. finish() then removes this detail page from the back stack.
            R.id.ivKLine -> {
                val bundle = Bundle()
                bundle.putString(
                    "param_product_name",
                    mViewModel.historyData?.symbol ?: "vau"
                )
                bundle.putString(
                    "param_order_number",
                    mViewModel.historyData?.order ?: ""
                )
                openActivity(KLineActivity::class.java, bundle)
                finish()
            }

            // Each of the four title taps shows that title's current text with a fixed explanation
            // through showInfoPopup.
            R.id.tvPnlTitle -> {
                showInfoPopup(
                    mBinding.tvPnlTitle.text.toString(),
                    getString(cn.com.torrovo.R.string.the_current_profit_excluding_other_charges)
                )
            }

            R.id.tvNetPnlTitle -> {
                showInfoPopup(
                    mBinding.tvNetPnlTitle.text.toString(),
                    getString(cn.com.torrovo.R.string.the_profit_and_including_other_charges)
                )
            }

            R.id.tvChargesTitle -> {
                showInfoPopup(
                    mBinding.tvChargesTitle.text.toString(),
                    getString(cn.com.torrovo.R.string.the_commissions_and_all_the_account)
                )
            }

            R.id.tvSwapTitle -> {
                showInfoPopup(
                    mBinding.tvSwapTitle.text.toString(),
                    getString(cn.com.torrovo.R.string.the_rollover_interest_either_trading_hours)
                )
            }

            R.id.tvReasonTitle -> {
                // Reuses the lazily built popup, setting the reason title and the adapter that
                // initView gave the reason list to, before showing it.
                bottomSelectPopup?.apply {
                    setTitle(getString(cn.com.torrovo.R.string.reason))
                    setAdapter(reasonAdapter)
                }?.show()
            }

            // Repeat order starts OrderActivity with this record's cmd, symbol and volume, using
            // empty strings for a missing symbol or volume. Unlike the chart branch, this page
            // stays open.
            R.id.tvClose -> {
                OrderActivity.start(this@HistoryDetailsActivity, Bundle().apply {
                    putString(
                        "param_order_type",
                        mViewModel.historyData?.cmd.ifNull()
                    )
                    putString(
                        "param_product_name",
                        mViewModel.historyData?.symbol ?: ""
                    )
                    putString(
                        "param_order_volume",
                        mViewModel.historyData?.volume ?: ""
                    )
                })
            }

            R.id.tvCloseHistory -> {
                // The screen opens only when a record is loaded, keyed by order number and open
                // time, but the tracking event below is sent on every tap.
                mViewModel.historyData?.run {
                    val bundle = Bundle()
                    bundle.putString("param_order_number", order)
                    bundle.putString("param_order_open_time", openTimeStr)
                    openActivity(CloseHistoryActivity::class.java, bundle)
                }
                TrackUtil.track("OrderDetailPage_CloseHistoryBtn_Click", JSONObject().apply { put("order_type","History") })
            }
        }
    }

    /**
     * A new popup is built on each call, and nothing is kept between taps.
     */
    fun showInfoPopup(title: String, content: String) {
        XPopup.Builder(this)
            .asCustom(InfoBottomListXPopup(this, title, content))
            .show()
    }

    companion object

}
