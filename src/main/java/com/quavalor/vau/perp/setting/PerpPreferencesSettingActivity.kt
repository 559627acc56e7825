/*
 * Builds the perp preferences screen from a row that opens the order-confirmation settings screen
 * and two pairs of option cards, one pair for the kline mode and one for the order layout mode.
 * Each card click writes a fixed string into PerpOrderSettings and then calls refreshSelection.
 * refreshSelection reads both settings back and marks the matching card as selected, so the stored
 * value decides the highlight. It also runs once at the end of initView, so the saved choices show
 * as soon as the screen opens.
 */
package com.quavalor.vau.perp.setting

import android.content.Intent
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.IncludeSettingNormalBinding
import com.quavalor.vau.trade.databinding.TradeActivityPerpPreferencesSettingBinding
import com.quavalor.vau.trade.databinding.TradeItemPerpSettingOptionCardBinding
import unnamed.PerpOrderSettings
import unnamed.click

class PerpPreferencesSettingActivity :
    BaseMvvmBindingActivity<TradeActivityPerpPreferencesSettingBinding>() {

    /**
     * Each card is bound on first access, so its findViewById on mBinding.root runs only when
     * initView first touches it.
     */
    private val klineTopCard by lazy { findOptionCard(R.id.cardKlineTop) }
    private val klineBottomCard by lazy { findOptionCard(R.id.cardKlineBottom) }
    private val layoutLeftCard by lazy { findOptionCard(R.id.cardLayoutLeft) }
    private val layoutRightCard by lazy { findOptionCard(R.id.cardLayoutRight) }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        // The included setting row is bound by id. Its detail view is hidden, and a click on the
        // whole row opens the order-confirmation screen.
        IncludeSettingNormalBinding.bind(mBinding.root.findViewById(R.id.rowOrderConfirmation))
            .apply {
                tvTitle.setText(string.order_confirmation)
                detail.visibility = View.GONE
                root.click {
                    startActivity(
                        Intent(
                            this@PerpPreferencesSettingActivity,
                            PerpOrderConfirmationSettingActivity::class.java
                        )
                    )
                }
            }

        bindOptionCard(
            optionCard = klineTopCard,
            titleRes = string.top,
            imageRes = R.drawable.trade_perp_pref_kline_dropdown
        ) {
            // These literals must match the strings compared in refreshSelection, or neither kline
            // card would show as selected after the click.
            PerpOrderSettings.klineTradingPageMode = "top"
            refreshSelection()
        }
        bindOptionCard(
            optionCard = klineBottomCard,
            titleRes = string.none,
            imageRes = R.drawable.trade_perp_pref_kline_none
        ) {
            PerpOrderSettings.klineTradingPageMode = "bottom"
            refreshSelection()
        }
        bindOptionCard(
            optionCard = layoutLeftCard,
            titleRes = string.left,
            imageRes = R.drawable.trade_perp_pref_layout_left
        ) {
            // The strings "left" and "right" pair with the checks in refreshSelection in the same
            // way as the kline values.
            PerpOrderSettings.placeOrderLayoutMode = "left"
            refreshSelection()
        }
        bindOptionCard(
            optionCard = layoutRightCard,
            titleRes = string.right,
            imageRes = R.drawable.trade_perp_pref_layout_right
        ) {
            PerpOrderSettings.placeOrderLayoutMode = "right"
            refreshSelection()
        }

        // For example, if the stored placeOrderLayoutMode is "left", only layoutLeftCard is
        // selected. If a stored value matches none of the literals, no card in that pair is
        // selected.
        refreshSelection()
    }

    private fun findOptionCard(cardId: Int): TradeItemPerpSettingOptionCardBinding {
        return TradeItemPerpSettingOptionCardBinding.bind(mBinding.root.findViewById(cardId))
    }

    /**
     * Sets only the card's label, preview image and click action. The selected state is left to
     * refreshSelection.
     */
    private fun bindOptionCard(
        optionCard: TradeItemPerpSettingOptionCardBinding,
        titleRes: Int,
        imageRes: Int,
        onClick: () -> Unit,
    ) {
        optionCard.tvOptionLabel.setText(titleRes)
        optionCard.ivPreview.setImageResource(imageRes)
        optionCard.optionRoot.click { onClick() }
    }

    /**
     * The two settings are checked independently, so each pair keeps its own single selection.
     */
    private fun refreshSelection() {
        val klineSelected = PerpOrderSettings.klineTradingPageMode
        klineTopCard.optionRoot.isSelected = klineSelected == "top"
        klineBottomCard.optionRoot.isSelected = klineSelected == "bottom"

        val layoutSelected = PerpOrderSettings.placeOrderLayoutMode
        layoutLeftCard.optionRoot.isSelected = layoutSelected == "left"
        layoutRightCard.optionRoot.isSelected = layoutSelected == "right"
    }

}
