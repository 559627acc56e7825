/*
 * Fills the order-modification bottom sheet from the order and product held in the view model, and
 * keeps its price and margin rows current. onCreate binds every row once through bindOrder.
 * onRefreshData goes through refreshProduct, which fetches a fresh quote for the order's symbol,
 * stores it back into viewModel.productBean and re-runs bindCurrentPrice, bindFreeMargin and the
 * 7/24 tip. Both paths read viewModel.orderBean and stop without writing when it is null, so the
 * views keep what they showed before.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogBottomDialogModifyOrderBinding
import com.quavalor.vau.trade.dialog.BottomModifyOrderDialog
import com.quavalor.vau.trade.viewmodel.BottomModifyOrderViewModel
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.AuBadge
import androidx.lifecycle.LifecycleOwner

class ModifyOrderPresenter(
    val activity: FragmentActivity,
    val dialog: BottomModifyOrderDialog,
    val binding: DialogBottomDialogModifyOrderBinding,
    val viewModel: BottomModifyOrderViewModel
) : BasePresenter() {

    private val lotsText : String by lazy { activity.getString(R.string.lots) }

    private val volumeText : String by lazy { activity.getString(R.string.old_volume) }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        bindOrder()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onRefreshData() {
        refreshProduct()
    }

    fun bindOrder() {
        // If either bean is missing, every row stays unbound and no placeholder text is written.
        val orderBean = viewModel.orderBean ?: return
        val productBean = viewModel.productBean ?: return

        // 品种名称
        binding.tvProdName.text = nullToEmpty(orderBean.baseSymbol)

        // 订单ID
        ViewUtils.setTextSafely(binding.tvOrderId,"#${nullToEmpty(orderBean.orderId)}")

        // 点击复制订单ID
        binding.tvOrderId.setOnClickListener {
            TextHelper.showToast(
                nullToEmpty(orderBean.orderId),
                TextHelper.joinWith(AppStrings.getString(R.string.old_number_copied), " ")
            )
            // The click is reported after the toast call, so the Sensors auto-track helper records
            // clicks on this listener.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 下单时间
        ViewUtils.setTextSafely(binding.tvCreateTime,nullToEmpty(orderBean.openTimeStr))

        // 订单方向（买入/卖出）
        val isBuyOrder = MarginCalculator.isBuyOrderType(orderBean.orderType)
        // MarginCalculator.isBuyOrderType alone decides, so any order type it rejects gets the
        // sell label and the down badge.
        if ( isBuyOrder) {
            binding.tvOrderDirection.text = activity.getString(R.string.old_buy)
            binding.tvOrderDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        } else {
            binding.tvOrderDirection.text = activity.getString(R.string.old_sell)
            binding.tvOrderDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
        }

        // 委托类型
        ViewUtils.setTextSafely(binding.tvOrderType,OrderHelper.typeLabel(orderBean,activity))

        // 当前价格
        binding.tvCurrentPriceTitle.text = activity.getString(R.string.current_price)
        bindCurrentPrice(orderBean, productBean)

        // 手数
        if (!TradeCommonViewModel.instance().isUseOrderVolumeType) {
            // In amount mode, volumeAmount is formatted and followed by
            // UserSession.currencyCode(); the title is the volume label in both modes.
            binding.tvVolTitle.text = volumeText
            ViewUtils.setTextSafely(binding.tvVolume,nullToEmpty(TextHelper.joinWith("${DecimalFormatUtils.formatDecimal(nullToEmpty(orderBean.volumeAmount))} ${UserSession.currencyCode()}", " ")))
        } else {
            binding.tvVolTitle.text = volumeText
            // In lots mode, the lazily loaded lots label is appended to uiData.volumeText().
            ViewUtils.setTextSafely(binding.tvVolume,nullToEmpty(TextHelper.joinWith("${orderBean.uiData.volumeText() } $lotsText", " ")))
        }

        // 保证金/可用保证金
        binding.tvMarginTitle.text = TextHelper.joinWith("${activity.getString(R.string.old_margin)}/${TextHelper.joinWith(activity.getString(R.string.old_free_margin), " ")}","/")
        bindFreeMargin(orderBean, productBean)

        // 7/24 品种提示
        binding.tvMarginLimitOrderTip.visibility = if ( viewModel.is724Product()) View.VISIBLE else View.GONE
    }

    /**
     * Shows the order's own UI price when it is non-empty; otherwise it falls back to the live
     * quote, using ask for buy orders and bid for sell orders. The buy test reads
     * viewModel.orderBean rather than the orderBean argument, and returns without writing when
     * that is null.
     */
    fun bindCurrentPrice(orderBean: OrderItem, productBean: ShareProductData) {
        // 现价
        var currentPrice = orderBean.getCurrentPriceUI()
        val currentOrder = viewModel.orderBean ?: return
        if ( currentPrice == null || currentPrice.isEmpty() ) {
            // 为空或空，则默认使用实时的买价/卖价
            if ( MarginCalculator.isBuyOrderType( currentOrder.orderType ) ) {
                // 买单显示卖价
                currentPrice = productBean.getAskUI()
            } else {
                // 卖单显示买价
                currentPrice = productBean.getBidUI()
            }
        }

        // A literal "--" and an empty price both show as "--" with no currency. Otherwise price
        // 1.2345 with priceCurrency USD builds "1.2345 USD", which then goes through
        // TextHelper.joinWith and nullToEmpty.
        ViewUtils.setTextSafely(binding.tvCurrentPrice,if ( currentPrice == "--" || currentPrice.isEmpty() ) {
            "--"
        } else {
            nullToEmpty(TextHelper.joinWith("$currentPrice ${nullToEmpty(productBean.priceCurrency)}", " "))
        })
    }

    /**
     * Margin depends on what is currently typed in the sheet's two price views as well as on the
     * quote passed in. Limit-price orders use the limit field, others use the trigger field, and
     * an empty field counts as "0". For example, a non-limit order with an empty trigger field
     * reaches the calculator with "0".
     */
    fun bindFreeMargin(orderBean: OrderItem, productBean: ShareProductData) {
        // 触发价格
        val triggerPrice = binding.viewAtPrice.getPriceText()
        // 委托价格
        var orderPrice = binding.viewLimitPrice.getPriceText()
        if ( orderBean.usesLimitPrice() ) {
            // 委托价格为空则取 0
            if (orderPrice.isEmpty() ) {
                orderPrice = "0"
            }
        } else {
            // 取触发价格，为空则取 0
            orderPrice = if (triggerPrice.isEmpty() ) {
                "0"
            }else{
                triggerPrice
            }
        }

        // 保证金/可用保证金
        val orderType = if (
            orderBean.orderType == "7"||
            orderBean.orderType == "5"||
            orderBean.orderType == "3"
        ) "bid" else "ask"
        // Order types "7", "5" and "3" price margin on the "bid" side; every other type, including
        // null, uses "ask". The calculator result is stripped to numeric text before formatting.
        val margin = MarginCalculator.calcMarginSafe(productBean, orderBean.volume, orderType, orderPrice).let {
            TextHelper.stripNonNumeric(it)
        }
        ViewUtils.setTextSafely(binding.tvFreeMargin,nullToEmpty(TextHelper.joinWith(TextHelper.joinWith("${DecimalFormatUtils.formatDecimal(margin)}/${DecimalFormatUtils.formatDecimal(viewModel.freeMargin)} ${UserSession.currencyCode()}", " "),"/")))
    }

    /**
     * Runs on each data refresh. Without an order, or without a quote for its symbol, it returns
     * before touching the view model or views; otherwise the new quote replaces
     * viewModel.productBean before any rows are rebound.
     */
    fun refreshProduct() {
        val orderBean = viewModel.orderBean ?: return
        // 重新设置品种到 viewmodel 里
        val productBean = AppContainer.dataCenter().shareMarket().getQuote(orderBean.symbol)
        if ( productBean == null ) return
        viewModel.productBean = productBean

        // 更新现价
        bindCurrentPrice(orderBean, productBean)

        // 更新保证金/可用保证金
        bindFreeMargin(orderBean, productBean)

        // 7/24 品种提示更新
        binding.tvMarginLimitOrderTip.visibility = if ( viewModel.is724Product() ) View.VISIBLE else View.GONE
    }

}
