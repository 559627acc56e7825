/*
 * Binds the price field of the modify-order bottom dialog to the order held in the view model and
 * validates edits. onCreate first fills the field from the order and product, then attaches
 * listeners. Each text change and each modify click run submitModify, which checks the typed price
 * against symbol-derived text and reports the result through callback. The order and product come
 * from the view model, and methods that need one return early or return an empty string while it
 * is null.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.trade.databinding.DialogBottomDialogModifyOrderBinding
import com.quavalor.vau.trade.dialog.BottomModifyOrderDialog
import com.quavalor.vau.trade.viewmodel.BottomModifyOrderViewModel
import androidx.lifecycle.LifecycleOwner

/**
 * The tip colors fallbackTint and fallbackColor come from ThemeColors2 through ColorProvider
 * delegation.
 */
class PriceModifyController(
    private val activity: FragmentActivity,
    private val dialog: BottomModifyOrderDialog,
    private val binding: DialogBottomDialogModifyOrderBinding,
    private val viewModel: BottomModifyOrderViewModel,
    private val callback: ((Boolean) -> Unit)?,
) : BasePresenter(), ColorProvider by ThemeColors2(activity) {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        bindPriceView()
        bindListeners()
    }

    fun getAddPrice(): String {
        val orderBean = viewModel.orderBean
        if (orderBean == null) return ""
        val priceText = binding.viewAtPrice.priceText
        // An empty field falls back to the order's own formatted price instead of stepping from
        // nothing.
        return if (priceText.isEmpty()) {
            orderBean.orderPrice.formatOrDefault()
        } else {
            priceText.divideDecimal(viewModel.minProfit, viewModel.digits)
        }
    }

    /**
     * Runs on every text change and every modify click; callback receives false when a tip is
     * shown and true when it is cleared.
     */
    fun submitModify() {
        val orderBean = viewModel.orderBean ?: return
        val priceText = binding.viewAtPrice.priceText
        val symbolText = getSymbolText()
        val digits = orderBean.digits
        // The symbol text is reformatted with the order's digits and passed as a separate argument
        // beside the raw symbol text.
        val formattedMinPrice = DecimalFormatUtils.formatDecimal(symbolText, digits)
        OrderPriceUtils.validatePriceBySide(
            activity,
            priceText,
            symbolText,
            formattedMinPrice,
            orderBean.orderType,
            { price ->
                this.binding.viewAtPrice.showTips(true, price)
                // The first and third handlers are identical: they show the tip with the price
                // they receive, tint it and keep focus in the edit.
                this.binding.viewAtPrice.setTipsTextColor(this.fallbackTint)
                this.binding.viewAtPrice.checkPriceEditFocus(true)
                this.callback?.invoke(false)
            },
            {
                this.binding.viewAtPrice.showTips(false)
                this.binding.viewLimitPrice.setTipsTextColor(this.fallbackColor)
                this.binding.viewAtPrice.checkPriceEditFocus(false)
                this.callback?.invoke(true)
            },
            { price ->
                this.binding.viewAtPrice.showTips(true, price)
                this.binding.viewAtPrice.setTipsTextColor(this.fallbackTint)
                this.binding.viewAtPrice.checkPriceEditFocus(true)
                this.callback?.invoke(false)
            },
        )
    }

    fun getPriceText(): String = binding.viewAtPrice.priceText

    fun getSymbolText(): String {
        val orderBean = viewModel.orderBean ?: return ""
        val productBean = viewModel.productBean ?: return ""
        return CommaTextSetter.formatSymbol(
            productBean,
            orderBean.orderType,
            CommaTextSetter.getDigitsOf(productBean),
        )
    }

    fun bindPriceView() {
        val orderBean = viewModel.orderBean ?: return
        val productBean = viewModel.productBean ?: return
        val atPrice = binding.viewAtPrice
        atPrice.setData(productBean.digits)
        // Order types "6" and "7" display triggerPrice; every other type displays orderPrice.
        if (orderBean.orderType == "6" || orderBean.orderType == "7") {
            atPrice.setPrice(orderBean.triggerPrice)
        } else {
            atPrice.setPrice(orderBean.orderPrice)
        }
        // The same title serves as both label and hint.
        val title = PriceTitleHelper.getTitle(orderBean, activity)
        atPrice.setPriceTitleText(title)
        atPrice.setPriceHint(title)
    }

    fun bindListeners() {
        // Validation runs before the view model is notified of the new text.
        binding.viewAtPrice.setOnPriceTextChangedListener { text ->
            submitModify()
            viewModel.notifyAtPriceTextChange(text)
        }
        // Plus and minus both rewrite the field, call hideSoftInput and log the price type.
        binding.viewAtPrice.setOnAddClickListener {
            binding.viewAtPrice.setPrice(getAddPrice())
            viewModel.hideSoftInput()
            trackPriceType()
        }
        binding.viewAtPrice.setOnSubClickListener {
            binding.viewAtPrice.setPrice(getSubPrice())
            viewModel.hideSoftInput()
            trackPriceType()
        }
        binding.viewAtPrice.setOnPriceInputFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackPriceType()
            }
        }
    }

    fun getSubPrice(): String {
        val orderBean = viewModel.orderBean ?: return ""
        val priceText = binding.viewAtPrice.priceText
        return if (priceText.isEmpty()) {
            orderBean.orderPrice.formatOrDefault()
        } else {
            priceText.multiplyDecimal(viewModel.minProfit, viewModel.digits)
        }
    }

    /**
     * Logs "LimitPrice" when PriceTitleHelper reports a limit order and "StopPrice" otherwise;
     * nothing is logged without an order.
     */
    fun trackPriceType() {
        val orderBean = viewModel.orderBean ?: return
        val type = if (PriceTitleHelper.isLimitOrder(orderBean)) "LimitPrice" else "StopPrice"
        AppEventTracker.instance.logModifyOrdersClick(type)
    }

    override fun onModifyClick() {
        submitModify()
    }
}
