/*
 * Fills a position card: product name, margin-mode, leverage and direction badges, order price and
 * position size rows, and a coloured leading line. Each setter writes one part directly through
 * the binding. setPositionSide chooses the direction badge text, the badge style and the
 * leading-line drawable together from the position side.
 */
package com.quavalor.vau.perp.widget.field

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpPositionSide
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.LayoutPerpFieldSwapPositionCardBinding
import com.torrovo.ui.component.AuBadge.BadgeStyle

class PerpFieldSwapPositionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutPerpFieldSwapPositionCardBinding.inflate(LayoutInflater.from(context), this)

    fun setSymbol(symbol: String?) {
        // A null symbol clears the name instead of leaving the previous one.
        binding.tvProdName.text = symbol ?: ""
    }

    fun setMarginMode(openType: Int) {
        binding.auBadgeMarginMode.setText(PerpMarginMode.toDisplayText(openType))
    }

    fun setMarginMode(text: String) {
        binding.auBadgeMarginMode.setText(text)
    }

    fun setLeverage(leverage: Int?) {
        // Null, zero and negative leverage all clear the badge; 20 gives "20x".
        binding.auBadgeLeverage.setText(if ((leverage ?: 0) > 0) "${leverage}x" else "")
    }

    fun setOrderDirection(text: String, style: BadgeStyle) {
        // Text and style are set together, so the badge never shows one side's text with the other
        // side's style.
        binding.auBadgeOrderDirection.apply {
            setText(text)
            setStyle(style)
        }
    }

    fun setOrderPriceTitle(title: String) {
        binding.tvOrderPriceTitle.text = title
    }

    fun setOrderPriceValue(value: String) {
        binding.tvOrderPriceValue.text = value
    }

    fun setPositionSizeTitle(title: String) {
        binding.tvPositionSizeTitle.text = title
    }

    fun setPositionSizeValue(value: String) {
        binding.tvPositionSizeValue.text = value
    }

    fun setValueRowVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden value row takes up no space in the card.
        binding.llValueRow.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 根据持仓方向设置委托方向徽章（Long/Short）和左边线 drawable。
     *
     * @param positionType 持仓方向值
     */
    fun setPositionSide(positionType: Int?) {
        // A null positionType is looked up as 0.
        val side = PerpPositionSide.fromValue(positionType ?: 0)
        when (side) {
            PerpPositionSide.LONG -> {
                setOrderDirection("Long", BadgeStyle.UPDOWN_UP)
                setLeadingLineDrawable(R.drawable.shape_updown_up_content_primary_r8)
            }
            PerpPositionSide.SHORT -> {
                setOrderDirection("Short", BadgeStyle.UPDOWN_DOWN)
                setLeadingLineDrawable(R.drawable.shape_updown_down_content_primary_r8)
            }
            // For a value that matches neither side, the badge is blanked with the up style and
            // the leading line keeps whatever drawable it had before.
            null -> {
                setOrderDirection("", BadgeStyle.UPDOWN_UP)
            }
        }
    }

    private fun setLeadingLineDrawable(@DrawableRes drawableRes: Int) {
        binding.vTpSlLeadingLine.setImageResource(drawableRes)
    }
}
