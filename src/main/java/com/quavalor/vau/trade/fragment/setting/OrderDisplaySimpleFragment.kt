/*
 * Fills a fixed, read-only preview of an open-position card for the simple list style. It sets the
 * card's border and padding, shows a buy badge for a fixed symbol with asterisk figures and the
 * session's currency, and disables the quick close button. Unlike the details screen, it has no
 * switches, no view model and no listeners.
 */
package com.quavalor.vau.trade.fragment.setting

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.databinding.FragmentOrderDisplaySimpleBinding
import com.torrovo.ui.R as VauR
import com.torrovo.ui.component.AuBadge
import com.torrovo.ui.component.AuButton
import unnamed.DesignTokens2
import unnamed.RequestQ
import unnamed.UserSession

class OrderDisplaySimpleFragment :
    BaseMvvmBindingFragment<FragmentOrderDisplaySimpleBinding>() {

    /**
     * Resolved once, on first use in initView, and applied as left, right and bottom padding.
     */
    private val paddingPx: Int by lazy {
        RequestQ.dimenToPx(VauR.dimen.dimensions_spacing_inset_lg)
    }

    override fun initView() {
        val binding = binding.includeItem
        binding.clParent.setBackgroundResource(ResourcesR.drawable.shape_border1_border_secondary_r16)
        binding.clParent.setPadding(paddingPx, 0, paddingPx, paddingPx)
        binding.tvOrderType.text = getString(R.string.old_buy)
        binding.tvOrderType.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        binding.tvProdName.text = "XAUUSD"
        binding.tvPnl.text = "****"
        binding.tvPnlCurrencyType.text = UserSession.currencyType()

        binding.abQuickClose.disableButton()
        // Volume carries its unit inline here: asterisks followed by the localized lots word.
        binding.tvVolume.text = "**** ${getString(R.string.lots)}"
        binding.tvOpenPrice.text = "****"
        binding.tvCurrentPrice.text = "****"
    }

    /**
     * Extension usable only inside this fragment. It disables the button and makes its pressed
     * colors match its disabled colors, so the button shows no pressed feedback.
     */
    fun AuButton.disableButton() {
        val colorTextDisable = DesignTokens2.ColorTokens.instance.contentPrimary2
        val colorSheerDisable = DesignTokens2.ColorTokens.instance.othersGrayAlphaDefault2
        isEnabled = false
        setPressTextColor(colorTextDisable)
        setPressFillColor(colorSheerDisable)
        setDisableTextColor(colorTextDisable)
        setDisableFillColor(colorSheerDisable)
    }

    companion object {
        fun createInstance(): OrderDisplaySimpleFragment {
            return OrderDisplaySimpleFragment()
        }
    }
}
