/*
 * Shows one open position from the cached position list and lets the user close it, edit it, share
 * it, favorite its symbol or open related screens. The order is looked up by the order number in
 * the launch intent and kept in the view model. bindOrderData fills the fixed fields, while
 * refreshProfitLabels redraws profit, net profit and current price each time DataRefreshManager
 * calls onDataRefresh. Closing goes through closeOrder, whose path depends on the user's close
 * confirmation mode, and the view model reports the result through one of two LiveData streams
 * chosen by account type. A successful close removes the order from the shared cache, posts an
 * event on EventHub and lets the success dialog finish the page; the page registers with EventHub
 * and DataRefreshManager when reading the intent and unregisters from both in onDestroy.
 */
package cn.com.torrovo.trade.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.view.dialog.GenericDialog
import com.quavalor.vau.copytrading.biz.order.widget.QuickCloseOrderDialog
import cn.com.torrovo.common.view.popup.InfoBottomListXPopup
import cn.com.torrovo.common.view.share.ShareHelper
import cn.com.torrovo.data.init.ShareOrderData
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlterListActivity
import cn.com.torrovo.trade.model.PositionDetailsViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.ActivityPositionDetailsBinding
import unnamed.AttrUtil
import unnamed.BottomListPopupWindow
import unnamed.DataRefreshListener
import unnamed.DataRefreshManager
import unnamed.EventHub
import unnamed.NumberFormatUtil
import unnamed.NumberUtil
import unnamed.OrderUtil
import unnamed.PopupKit
import unnamed.PositionDataManager
import unnamed.StringUtil
import unnamed.TextUtil
import unnamed.ToastUtil
import unnamed.TrackUtil
import unnamed.TradeDataCache
import unnamed.UserDataUtil
import unnamed.ViewUtil
import unnamed.WindowUtil
import com.quavalor.vau.trade.activity.ModifiedCloseConfigurationActivity

/**
 * desc   : 持仓单详情页面
 */
class PositionDetailsActivity : BaseMvvmActivity<ActivityPositionDetailsBinding, PositionDetailsViewModel>(), DataRefreshListener {

    /**
     * Shared bottom menu for the edit actions; showEditMenu dims the window when it opens, and the
     * dismiss listener set in bindListeners restores full opacity, so the two must stay paired.
     */
    val editMenuPopup by lazy { BottomListPopupWindow(this) }

    /**
     * Color for profit values in refreshProfitLabels; lazy, so the resource is read once after the
     * activity exists and is then reused on every refresh.
     */
    val profitColor by lazy { ContextCompat.getColor(this, R.color.c00c79c) }

    /**
     * Loss counterpart of profitColor, used whenever a profit test in refreshProfitLabels fails.
     */
    val lossColor by lazy { ContextCompat.getColor(this, R.color.cf44040) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the binding this activity as its click listener; onClick then dispatches by view
        // id.
        mBinding.setOnClickListener(this)
    }

    override fun initView() {
        mBinding.mHeaderBar.setTitleText(getString(R.string.position_details))
            .setShareClickListener {
                // 分享持仓单
                shareOrder()
            }
            .setCollectClickListener {
                toggleCollect()
            }
            .setPriceAlertClickListener {
                openPriceAlert()
            }

        // The close history entry is offered only for ST or live accounts; every other account
        // type hides it completely.
        mBinding.tvCloseHistory.setVisibility(if (UserDataUtil.isStAccount() || UserDataUtil.isLiveAccount()) View.VISIBLE else View.GONE)

        // 绑定数据
        bindOrderData()

    }

    override fun initOrderFromIntent(bundle: Bundle?) {
        super.initOrderFromIntent(bundle)

        //注册EventBus
        EventHub.getDefault().register(this)
        // 先移除再注册，避免重复注册
        DataRefreshManager.getInstance().unregister(this)
        // From here until onDestroy, each data refresh reaches onDataRefresh and redraws the
        // profit labels.
        DataRefreshManager.getInstance().register(this)

        // isFromKLine changes the K-line button in onClick: when it is set, the page only finishes
        // instead of opening another chart.
        if ("KLine" == intent.extras?.getString("is_from")) {
            // 是否从k线页面跳转过来的
            mViewModel.isFromKLine = true
        }
        val orderNumber = intent.extras?.getString("param_order_number", "")  // 获取订单编号
        // If the number matches no cached position, orderData stays null, and bindOrderData and
        // refreshProfitLabels then return without touching the views.
        mViewModel.orderData =
            TradeDataCache.getPositionList().firstOrNull { it.order == orderNumber }
    }

    override fun bindListeners() {
        super.bindListeners()
        // Copies the raw order number, without the leading # shown in the label.
        mBinding.tvOrderId.setOnClickListener {
            TextUtil.copyText(mViewModel.orderData?.order, getString(R.string.number_copied))
        }
        mBinding.tvCloseHistory.setOnClickListener(this)

        // 菜单弹窗关闭时，窗口透明度返回 1.0
        editMenuPopup.setOnDismissListener {
            // Undoes the 0.2 alpha set at the end of showEditMenu.
            WindowUtil.setBackgroundAlpha(this@PositionDetailsActivity, 1f)
        }

    }

    /**
     * The symbol counts as favorited when any entry in the cached favorites list has the same
     * symbol; postValue delivers the result to the collectLiveData observer on the main thread.
     */
    override fun updateCollectState() {
        super.updateCollectState()
        // 设置收藏状态
        mViewModel.collectLiveData.postValue(TradeDataCache.getCollectProductList().any {
            it.symbol == mViewModel.orderData?.symbol
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        /**
         * 收藏/取消收藏
         */
        mViewModel.collectLiveData.observe(this) { isCollected ->
            mBinding.mHeaderBar.setCollectIcon(
                if (isCollected) R.drawable.bitmap1_favorite_cf44040
                else R.drawable.draw_bitmap1_favorite_c1e1e1e_cebffffff
            )
        }

        // The account type is checked once here, so this page only ever observes one of the two
        // close result streams.
        if (mViewModel.isStLogin) {
            mViewModel.stTradePositionCloseLiveData.observe(this) {
                showCloseSuccessDialog()
            }
        } else {
            // For a standard close the response code picks the outcome: 10500181 opens the
            // misquote dialog, 10500173 shows the server's info text and leaves the page open, and
            // any other code, including a null bean, is treated as success.
            mViewModel.tradeOrdersCloseLiveData.observe(this) { bean ->
                when (bean?.code) {
                    "10500181" -> {
                        showPriceMisquoteDialog()
                    }

                    "10500173" -> {
                        // 弹窗告知
                        GenericDialog.Builder()
                            .setContent(bean?.info)
                            .setSingleButton(true)
                            .show(this)
                    }

                    else -> {
                        showCloseSuccessDialog()
                    }
                }
            }
        }

    }

    /**
     * Shows the success dialog, whose button finishes the page. It also removes the closed order
     * from the shared position cache, matching by stOrder for ST accounts and by order otherwise,
     * then posts data_success_order on EventHub so other subscribers can update.
     */
    fun showCloseSuccessDialog() {
        CenterActionWithIconDialog.Builder(this)
            .setTitle(getString(R.string.close_confirmed))
            .setLottieIcon(R.raw.lottie_dialog_ok)
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .setOnSingleButtonListener { finish() }.build().show()

        // 从订单列表中剔除此订单
        if (mViewModel.isStLogin) {
            TradeDataCache.getPositionList().removeAll { it.stOrder == mViewModel.orderData?.stOrder }
        } else {
            TradeDataCache.getPositionList().removeAll { it.order == mViewModel.orderData?.order }
        }
        EventHub.getDefault().post("data_success_order")   //关闭仓位成功
    }

    /**
     * 按钮点击事件
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        // A null view or an unlisted id falls through without any action.
        when (view?.id) {
            R.id.tvClose -> {
                closeOrder()
            }

            R.id.tvEdit -> {
                // A null orderData is replaced by an empty ShareOrderData, so the menu still
                // opens.
                showEditMenu(mViewModel.orderData ?: ShareOrderData())
            }

            //查看Pnl提示
            R.id.tvPnlTitle -> {
                // Each info popup takes the label's current text as its title and a fixed
                // explanation string as its body.
                showInfoPopup(mBinding.tvPnlTitle.text.toString(), getString(R.string.the_current_profit_excluding_other_charges))
            }
            //查看Net Pnl提示
            R.id.tvNetPnlTitle -> {
                showInfoPopup(mBinding.tvNetPnlTitle.text.toString(), getString(R.string.the_profit_and_including_other_charges))
            }
            //查看Charges提示
            R.id.tvChargesTitle -> {
                showInfoPopup(mBinding.tvChargesTitle.text.toString(), getString(R.string.the_commissions_and_all_the_account))
            }
            //查看Swap提示
            R.id.tvSwapTitle -> {
                showInfoPopup(mBinding.tvSwapTitle.text.toString(), getString(R.string.the_rollover_interest_either_trading_hours))
            }

            R.id.ivKLine -> {
                // Both branches finish the page; only when it was not opened from the K-line page
                // does it first open the chart for this symbol.
                if (!mViewModel.isFromKLine) {
                    // 不是从 k 线页面跳转来，就跳到 k 线页面
                    openActivity(KLineActivity::class.java, Bundle().apply {
                        putString("param_product_name", StringUtil.ifNull(mViewModel.orderData?.symbol))
                    })
                }
                finish()
            }

            R.id.tvCloseHistory ->{
                openActivity(
                    CloseHistoryActivity::class.java,
                    Bundle().apply {
                        // Passes the order number and the open time; both are null when orderData
                        // is null.
                        putString("param_order_number", mViewModel.orderData?.order)
                        putString("param_order_open_time", mViewModel.orderData?.openTimeStr)

                    }
                )

                // Tracking fires after navigation is requested, with a fixed order_type value.
                TrackUtil.track("PositionDetailPage_CloseHistoryBtn_Click", JSONObject().apply {
                    put("order_type", "Positions")
                })
            }
        }
    }

    fun closeOrder() {
        // 根据平仓确认设置决定是否弹出确认弹窗
        val confirmPlatformTrade = UserDataUtil.closeConfirmMode()
        // Mode "2" offers a choice between quick close and a confirmed close, mode "0" always asks
        // for confirmation, and any other value closes at once with no dialog.
        if (confirmPlatformTrade == "2") {
            QuickCloseOrderDialog.Builder()
                .setOnCloseWithConfirmListener {
                    showCloseConfirmDialog()
                }
                .setOnQuickCloseListener {
                    // The quick close calls usersetItemset(1) first, then tradeOrdersClose(1).
                    mViewModel.usersetItemset(1)
                    mViewModel.tradeOrdersClose(1)
                }.show(this, 1)
            return
        }

        if (confirmPlatformTrade == "0") {
            showCloseConfirmDialog()
            return
        }

        // Direct close: ST accounts close through stTradePositionClose with the ST account id,
        // others through tradeOrdersClose(1). The result arrives through the LiveData observed in
        // observeViewModel.
        if (mViewModel.isStLogin) {
            mViewModel.stTradePositionClose(UserDataUtil.stAccountId())
        } else {
            mViewModel.tradeOrdersClose(1)
        }
    }

    /**
     * 数据刷新时的回调
     */
    override fun onDataRefresh() {
        // Only the profit labels change between refreshes; the fields filled by bindOrderData are
        // not redrawn.
        refreshProfitLabels()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both unregistrations pair with the registrations in initOrderFromIntent, so refresh
        // callbacks stop once the page is gone.
        EventHub.getDefault().unregister(this)
        DataRefreshManager.getInstance().unregister(this)
    }

    fun bindOrderData() {
        // Relies on orderData being set by initOrderFromIntent; with no order, every field keeps
        // its layout default.
        val order = mViewModel.orderData ?: return

        // 交易方向（Buy / Sell）
        if (OrderUtil.isBuyOrder(order.cmd)) {
            mBinding.tvDirection.text = "Buy"
            mBinding.tvDirection.setTextColor(ContextCompat.getColor(this, R.color.c00c79c))
            mBinding.tvDirection.setBackgroundResource(R.drawable.shape_c1f00c79c_r100)
        } else {
            mBinding.tvDirection.text = "Sell"
            mBinding.tvDirection.setTextColor(ContextCompat.getColor(this, R.color.ce35728))
            mBinding.tvDirection.setBackgroundResource(R.drawable.shape_c1fe35728_r100)
        }
        // 品种名称
        mBinding.tvSymbol.text = StringUtil.ifNull(order.symbol)

        refreshProfitLabels()

        // 持仓手数
        mBinding.tvVolume.text = "${NumberUtil.format(order.volume, 2)} ${getString(R.string.lots)}"
        // 开仓价
        mBinding.tvOpenPrice.text = order.openPrice
        // 止损

        mBinding.tvStopLoss.text = NumberUtil.format(order.stopLoss ?: "0.00", order.digits)
        // 止盈
        mBinding.tvTakeProfit.text = NumberUtil.format(order.takeProfit ?: "0.00", order.digits)
        // 手续费
        mBinding.tvCharges.text = StringUtil.ifNull(
            TextUtil.formatReplace(
                StringUtil.ifNull(order.commission?.let { NumberUtil.formatAmount(it) }) + " " + mViewModel.currencyType,
                " "
            )
        )
        // 掉期
        mBinding.tvSwap.text = StringUtil.ifNull(
            TextUtil.formatReplace(
                StringUtil.ifNull(order.swap?.let { NumberUtil.formatAmount(it) }) + " " + mViewModel.currencyType,
                " "
            )
        )

        // 开仓时间
        mBinding.tvOpenTime.text = StringUtil.ifNull(order.openTimeStr)

        // 订单编号
        mBinding.tvOrderId.text = "#${StringUtil.ifNull(order.order)}"

    }

    /**
     * Colors are set at once on the calling thread. Formatting runs on Dispatchers.Default and the
     * texts are applied back on Dispatchers.Main, and lifecycleScope cancels pending work when the
     * activity is destroyed.
     */
    fun refreshProfitLabels() {
        val order = mViewModel.orderData ?: return

        // Pnl counts exactly 0.0 as profit: a profit of 0.0 is drawn in profitColor and -0.01 in
        // lossColor.
        ViewUtil.setTextColorIfChanged(
            mBinding.tvPnl,
            if (order.profit >= 0.0) profitColor else lossColor
        )

        // Net Pnl uses profitColor only when NumberUtil.compare of totalProfit against "0" returns
        // 1; any other result gives lossColor.
        ViewUtil.setTextColorIfChanged(
            mBinding.tvNetPnl,
            if (NumberUtil.compare(order.totalProfit, "0") == 1) profitColor else lossColor
        )

        // 在子线程中格式化数值，再回到主线程更新显示
        lifecycleScope.launch(Dispatchers.Default) {
            // 盈利（Pnl），净盈利（Net Pnl），收盘价
            val accountPoints = NumberFormatUtil.formatProfit(order.profit)
            // Net profit is formatted for the account currency, while Pnl uses formatProfit
            // without it; both get the currency text appended on the main thread.
            val netPnLUsd = NumberFormatUtil.formatByCurrency(order.totalProfit, mViewModel.currencyType)
            // The close price is formatted to the order's digits, the same precision used for stop
            // loss and take profit.
            val closePrice = NumberFormatUtil.formatPrice(order.closePrice, order.digits)

            // Views are touched only inside this main-thread block; only the formatted strings are
            // carried over from the background work.
            withContext(Dispatchers.Main) {
                // 盈利（Pnl）
                ViewUtil.setTextIfChanged(
                    mBinding.tvPnl,
                    StringUtil.ifNull(TextUtil.formatReplace(StringUtil.ifNull(accountPoints) + " " + mViewModel.currencyType, " "))
                )
                // 净盈利（Net Pnl）
                ViewUtil.setTextIfChanged(
                    mBinding.tvNetPnl,
                    StringUtil.ifNull(TextUtil.formatReplace(StringUtil.ifNull(netPnLUsd) + " " + mViewModel.currencyType, " "))
                )
                // 收盘价
                ViewUtil.setTextIfChanged(mBinding.tvCurrentPrice, closePrice)
            }
        }

    }

    /**
     * Builds the six-entry edit menu for the given order, logs the edit event and shows the menu
     * at the bottom of clParent.
     */
    fun showEditMenu(order: ShareOrderData) {
        // 上报 Event
        TrackUtil.track(
            "PositionPage_EditBtn_Click",
            JSONObject().apply {
                put("entrance_position", "PositionDetail")
            }
        )

        // The order of items here must match the indexes handled in the click listener and in
        // trackEditMenuClick.
        editMenuPopup.setData(
            arrayListOf(
                getString(R.string.stop_loss_take_profit_setting),    // 止损止盈设置
                getString(R.string.reverse),   // 反向
                getString(R.string.close_by),  // 反向对冲
                getString(R.string.partially_close),  // 部分平仓
                StringUtil.ifNull(
                    TextUtil.formatReplace(getString(R.string.close_all_x, StringUtil.ifNull(order.symbol)), " ")
                ),  // 平仓 品种
                getString(R.string.repeat_order),   // 重新下单
            ), getString(R.string.edit_position), 1
        )
            .setOnItemClickListener(object : BottomListPopupWindow.OnItemClickListener {
                override fun onItemClick(index: Int) {
                // 上报 Event
                trackEditMenuClick(index, order)

                //0 stop loss & take profit setting
                //1 reverse
                //2 close by
                //3 partially close
                //4 close all XX
                //5 repeat order
                when (index) {
                    1 -> {
                        openActivity(
                            ReverseOrderActivity::class.java,
                            Bundle().apply { putString("param_order_number", StringUtil.ifNull(order.order)) }
                        )
                    }

                    // Close by needs at least one cached position on the same symbol with a
                    // different cmd. If this order is the only position on its symbol, the
                    // filtered list is empty, a toast is shown and return leaves onItemClick
                    // without navigating.
                    2 -> {
                        // 过滤品种、方向相反的订单，是否有可以平仓的订单
                        val filtered = TradeDataCache.getPositionList().filter { vOrder ->
                            vOrder.symbol == order.symbol && vOrder.cmd != order.cmd
                        }
                        // 没有可以平仓的订单
                        if (filtered.isEmpty()) {
                            ToastUtil.show(getString(R.string.there_is_no_order_can_close_by))
                            return
                        }
                        openActivity(
                            CloseByOrderActivity::class.java,
                            Bundle().apply { putString("param_order_number", StringUtil.ifNull(order.order)) }
                        )
                    }

                    // Close all is keyed by symbol, not by order number.
                    4 -> {
                        openActivity(
                            ModifiedCloseConfigurationActivity::class.java,
                            Bundle().apply { putString("param_product_name", StringUtil.ifNull(order.symbol)) }
                        )
                    }

                    // Repeat order passes cmd, symbol and volume as strings, each run through
                    // StringUtil.ifNull in case it is null.
                    5 -> {
                        // 跳转到下单页面，重新下单
                        OrderActivity.start(
                            this@PositionDetailsActivity,
                            Bundle().apply {
                                putString("param_order_type", StringUtil.ifNull(order.cmd))
                                putString("param_product_name", StringUtil.ifNull(order.symbol))
                                putString("param_order_volume", StringUtil.ifNull(order.volume))
                            }
                        )
                    }
                }
                }
            })
            .showAtLocation(mBinding.clParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Dims the window behind the popup; the dismiss listener from bindListeners sets it back
        // to 1.
        WindowUtil.setBackgroundAlpha(this, 0.2f)
    }

    fun trackEditMenuClick(index: Int, order: ShareOrderData) {
        // Maps the menu index to a fixed English label. Every index outside 0 to 4 is reported as
        // Repeat Order, and the Close All label includes the symbol.
        val clickByText = when (index) {
            0 -> "Stop Loss&Take Profit" // 止损止盈设置
            1 -> "Reverse" // 反向
            2 -> "Closed By" // 反向对冲
            3 -> "Partially Close" // 部分平仓
            4 -> "Close All ${StringUtil.ifNull(order.symbol)}" // 平仓 品种
            else -> "Repeat Order"  // 重新下单
        }

        TrackUtil.track(
            "PositionEditMenuBtn_Click",
            JSONObject().apply {
                put("button_name", clickByText)
                put("current_page_name", "")
            }
        )
    }

    private fun openPriceAlert() {
        // 跳转价格提醒列表页
        openActivity(
            PriceAlterListActivity::class.java,
            Bundle().apply { putString("param_product_name", mViewModel.orderData?.symbol) }
        )
    }

    /**
     * The symbol is run through StringUtil.ifNull before it goes to the view model, so a null
     * orderData does not pass null on.
     */
    private fun toggleCollect() {
        // 切换自选
        mViewModel.updateCollectState(StringUtil.ifNull(mViewModel.orderData?.symbol))
    }

    private fun shareOrder() {
        // 分享持仓订单
        mViewModel.orderData?.run {
            // Skipped entirely when orderData is null; profit is numeric and is passed on as its
            // toString text.
            ShareHelper.shareOrder(this@PositionDetailsActivity, symbol, openPrice, closePrice, profit.toString(), cmd, digits)
        }
    }

    /**
     * Shows a bottom popup with the given title and text, using the mainLayoutBg attribute as the
     * navigation bar color.
     */
    fun showInfoPopup(title:String,content:String){
        PopupKit.Builder(this)
            .setNavigationBarColor(AttrUtil.getColor(this@PositionDetailsActivity,R.attr.mainLayoutBg))
            .asCustom(InfoBottomListXPopup(this,title,content)).show()
    }

    /**
     * Only the end button closes the position, choosing the ST or standard close the same way as
     * the direct path in closeOrder.
     */
    fun showCloseConfirmDialog() {
        GenericDialog.Builder()
            .setContent(getString(R.string.close_trade))
            .setStartText(getString(R.string.no))
            .setEndText(getString(R.string.yes_confirm))
            .setOnEndListener {
                if (mViewModel.isStLogin) {
                    mViewModel.stTradePositionClose(UserDataUtil.stAccountId())
                } else {
                    mViewModel.tradeOrdersClose(1)
                }
            }
            .show(this)
    }

    /**
     * 报价偏差时，询问是否以当前价格平仓
     */
    fun showPriceMisquoteDialog() {
        val order = mViewModel.orderData

        // The title shows ask when cmd is "0" and bid otherwise. The start button refreshes
        // positions through PositionDataManager, while the end button retries the close with
        // argument 0 instead of the 1 used elsewhere.
        GenericDialog.Builder()
            .setTitle(getString(R.string.do_you_wish_order_at_x, if (order?.cmd == "0") order?.ask.toString() else order?.bid.toString()))
            .setContent(getString(R.string.price_misquote_by_incurred))
            .setOnStartListener {
                PositionDataManager.getInstance().refresh()
            }
            .setOnEndListener {
                mViewModel.tradeOrdersClose(0)
            }
            .show(this)
    }

}
