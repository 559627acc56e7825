/*
 * Shows a settings screen where switches choose which action buttons appear on an open-position
 * card, next to a read-only preview of that card. initView fills the preview with fixed text,
 * disables its buttons, and sets both the switches and the preview buttons from the shared view
 * model's config. onViewReady then wires each switch to save its state, report the change, show or
 * hide its preview button and rerun refreshLayout. Every switch change first passes through
 * validateSwitchChange, which counts checked switches with countEnabledSwitches. When isSimpleMode
 * holds, the close-by switch is hidden, left out of the count and given no listener or
 * interceptor.
 */
package com.quavalor.vau.trade.fragment.setting

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.bean.OrderListStyleConfig
import com.quavalor.vau.trade.databinding.FragmentOrderDisplayDetailsBinding
import com.quavalor.vau.trade.model.OrderDisplayViewModel
import com.torrovo.ui.R as VauR
import com.torrovo.ui.component.AuBadge
import com.torrovo.ui.component.AuButton
import unnamed.DesignTokens2
import unnamed.RequestQ
import unnamed.ToastHelper2
import unnamed.UserSession

class OrderDisplayDetailsFragment :
    BaseMvvmBindingFragment<FragmentOrderDisplayDetailsBinding>() {

    /**
     * Scoped to the activity, so configBean and the saved switch state are shared with other
     * fragments of the same activity.
     */
    private val viewModel: OrderDisplayViewModel by activityViewModels()

    /**
     * Resolved once, on first use in initView, and applied as the preview card's left, right and
     * bottom padding.
     */
    private val paddingPx: Int by lazy {
        RequestQ.dimenToPx(VauR.dimen.dimensions_spacing_inset_lg)
    }

    /**
     * Read once and cached, so initView, countEnabledSwitches and onViewReady all see the same
     * answer for the fragment's whole life.
     */
    private val isSimpleMode: Boolean by lazy {
        OrderListStyleConfig.isCloseByHidden()
    }

    override fun initView() {
        if (isSimpleMode) {
            // Resets close-by in the config before anything below reads getCloseBySwitch, so the
            // preview's close-by button and switch follow the reset value.
            OrderListStyleConfig.resetCloseBy(viewModel.configBean)
            binding.tvCloseByTitle.visibility = View.GONE
            binding.sbCloseBy.visibility = View.GONE
        }

        // Shadows the fragment binding with the preview card's binding; the switches live on the
        // outer binding, which is why this.binding is used further down.
        val binding = binding.includeItem

        binding.clParent.setBackgroundResource(ResourcesR.drawable.shape_border1_border_secondary_r16)
        binding.clParent.setPadding(paddingPx, 0, paddingPx, paddingPx)

        // Joins two localized strings into one title in the form "volume (lots)".
        binding.tvVolTitle.text =
            "${getString(R.string.old_volume)} (${getString(R.string.lots)})"
        binding.tvOrderType.text = getString(R.string.old_buy)
        binding.tvOrderType.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        binding.tvProdName.text = "XAUUSD"
        // Money and price fields show asterisks, so the preview shows no real figures.
        binding.tvPnl.text = "****"
        binding.tvPnlCurrencyType.text = UserSession.currencyType()
        binding.ivShare.visibility = View.VISIBLE

        binding.tvVolume.text = "****"
        binding.tvOpenPrice.text = "****"
        binding.tvCurrentPrice.text = "****"

        // All five preview buttons are disabled, including quick close, which has no switch and
        // keeps its layout visibility.
        disableButtons(
            binding.abReverse,
            binding.abTpSl,
            binding.abCloseBy,
            binding.abClose,
            binding.abQuickClose
        )

        val config = viewModel.configBean
        // Each preview button's visibility mirrors its config flag, and the matching switch is
        // checked from the same flag so both start in sync; the partially-close flag drives
        // abClose.
        binding.abReverse.visibility = if (config.getReverseSwitch()) View.VISIBLE else View.GONE
        binding.abTpSl.visibility = if (config.getTpSlSwitch()) View.VISIBLE else View.GONE
        binding.abCloseBy.visibility = if (config.getCloseBySwitch()) View.VISIBLE else View.GONE
        binding.abClose.visibility = if (config.getPartiallyCloseSwitch()) View.VISIBLE else View.GONE
        this.binding.sbReverse.setChecked(config.getReverseSwitch())
        this.binding.sbTpSl.setChecked(config.getTpSlSwitch())
        this.binding.sbCloseBy.setChecked(config.getCloseBySwitch())
        this.binding.sbPartiallyClose.setChecked(config.getPartiallyCloseSwitch())
        // Runs after the switches are set, because refreshLayout counts their checked states.
        refreshLayout()
    }

    /**
     * With more than one switch checked, the reverse button wraps its content and shows an icon;
     * with one or none, it gets width 0, which a ConstraintLayout child treats as
     * match-constraints, and shows its text label. Example: reverse and TP/SL on gives a count of
     * 2, so icon mode. The params are assigned back at the end so that the width change takes
     * effect.
     */
    private fun refreshLayout() {
        val binding = binding
        val reverseBtn = binding.includeItem.abReverse
        val params = reverseBtn.layoutParams as ConstraintLayout.LayoutParams
        val enabledCount = countEnabledSwitches()
        if (enabledCount > 1) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            reverseBtn.setImage(ResourcesR.drawable.ic_reserve_line)
        } else {
            params.width = 0
            reverseBtn.setButtonText(getString(R.string.old_reverse))
        }
        reverseBtn.layoutParams = params
    }

    /**
     * Adds 1 per checked switch and skips close-by in simple mode, so the result ranges from 0 to
     * 4, or from 0 to 3 in simple mode.
     */
    private fun countEnabledSwitches(): Int {
        var count = if (binding.sbReverse.isChecked) 1 else 0
        count += if (binding.sbTpSl.isChecked) 1 else 0
        if (!isSimpleMode) {
            count += if (binding.sbCloseBy.isChecked) 1 else 0
        }
        count += if (binding.sbPartiallyClose.isChecked) 1 else 0
        return count
    }

    override fun onViewReady() {
        // Each listener saves its switch under its own key, refreshes the reverse button's layout,
        // reports the change with an open or close label, and then shows or hides the matching
        // preview button.
        binding.sbReverse
            .setOnCheckedChangeListener { checked ->
                viewModel.putItemDetailsSwitch("open_position_btn_reverse", checked)
                refreshLayout()
                viewModel.reportTradePagePositionDisplaySettingSwitch(
                    "Detail Mode",
                    if (checked) "Reverse Open" else "Reverse Close"
                )
                binding.includeItem.abReverse.visibility = if (checked) View.VISIBLE else View.GONE
            }
        binding.sbTpSl
            .setOnCheckedChangeListener { checked ->
                viewModel.putItemDetailsSwitch("open_position_btn_tpsl", checked)
                refreshLayout()
                viewModel.reportTradePagePositionDisplaySettingSwitch(
                    "Detail Mode",
                    if (checked) "TP/SL Open" else "TP/SL Close"
                )
                binding.includeItem.abTpSl.visibility = if (checked) View.VISIBLE else View.GONE
            }
        // In simple mode close-by gets no listener, which matches its hidden switch and its
        // exclusion from the count.
        if (!isSimpleMode) {
            binding.sbCloseBy
                .setOnCheckedChangeListener { checked ->
                    viewModel.putItemDetailsSwitch("open_position_btn_close_by", checked)
                    refreshLayout()
                    viewModel.reportTradePagePositionDisplaySettingSwitch(
                        "Detail Mode",
                        if (checked) "Close by Open" else "Close by Close"
                    )
                    binding.includeItem.abCloseBy.visibility = if (checked) View.VISIBLE else View.GONE
                }
        }
        binding.sbPartiallyClose
            .setOnCheckedChangeListener { checked ->
                viewModel.putItemDetailsSwitch("open_position_btn_partially_close", checked)
                refreshLayout()
                viewModel.reportTradePagePositionDisplaySettingSwitch(
                    "Detail Mode",
                    if (checked) "Partially Close Open" else "Partially Close"
                )
                binding.includeItem.abClose.visibility = if (checked) View.VISIBLE else View.GONE
            }

        // Each interceptor passes its flag straight to validateSwitchChange and returns that
        // result.
        binding.sbReverse.setOnSwitchInterceptor { valid ->
            validateSwitchChange(valid)
        }
        binding.sbTpSl.setOnSwitchInterceptor { valid ->
            validateSwitchChange(valid)
        }
        if (!isSimpleMode) {
            binding.sbCloseBy.setOnSwitchInterceptor { valid ->
                validateSwitchChange(valid)
            }
        }
        binding.sbPartiallyClose.setOnSwitchInterceptor { valid ->
            validateSwitchChange(valid)
        }

        // Tapping the preview's close area only shows a not-allowed toast.
        binding.flClose.setOnClickListener {
            ToastHelper2.showTextWithCallback(getString(R.string.not_allowed), gravity = 17)
        }
    }

    // Keeps at least one and at most three switches turned on.
    private fun validateSwitchChange(valid: Boolean): Boolean {
        // The count comes from the switches' current checked states. Example: with only TP/SL
        // checked the count is 1, so a call with valid true shows the at-least-one toast and
        // returns false. With three checked, a call with valid false shows the three-functions
        // toast and returns false. Every other case returns true.
        val count = countEnabledSwitches()
        if (valid && count == 1) {
            ToastHelper2.showTextWithCallback(getString(R.string.turn_on_at_least_1_functions), gravity = 17)
            return false
        }
        if (!valid && count == 3) {
            ToastHelper2.showTextWithCallback(getString(R.string.you_can_turn_3_functions), gravity = 17)
            return false
        }
        return true
    }

    /**
     * Disables each button and sets its pressed colors equal to its disabled colors, so a tap
     * shows no pressed feedback. The colors are read once, before the loop, and shared by all
     * buttons.
     */
    fun disableButtons(vararg buttons: AuButton) {
        val colorTextDisable = DesignTokens2.ColorTokens.instance.contentPrimary2
        val colorSheerDisable = DesignTokens2.ColorTokens.instance.othersGrayAlphaDefault2
        for (button in buttons) {
            button.isEnabled = false
            button.setPressTextColor(colorTextDisable)
            button.setPressFillColor(colorSheerDisable)
            button.setDisableTextColor(colorTextDisable)
            button.setDisableFillColor(colorSheerDisable)
        }
    }

    companion object {
        /**
         * Takes no arguments, because the fragment gets its state from the activity-scoped view
         * model.
         */
        fun createInstance(): OrderDisplayDetailsFragment {
            return OrderDisplayDetailsFragment()
        }
    }
}
