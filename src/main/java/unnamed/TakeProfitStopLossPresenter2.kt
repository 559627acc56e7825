/*
 * Fills the take-profit/stop-loss dialog's order header from the view model's order: the buy or
 * sell badge, the symbol, the open price and the current price. bindOrderInfo runs once from
 * onCreate. updatePrices later looks the order up again in the shared order cache by the view
 * model's order id and refreshes the two price fields from that cached copy. Both methods stop
 * without touching the views when no order is available.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogTakeProfitStopLossBinding
import com.quavalor.vau.trade.dialog.BottomTakeProfitStopLossDialog
import com.quavalor.vau.trade.viewmodel.TakeProfitStopLossViewModel
import com.torrovo.ui.component.AuBadge

/**
 * 止盈止损Presenter
 */
class TakeProfitStopLossPresenter2(
    private val activity: FragmentActivity,
    private val dialog: BottomTakeProfitStopLossDialog,
    private val binding: DialogTakeProfitStopLossBinding,
    private val viewModel: TakeProfitStopLossViewModel
) : BasePresenter() {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        bindOrderInfo()
    }

    fun bindOrderInfo() {
        // Without an order in the view model, nothing is bound and the views keep whatever they
        // showed.
        val orderBean = viewModel.orderBean ?: return

        // 订单类型（买入/卖出）- 使用实际的 orderType 来判断
        if (MarginCalculator.isBuyOrderType(orderBean.orderType)) {
            // Buy order types get the buy label and up style; every other type, unknown ones
            // included, is shown as sell.
            binding.tvOrderType.text = activity.getString(R.string.old_buy)
            binding.tvOrderType.setStyle(AuBadge.Style.UPDOWN_UP)
        } else {
            binding.tvOrderType.text = activity.getString(R.string.old_sell)
            binding.tvOrderType.setStyle(AuBadge.Style.UPDOWN_DOWN)
        }

        // 产品名称
        binding.tvProdName.text = orderBean.baseSymbol

        // 开仓价
        val openPrice = orderBean.uiData.openPriceUI
        // Price and currency are joined with a space and any trailing space is stripped, so a
        // price without currency text does not end in a blank.
        val formattedOpenPrice = TextHelper.stripTrailing("$openPrice ${orderBean.priceCurrency.ifValid()}", " ").ifValid()
        binding.tvOpenPrice.setTextSafely(formattedOpenPrice)

        // 当前价格
        val currentPrice = orderBean.uiData.currentPriceUI
        // Formatted the same way as the open price, without the "--" check that updatePrices
        // applies.
        val formattedCurrentPrice = TextHelper.stripTrailing("$currentPrice ${orderBean.priceCurrency.ifValid()}", " ").ifValid()
        binding.tvCurrentPrice.setTextSafely(formattedCurrentPrice)
    }

    /**
     * 更新价格
     * 根据订单ID获取最新数据
     */
    override fun updatePrices() {
        // 通过订单ID获取最新数据
        val repository2 = OrderCacheHolder.getInstance().getOrderCache()
        // If the cache has no order for the view model's order id, the refresh is skipped and the
        // previous text stays.
        val orderBean = repository2.findOrder(viewModel.orderBean?.orderId) ?: return

        // 更新开仓价
        val openPrice = orderBean.uiData.openPriceUI
        val formattedOpenPrice = TextHelper.stripTrailing("$openPrice ${orderBean.priceCurrency.ifValid()}", " ").ifValid()
        binding.tvOpenPrice.setTextSafely(formattedOpenPrice)

        // 更新当前价
        val currentPrice = orderBean.uiData.currentPriceUI
        // The "--" placeholder is shown on its own, so it never gets the currency appended.
        if (currentPrice != "--") {
            val formattedCurrentPrice = TextHelper.stripTrailing("$currentPrice ${orderBean.priceCurrency.ifValid()}", " ").ifValid()
            binding.tvCurrentPrice.setTextSafely(formattedCurrentPrice)
        } else {
            binding.tvCurrentPrice.setTextSafely("--")
        }
    }
}
