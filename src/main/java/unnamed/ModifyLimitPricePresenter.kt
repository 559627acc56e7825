/*
 * Drives the limit-price field of a modify-order dialog and reports whether the entered price is
 * acceptable. onCreate first fills the field from the view model's current order and product, then
 * wires the field's text, plus and minus callbacks and the at-price focus callback. Each text edit
 * or order refresh runs showModifyConfirm. It derives a reference value from the at-price field
 * and hands both values to OrderPriceUtils.validatePrice, whose callbacks switch the tip, its
 * colour and edit focus and pass the result to onValidityChanged. The order and product are read
 * from the view model on every call, never cached.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.trade.databinding.DialogBottomDialogModifyOrderBinding
import com.quavalor.vau.trade.dialog.BottomModifyOrderDialog
import com.quavalor.vau.trade.viewmodel.BottomModifyOrderViewModel
import com.quavalor.vau.language.R
import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlin.Function1

class ModifyLimitPricePresenter(
    private val activity: FragmentActivity,
    private val dialog: BottomModifyOrderDialog,
    private val binding: DialogBottomDialogModifyOrderBinding,
    private val viewModel: BottomModifyOrderViewModel,
    private val onValidityChanged: ((Boolean) -> Unit)?,
) : BasePresenter(), ColorProvider {
    /**
     * Every ColorProvider override below delegates to this one instance, so tip colours follow
     * whatever ThemeColors2 resolves for the activity.
     */
    private val colors = ThemeColors2(activity)

    override fun getAccentColor(): Int = colors.getAccentColor()

    override fun getErrorColor(): Int = colors.getErrorColor()

    override fun getHighlightColor(): Int = colors.getHighlightColor()

    override fun getSecondaryColor(): Int = colors.getSecondaryColor()

    override fun getPrimaryColor(): Int = colors.getPrimaryColor()

    override fun getDisabledColor(): Int = colors.getDisabledColor()

    override fun getNormalColor(): Int = colors.getNormalColor()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        bindOrderData()
        bindListeners()
    }

    /**
     * Revalidates only for orders that carry a limit price; for other orders the field is hidden
     * by bindOrderData and its tips are left untouched.
     */
    override fun refreshOnOrderChanged() {
        val order = viewModel.orderBean
        if (order != null && OrderTypeUtils.hasLimitPrice(order)) {
            showModifyConfirm()
        }
    }

    private fun bindOrderData() {
        // If either bean is missing, the field keeps its layout defaults, including its
        // visibility, because both returns happen before setVisibility.
        val order = viewModel.orderBean ?: return
        val product = viewModel.productBean ?: return
        binding.viewLimitPrice.setData(product.digits)
        binding.viewLimitPrice.setPrice(order.orderPrice)
        binding.viewLimitPrice.setPriceTitleText(activity.getString(R.string.old_limit_price))
        binding.viewLimitPrice.setPriceHint(activity.getString(R.string.old_limit_price))

        val isLimit = OrderTypeUtils.hasLimitPrice(order)
        binding.viewLimitPrice.setVisibility(if (isLimit) View.VISIBLE else View.GONE)
    }

    /**
     * Price-step and text listeners ignore the string they receive and read the field directly.
     * The focus listener sits on the at-price view but records the same "LimitPrice" click.
     */
    private fun bindListeners() {
        binding.viewLimitPrice.setOnPriceTextChangedListener(
            object : Function1<String, Unit> {
                override fun invoke(str: String) {
                    // Validation runs before the view model hears of the new text, so tips and
                    // validity are updated first.
                    showModifyConfirm()
                    viewModel.notifyLimitPriceTextChange(str)
                }
            }
        )

        binding.viewLimitPrice.setOnAddClickListener(
            object : Function1<String, Unit> {
                override fun invoke(str: String) {
                    binding.viewLimitPrice.setPrice(calculateAddedPrice())
                    viewModel.hideSoftInput()
                    trackLimitPriceClick()
                }
            }
        )

        binding.viewLimitPrice.setOnSubClickListener(
            object : Function1<String, Unit> {
                override fun invoke(str: String) {
                    binding.viewLimitPrice.setPrice(calculateSubPrice())
                    viewModel.hideSoftInput()
                    trackLimitPriceClick()
                }
            }
        )

        binding.viewAtPrice.setOnPriceInputFocusChangeListener(
            object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        trackLimitPriceClick()
                    }
                }
            }
        )
    }

    /**
     * An empty field falls back to the order's trigger price through ifNull. Otherwise the typed
     * text, viewModel.minProfit and viewModel.digits are passed to DecimalMath3.divideDecimal.
     * Returns "" when there is no order.
     */
    private fun calculateAddedPrice(): String {
        val order = viewModel.orderBean ?: return ""
        val input = binding.viewLimitPrice.getPriceText()
        return if (input.isEmpty()) {
            ifNull(order.triggerPrice)
        } else {
            DecimalMath3.divideDecimal(input, viewModel.minProfit, viewModel.digits)
        }
    }

    /**
     * Same fallback as calculateAddedPrice, but the non-empty case goes through
     * DecimalMath3.multiplyDecimal.
     */
    private fun calculateSubPrice(): String {
        val order = viewModel.orderBean ?: return ""
        val input = binding.viewLimitPrice.getPriceText()
        return if (input.isEmpty()) {
            ifNull(order.triggerPrice)
        } else {
            DecimalMath3.multiplyDecimal(input, viewModel.minProfit, viewModel.digits)
        }
    }

    fun showModifyConfirm() {
        val order = viewModel.orderBean ?: return
        val price = binding.viewLimitPrice.getPriceText()
        val labelText = buildOrderDescription()
        // The value checked against is built from the at-price field, not from the limit field. It
        // is then formatted to the order's digit count before validation.
        val limitPrice = DecimalFormatUtils.formatByDigits(labelText, order.digits, false)
        // Validates the limit price; shows a tip and reports validity through the callback
        OrderPriceUtils.validatePrice(
            activity,
            price,
            labelText,
            limitPrice,
            order.orderType,
            { message ->
                binding.viewLimitPrice.showTips(true, message)
                // The first and third callbacks behave identically: they show the message in the
                // error colour, set edit focus and report false.
                binding.viewLimitPrice.setTipsTextColor(getErrorColor())
                binding.viewLimitPrice.checkPriceEditFocus(true)
                onValidityChanged?.invoke(false)
            },
            {
                // Success clears the tip, restores the normal colour and reports true to the
                // dialog.
                binding.viewLimitPrice.showTips(false)
                binding.viewLimitPrice.setTipsTextColor(getNormalColor())
                binding.viewLimitPrice.checkPriceEditFocus(false)
                onValidityChanged?.invoke(true)
            },
            { message ->
                binding.viewLimitPrice.showTips(true, message)
                binding.viewLimitPrice.setTipsTextColor(getErrorColor())
                binding.viewLimitPrice.checkPriceEditFocus(true)
                onValidityChanged?.invoke(false)
            }
        )
    }

    fun getPriceText(): String = binding.viewLimitPrice.getPriceText()

    /**
     * Combines the product, the at-price text, the order type and the product's price distance
     * into the reference price. Returns "" when the order or product is absent, so
     * showModifyConfirm then validates against an empty label.
     */
    private fun buildOrderDescription(): String {
        val order = viewModel.orderBean ?: return ""
        val product = viewModel.productBean ?: return ""
        return CommaTextSetter.calculatePriceLimit(
            product,
            binding.viewAtPrice.getPriceText(),
            order.orderType,
            CommaTextSetter.getPriceDistance(product)
        )
    }

    private fun trackLimitPriceClick() {
        AppEventTracker.instance.trackClick("LimitPrice")
    }
}
