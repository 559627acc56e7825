/*
 * Fills the activated-card entrance layout from CardInfoData. helpBind sets the label and number
 * text, the shared text color and an optional debounced click. helpSetBg picks the background
 * image from a theme attribute and sets the image's aspect ratio and side margins for the large or
 * small size. Level "3" means VIP in both methods.
 */
package com.quavalor.vau.home.ui.card.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntranceActivatedBinding
import com.torrovo.ui.R.color
import unnamed.ColorAlphaUtils
import unnamed.ColorResUtils
import unnamed.DensityUtils
import unnamed.ViewClickUtils

object CardHeadBindingHelper {

    fun helpBind(
        binding: VsLayoutWalletCardEntranceActivatedBinding,
        cardInfoData: CardInfoData?,
        action: ((View) -> Unit)? = null
    ) {
        // A null cardInfoData counts as non-VIP, shows "Virtual" and leaves the number empty.
        val isVipCard = cardInfoData?.cardLevel == "3"
        val cardType = cardInfoData?.cardType
        binding.tvCardEntranceLabel.text =
            buildString {
                if (isVipCard) {
                    append("VIP")
                    append(" ")
                }
                if (cardType == "1") {
                    append("Physical")
                } else {
                    append("Virtual")
                }
            }
        binding.tvCardEntranceNum.text = cardInfoData?.cardNo.orEmpty()

        binding.root.context.let { ctx ->
            val label =  if (isVipCard)
                ctx.getColor(color.content_on_color_light) else
                ctx.getColor(color.content_on_color_dark)
            // Both texts use one color: light on VIP and dark otherwise, passed through
            // ColorAlphaUtils.withAlpha with 127.
            val color = ColorAlphaUtils.withAlpha(label, 127)
            binding.tvCardEntranceLabel.setTextColor(color)
            binding.tvCardEntranceNum.setTextColor(color)
        }

        // With no action, no click listener is set here.
        action?.let {
            ViewClickUtils.setOnDebounceClick(binding.root, action = it)
        }
    }

    fun helpSetBg(
        binding: VsLayoutWalletCardEntranceActivatedBinding,
        cardInfoData: CardInfoData,
        isLarge: Boolean
    ) {
        val image = binding.ivCardEntranceBg
        val isVipCard = cardInfoData.cardLevel == "3"
        // There are four background attributes: black or silver for VIP or not, each in large and
        // small versions.
        val bgIdAttr = if (isLarge) {
            if (isVipCard) attr.imgCardHeadBlackLarge else attr.imgCardHeadSilverLarge
        } else {
            if (isVipCard) attr.imgCardHeadBlack else attr.imgCardHeadSilver
        }
        // The attribute is resolved against the current theme to get the drawable id.
        image.setImageResource(ColorResUtils.getAttrResId(binding.root.context, bgIdAttr))
        val params = image.layoutParams as ConstraintLayout.LayoutParams
        // The ratios are width:height strings from CardHeadBindingHelperKt.
        params.dimensionRatio = if (isLarge) rationForLarge else rationForSmall
        val m = if (isLarge) DensityUtils.dp2px(16) else 0
        // Only the left and right margins change: 16dp when large, 0 when small. Top and bottom
        // keep their current values.
        params.setMargins(m, params.topMargin, m, params.bottomMargin)
        // The params are assigned back so the view applies the new ratio and margins.
        image.layoutParams = params
    }
}
